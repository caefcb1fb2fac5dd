package com.norderix.qiaoqudao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.norderix.qiaoqudao.fragment.ContentFragment;
import com.norderix.qiaoqudao.fragment.PlayStatisticsFragment;
import com.norderix.qiaoqudao.fragment.SurveyFragment;
import com.norderix.qiaoqudao.fragment.UserStatisticsFragment;

import de.greenrobot.event.EventBus;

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

    /** Destroys the tab's view and makes it anew, the fragment kept, as a back stack does. */
    private static void rebuild(MainActivity main, Fragment tab, Runnable whileDestroyed) {
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        whileDestroyed.run();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        idle(100);
    }

    private static int pages(Fragment tab) {
        return ((ViewPager) tab.getView().findViewById(R.id.viewpager)).getAdapter().getCount();
    }

    /** The pages' subscriptions end with their views. */
    private static void pagesUnsubscribed(Fragment tab) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            assertFalse(page.toString(), EventBus.getDefault().isRegistered(page));
        }
    }

    @Test
    public void aTabWhoseViewIsRebuiltLoadsAgain() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_situation);
        Fragment survey = shown(main);
        PlaysTabTest.list(PlaysTabTest.page(main, R.id.ll_situation, 0));
        rebuild(main, survey, () -> { });
        assertEquals(2, pages(survey));
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_play_nums)).getText().length() > 0);
        PlaysTabTest.list(PlaysTabTest.page(main, R.id.ll_situation, 0));

        main.findViewById(R.id.ll_play).performClick();
        idle(300);
        Fragment plays = shown(main);
        PlaysTabTest.list(PlaysTabTest.page(main, R.id.ll_play, 0));
        rebuild(main, plays, () -> pagesUnsubscribed(plays));
        assertEquals(2, pages(plays));
        PlaysTabTest.list(PlaysTabTest.page(main, R.id.ll_play, 0));

        main.findViewById(R.id.ll_personal).performClick();
        idle(300);
        Fragment users = shown(main);
        PlaysTabTest.list(PlaysTabTest.page(main, R.id.ll_personal, 0));
        rebuild(main, users, () -> pagesUnsubscribed(users));
        assertEquals(2, pages(users));
        waitFor(() -> ((TextView) users.getView().findViewById(R.id.tv_total_nums)).getText().length() > 0);

        main.findViewById(R.id.ll_content).performClick();
        idle(300);
        Fragment content = shown(main);
        rebuild(main, content, () -> { });
        waitFor(() -> rows((PullToRefreshListView) content.getView().findViewById(R.id.lv_content)) > 0);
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
