/*
 * Checks the overview tab against the "video/getIndexP" data the test fetches itself: today's
 * total, new fans, both rankings and the pie chart's share. page() finds a child page by its
 * "type" argument rather than by position. The pie test computes which slice lies straight below
 * the centre and taps there. The last test sets the replies with reply, so the percentage changes,
 * their colours and the "--" shown for a zero baseline can be checked with known numbers.
 */
package com.norderix.qiaoqudao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.PieChart;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.activity.SettingActivity;
import com.norderix.qiaoqudao.fragment.NumsFragment;
import com.norderix.qiaoqudao.utils.CommonUtils;

import org.junit.Test;

public class OverviewTest extends AppTest {

    /** The page of the overview that shows type 0 (plays) or 1 (new fans). */
    private static Fragment page(MainActivity main, int type) {
        Fragment survey = main.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : survey.getChildFragmentManager().getFragments()) {
            if (f instanceof NumsFragment && f.getArguments().getInt("type") == type) {
                return f;
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    private static PullToRefreshListView list(Fragment page) {
        return (PullToRefreshListView) page.getView().findViewById(R.id.lv);
    }

    @Test
    public void overviewShowsTodayWithItsChangeAndTheRankings() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_situation);
        TextView plays = (TextView) main.findViewById(R.id.tv_play_nums);
        PullToRefreshListView ranking = list(page(main, 0));
        waitFor(() -> rows(ranking) > 0);
        JSONObject index = fetch("video/getIndexP");
        // The shown total is the sum of the "today" strings: ["3","4"] gives "7".
        long hourly = 0;
        for (Object h : index.getJSONArray("today")) {
            hourly += Long.parseLong((String) h);
        }
        assertEquals(String.valueOf(hourly), plays.getText().toString());
        // Index 1 of "fansInfo" is the new-fans figure.
        assertEquals(index.getJSONArray("fansInfo").getString(1),
                ((TextView) main.findViewById(R.id.tv_add_new_fans)).getText().toString());
        JSONArray top = index.getJSONArray("top");
        assertEquals(top.size(), rows(ranking));
        // A ranking row reads the platform name, then play_num, each followed by " | ".
        assertEquals(CommonUtils.getPlatForm(top.getJSONObject(0).getIntValue("platform")) + " | "
                + top.getJSONObject(0).getString("play_num") + " | ", row(ranking, 0));
        PullToRefreshListView fansRanking = list(page(main, 1));
        waitFor(() -> rows(fansRanking) > 0);
        // Only the end of the fans row is fixed here: its fans_num cell.
        assertTrue(row(fansRanking, 0).endsWith(index.getJSONArray("fansTop").getJSONObject(0).getString("fans_num") + " | "));
    }

    @Test
    public void tappingASliceShowsItsShare() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_situation);
        PullToRefreshListView ranking = list(page(main, 0));
        waitFor(() -> rows(ranking) > 0);
        PieChart pie = (PieChart) page(main, 0).getView().findViewById(R.id.pie_chart);
        JSONArray top = fetch("video/getIndexP").getJSONArray("top");
        double sum = 0;
        for (int i = 0; i < top.size(); i++) {
            sum += top.getJSONObject(i).getDoubleValue("play_num");
        }
        // The centre text starts at top[0]'s share, rounded with rint: 30 of 120 gives "25%". rint
        // rounds half to even, so 12.5 becomes 12.
        assertEquals((int) Math.rint(top.getJSONObject(0).getDoubleValue("play_num") / sum * 100) + "%",
                pie.getCenterText().toString());
        // Slices run clockwise from the top; the point below the centre lies in the slice that
        // holds the middle of the total.
        int half = 0;
        // half becomes the first index whose running total passes half the sum. For 50, 30, 20
        // (sum 100), 50 is not over 50 and 80 is, so half is 1.
        for (double acc = 0; half < top.size(); half++) {
            acc += top.getJSONObject(half).getDoubleValue("play_num");
            if (acc > sum / 2) {
                break;
            }
        }
        float x = pie.getWidth() / 2f;
        // The radius is half the smaller side. y sits 4 px inside the circle's bottom edge,
        // straight below the centre, which is halfway round clockwise from the top.
        float y = pie.getHeight() / 2f + Math.min(pie.getWidth(), pie.getHeight()) / 2f - 4;
        long t = SystemClock.uptimeMillis();
        pie.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at the same point make a tap.
        pie.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals((int) Math.rint(top.getJSONObject(half).getDoubleValue("play_num") / sum * 100) + "%",
                pie.getCenterText().toString());
    }

    @Test
    public void pullDownReloadsAndTheGearOpensSettings() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_situation);
        PullToRefreshListView ranking = list(page(main, 0));
        waitFor(() -> rows(ranking) > 0);
        TextView plays = (TextView) main.findViewById(R.id.tv_play_nums);
        // Cleared so the wait below passes only once the reload writes the figure again.
        plays.setText("");
        pull(ranking, true);
        // A refresh is in progress as soon as the pull is made.
        assertTrue(ranking.isRefreshing());
        waitFor(() -> plays.getText().length() > 0 && !ranking.isRefreshing());
        main.findViewById(R.id.im_complete).performClick();
        assertEquals(SettingActivity.class, next(main).getClass());
    }

    @Test
    public void changesAgainstYesterdayAreSignedAndColoured() throws Exception {
        // Plays 150 against yesterday's 120 gives +25%; new fans 90 against 120 gives -25%. Rising
        // is blue and falling is red.
        reply("{\"errno\":0,\"errmsg\":\"\",\"data\":{\"allP\":[\"900\",\"150\",\"120\"],"
                + "\"today\":[\"150\"],\"yesterday\":[\"120\"],\"top\":[],"
                + "\"fansInfo\":[\"120\",\"90\"],\"fansTop\":[]}}");
        MainActivity main = mainOnTab(R.id.ll_situation);
        TextView playChange = (TextView) main.findViewById(R.id.tv_play_change_num);
        TextView fansChange = (TextView) main.findViewById(R.id.tv_fans_change_num);
        waitFor(() -> playChange.getText().length() > 0);
        assertEquals("+25%", playChange.getText().toString());
        assertEquals(main.getResources().getColor(R.color.blue_298ae4), playChange.getCurrentTextColor());
        assertEquals("-25%", fansChange.getText().toString());
        assertEquals(main.getResources().getColor(R.color.red_ff6a57), fansChange.getCurrentTextColor());
        // an empty ranking still shows its heading, over an empty pie
        assertEquals(main.getString(R.string.play_nums_ranking),
                ((TextView) page(main, 0).getView().findViewById(R.id.tv_des)).getText().toString());
        // Yesterday's plays and the fans baseline are zero, so both changes show "--" instead of a
        // percentage.
        reply("{\"errno\":0,\"errmsg\":\"\",\"data\":{\"allP\":[\"900\",\"150\",\"0\"],"
                + "\"today\":[\"150\"],\"yesterday\":[\"0\"],\"top\":[],"
                + "\"fansInfo\":[\"0\",\"90\"],\"fansTop\":[]}}");
        pull(list(page(main, 0)), true);
        waitFor(() -> "--".equals(playChange.getText().toString()));
        assertEquals("--", fansChange.getText().toString());
    }
}
