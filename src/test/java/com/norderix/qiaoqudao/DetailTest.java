/*
 * Walks from the overview tab into its hourly detail screens and checks each screen's title and
 * rows against figures the test fetches itself from the same server paths. overview() registers
 * the test on EventBus before the main screen opens. It then waits until the plays ranking has
 * rows and two replies with request code 1005 have been seen, so no late fans reply can land in a
 * detail screen opened afterwards. Each test taps a ranking row or a chart, takes the activity
 * that was started with next, and waits for its hour list to fill. It then compares rows with the
 * arrays that hourly() returns.
 */
package com.norderix.qiaoqudao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.activity.PlatFormPlayNumActivity;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.activity.TimePlayNumActivity;
import com.norderix.qiaoqudao.utils.CommonUtils;
import com.norderix.qiaoqudao.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import org.junit.Test;

/** The hourly detail, opened from the overview. */
public class DetailTest extends AppTest {

    /**
     * Counts EventMessages with request code 1005. JUnit makes a fresh instance for each test
     * method, so the count starts at zero every time.
     */
    private int fansReplies;

    /**
     * EventBus calls this on the main thread for every EventMessage posted after overview()
     * registers the test; only code 1005 is counted.
     */
    public void onEventMainThread(EventMessage event) {
        if (event.getRequestCode() == 1005) {
            fansReplies++;
        }
    }

    /**
     * The overview, once both its pages have their figures: the fans page asks twice (on create
     * and on resume), and a detail screen opened earlier would take a late reply as its own.
     */
    private MainActivity overview() throws Exception {
        // Registering before the main screen starts means the reply to the on-create request is
        // counted too; registering later could leave the count below 2, and the wait below would
        // never see its condition met.
        EventBus.getDefault().register(this);
        MainActivity main = mainOnTab(R.id.ll_situation);
        PullToRefreshListView ranking = (PullToRefreshListView) playsPage(main).getView().findViewById(R.id.lv);
        waitFor(() -> rows(ranking) > 0 && fansReplies == 2);
        return main;
    }

    /**
     * Depends on fragment order: the first top-level fragment is the overview, and its first child
     * is the plays page.
     */
    private static Fragment playsPage(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
    }

    /**
     * what is the path prefix ("video" or "Fans"). bgT is the formatted current time turned back
     * into a number. limit is the current hour plus 25: at 14:xx that is 39, the 15 hours so far
     * today plus 24 more. Returns the "list" object, whose arrays are keyed by platform id or by
     * "total".
     */
    private static JSONObject hourly(String what) throws Exception {
        long now = TimeUtils.getFormtTimeToString(TimeUtils.getFormatTime1());
        return fetch(what + "/getPthDt?bgT=" + now + "&limit=" + (TimeUtils.getCurrentHour() + 25)).getJSONObject("list");
    }

    @Test
    public void aRankingRowOpensThatPlatformsHours() throws Exception {
        MainActivity main = overview();
        PullToRefreshListView ranking = (PullToRefreshListView) playsPage(main).getView().findViewById(R.id.lv);
        // Row 1 is tapped below, so the expected platform is the second entry of "top"; the
        // ranking rows follow that order.
        String platform = fetch("video/getIndexP").getJSONArray("top").getJSONObject(1).getString("platform");
        tapRow(ranking, 1);
        Activity detail = next(main);
        assertEquals(TimePlayNumActivity.class, detail.getClass());
        PullToRefreshListView hours = (PullToRefreshListView) detail.findViewById(R.id.lv_time);
        waitFor(() -> rows(hours) > 0);
        assertEquals(CommonUtils.getPlatForm(Integer.parseInt(platform)) + "-实时播放量",
                ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        int hour = TimeUtils.getCurrentHour();
        // One row per hour begun today: at 14:xx there are 15 rows, 0:00 through 14:00.
        assertEquals(hour + 1, rows(hours));
        // Row 0 is the current hour, so the list runs newest first; its figure is index 0 of that
        // platform's hourly array.
        assertEquals(hour + ":00-" + (hour + 1) + ":00 | " + hourly("video").getJSONArray(platform).getString(0) + " | ",
                row(hours, 0));
    }

    @Test
    public void theLineChartOpensAllHoursAndAnHourItsPlatforms() throws Exception {
        MainActivity main = overview();
        playsPage(main).getView().findViewById(R.id.line_chart).performClick();
        Activity detail = next(main);
        PullToRefreshListView hours = (PullToRefreshListView) detail.findViewById(R.id.lv_time);
        waitFor(() -> rows(hours) > 0);
        JSONObject list = hourly("video");
        // Because the list runs newest first, the last row is 0:00-1:00. At 14:xx, last is 14 and
        // the expected figure is total[14].
        int last = rows(hours) - 1;
        assertEquals("0:00-1:00 | " + list.getJSONArray("total").getString(last) + " | ", row(hours, last));
        tapRow(hours, last);
        Activity platforms = next(detail);
        assertEquals(PlatFormPlayNumActivity.class, platforms.getClass());
        assertEquals("0:00-1:00", ((TextView) platforms.findViewById(R.id.tv_time)).getText().toString());
        PullToRefreshListView rows = (PullToRefreshListView) platforms.findViewById(R.id.lv_time);
        JSONArray ids = fetch("video/getIndexP").getJSONArray("top");
        // The platforms screen for an hour has one row per entry in "top", and together those rows
        // add up to that hour's total.
        assertEquals(ids.size(), rows(rows));
        assertEquals(list.getJSONArray("total").getLongValue(last), sum(rows));
    }

    @Test
    public void theFansChartOpensNewFansByHour() throws Exception {
        MainActivity main = overview();
        // The fans page is the second child of the overview fragment.
        Fragment fans = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(1);
        fans.getView().findViewById(R.id.line_chart).performClick();
        Activity detail = next(main);
        PullToRefreshListView hours = (PullToRefreshListView) detail.findViewById(R.id.lv_time);
        waitFor(() -> rows(hours) > 0);
        assertEquals("实时新增粉丝数", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // Only the middle cell is compared: the row is split on " | " and element 1 is the figure.
        assertEquals(hourly("Fans").getJSONArray("total").getString(0), row(hours, 0).split(" \\| ")[1]);
        tapRow(hours, 0);
        Activity platforms = next(detail);
        assertEquals("平台实时新增粉丝数", ((TextView) platforms.findViewById(R.id.tv_title)).getText().toString());
    }
}
