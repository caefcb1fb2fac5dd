package com.norderix.qiaoqudao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.norderix.qiaoqudao.fragment.ContentFragment;
import com.norderix.qiaoqudao.fragment.PlayStatisticsFragment;
import com.norderix.qiaoqudao.fragment.SurveyFragment;
import com.norderix.qiaoqudao.fragment.UserStatisticsFragment;

import org.junit.Test;

import java.util.List;

public class MainScreenTest extends AppTest {

    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertEquals("one tab at a time", null, visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void tabsSwitchAndKeepTheirFragments() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_situation);
        Fragment survey = shown(main);
        assertTrue(survey instanceof SurveyFragment);
        main.findViewById(R.id.ll_play).performClick();
        idle(300);
        assertTrue(shown(main) instanceof PlayStatisticsFragment);
        main.findViewById(R.id.ll_personal).performClick();
        idle(300);
        assertTrue(shown(main) instanceof UserStatisticsFragment);
        main.findViewById(R.id.ll_content).performClick();
        idle(300);
        assertTrue(shown(main) instanceof ContentFragment);
        main.findViewById(R.id.ll_situation).performClick();
        idle(300);
        assertSame(survey, shown(main));
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        assertEquals(4, all.size());
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_situation);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit), toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
