/*
 * Checks the main screen's tab host and back key. shown() finds the single visible top-level
 * fragment and fails if more than one is visible. Switching tabs must reuse each tab's fragment
 * rather than add new ones. rebuild() detaches and reattaches a tab to destroy and recreate its
 * view; the test asserts that its child pages are unregistered from EventBus, then expects the tab
 * to load its figures again. Pressing back once toasts and stays; pressing it twice leaves.
 */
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

    /**
     * Returns null if every fragment is hidden.
     */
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
        // The same instance comes back, so returning to a tab does not recreate its fragment.
        assertSame(survey, shown(main));
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        // Four tabs give four fragments; switching back and forth added none.
        assertEquals(4, all.size());
    }

    /**
     * Destroys the tab's view and makes it anew, the fragment kept, as a back stack does. The
     * pages' subscriptions end with their views.
     */
    private static Fragment rebuild(MainActivity main, Fragment tab) {
        // commitNow applies the detach at once, so the child pages' views are gone before the
        // registration check below.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            assertFalse(page.toString(), EventBus.getDefault().isRegistered(page));
        }
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        idle(100);
        return tab;
    }

    @Test
    public void aTabWhoseViewIsRebuiltLoadsAgain() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_situation);
        // The three tabs with a two-page ViewPager; the content tab, which has a single list, is
        // handled after the loop.
        for (int tabId : new int[]{R.id.ll_situation, R.id.ll_play, R.id.ll_personal}) {
            main.findViewById(tabId).performClick();
            idle(300);
            // Waits for the first page's list before rebuilding, so the rebuild follows a
            // completed load.
            PlaysTabTest.list(PlaysTabTest.page(main, tabId, 0));
            Fragment tab = rebuild(main, shown(main));
            assertEquals(2, ((ViewPager) tab.getView().findViewById(R.id.viewpager)).getAdapter().getCount());
            PlaysTabTest.list(PlaysTabTest.page(main, tabId, 0));
            // The overview tab shows tv_play_nums; the plays and users tabs show tv_total_nums.
            TextView figure = (TextView) tab.getView().findViewById(tabId == R.id.ll_situation ? R.id.tv_play_nums : R.id.tv_total_nums);
            waitFor(() -> figure.getText().length() > 0);
        }
        main.findViewById(R.id.ll_content).performClick();
        idle(300);
        Fragment content = rebuild(main, shown(main));
        waitFor(() -> rows((PullToRefreshListView) content.getView().findViewById(R.id.lv_content)) > 0);
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_situation);
        // The first back press only toasts the exit hint. The second, sent at once and so well
        // within three seconds, finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit), toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
