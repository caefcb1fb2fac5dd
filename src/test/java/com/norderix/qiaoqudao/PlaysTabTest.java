/*
 * Checks the plays tab's hourly page (index 0) and daily page (index 1), and the drill-down
 * screens from a time row to its platforms and then to a platform's videos. Expected figures come
 * from the test's own fetches or from sums over rows, and the time windows passed between screens
 * are checked against today(). The last test feeds 40 zero rows straight into the two daily
 * adapters, without the server, to check how rows from before this month are dated.
 */
package com.norderix.qiaoqudao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.activity.DataPlaySubTotalNumActivity;
import com.norderix.qiaoqudao.activity.DataPlayTitlelNumActivity;
import com.norderix.qiaoqudao.activity.HourPlaySubTotalNumActivity;
import com.norderix.qiaoqudao.activity.HourPlayTitleNumActivity;
import com.norderix.qiaoqudao.adapter.DataPlayTotalAdapter;
import com.norderix.qiaoqudao.adapter.UserDataAdapter;
import com.norderix.qiaoqudao.app.MyApp;
import com.norderix.qiaoqudao.utils.CommonUtils;
import com.norderix.qiaoqudao.utils.TimeUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;


/** The plays tab: its hourly and daily pages and the screens they open. */
public class PlaysTabTest extends AppTest {

    /** Page 0 (hourly) or 1 (daily) of the tab that tabId opens. */
    static Fragment page(MainActivity main, int tabId, int index) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!tab.isHidden()) {
                return tab.getChildFragmentManager().getFragments().get(index);
            }
        }
        throw new AssertionError("no tab shown");
    }

    /**
     * Returns only once the list has rows, so callers get a filled list; MainScreenTest uses it
     * too.
     */
    static PullToRefreshListView list(Fragment page) throws Exception {
        PullToRefreshListView list = (PullToRefreshListView) page.getView().findViewById(R.id.lv);
        waitFor(() -> rows(list) > 0);
        return list;
    }

    /**
     * Today's midnight as a number, built from today's date plus " 00".
     */
    static long today() throws Exception {
        return TimeUtils.getFormtTimeToString(TimeUtils.getFormatDate1() + " 00");
    }

    @Test
    public void anHourOpensItsPlatformsAndAPlatformItsVideos() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_play);
        PullToRefreshListView hours = list(page(main, R.id.ll_play, 0));
        int hour = TimeUtils.getCurrentHour();
        // One row per hour begun today; row 0 is the current hour.
        assertEquals(hour + 1, rows(hours));
        tapRow(hours, 0);
        Activity platforms = next(main);
        assertEquals(HourPlaySubTotalNumActivity.class, platforms.getClass());
        assertEquals(hour + ":00-" + (hour + 1) + ":00", ((TextView) platforms.findViewById(R.id.tv_time)).getText().toString());
        PullToRefreshListView plats = (PullToRefreshListView) platforms.findViewById(R.id.lv_platform);
        tapRow(plats, 0);
        HourPlayTitleNumActivity videos = (HourPlayTitleNumActivity) next(platforms);
        // At 14:xx, bgT is midnight plus 50400 and endT is midnight plus 54000: a one-hour window
        // counted in seconds.
        assertEquals(today() + hour * 3600L, videos.getIntent().getLongExtra("bgT", 0));
        assertEquals(today() + (hour + 1) * 3600L, videos.getIntent().getLongExtra("endT", 0));
        PullToRefreshListView titles = (PullToRefreshListView) videos.findViewById(R.id.lv_platform);
        waitFor(() -> rows(titles) > 0);
        // The platform row's figure (middle cell) equals the sum of that platform's video rows for
        // the hour.
        assertEquals(Long.parseLong(row(plats, 0).split(" \\| ")[1]), sum(titles));
        // Pulling up asks for the next page; when there is none, the screen toasts the
        // no-more-data message.
        pull(titles, false);
        waitFor(() -> !titles.isRefreshing());
        assertEquals("没有更多数据", toast());
    }

    @Test
    public void theComparePopupSwitchesToLastWeek() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_play);
        Fragment hourly = page(main, R.id.ll_play, 0);
        PullToRefreshListView hours = list(hourly);
        TextView week = (TextView) hourly.getView().findViewById(R.id.tv_week);
        week.performClick();
        // The popup is read from the application's shadow, and its tv_secend item is the last-week
        // choice.
        TextView lastWeek = (TextView) shadowOf(MyApp.getApp()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_secend);
        assertEquals("上周同期", lastWeek.getText().toString());
        lastWeek.performClick();
        assertEquals("对比：上周", week.getText().toString());
        LineChart chart = (LineChart) hourly.getView().findViewById(R.id.line_chart);
        waitFor(() -> "上周同期".equals(chart.getData().getDataSetByIndex(1).getLabel()));
        // The comparison line covers a full day, 24 points, while the hour list still shows only
        // today's hours.
        assertEquals(24, chart.getData().getDataSetByIndex(1).getEntryCount());
        assertEquals(TimeUtils.getCurrentHour() + 1, rows(hours));
    }

    @Test
    public void aDayOpensItsPlatformsAndAPlatformItsVideos() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_play);
        // Switches the tab to its daily page.
        main.findViewById(R.id.tv_data_num).performClick();
        PullToRefreshListView days = list(page(main, R.id.ll_play, 1));
        // The daily page shows 7 days, although the fetch below asks for 14.
        assertEquals(7, rows(days));
        JSONArray total = fetch("video/getPtdDt?bgT=" + today() + "&limit=14").getJSONObject("list").getJSONArray("total");
        assertTrue(row(days, 0).endsWith(total.getString(0) + " | "));
        tapRow(days, 0);
        Activity platforms = next(main);
        assertEquals(DataPlaySubTotalNumActivity.class, platforms.getClass());
        PullToRefreshListView plats = (PullToRefreshListView) platforms.findViewById(R.id.lv_platform);
        assertEquals(total.getLongValue(0), sum(plats));
        tapRow(plats, 0);
        DataPlayTitlelNumActivity videos = (DataPlayTitlelNumActivity) next(platforms);
        // A day's window runs from today() to 86400 seconds later.
        assertEquals(today(), videos.getIntent().getLongExtra("bgT", 0));
        assertEquals(today() + 24 * 3600L, videos.getIntent().getLongExtra("endT", 0));
        PullToRefreshListView titles = (PullToRefreshListView) videos.findViewById(R.id.lv_platform);
        waitFor(() -> rows(titles) > 0);
        // The first page of 40 for the platform that was tapped, over the same window.
        JSONObject first = fetch("video/getAddinfo?page=1&limit=40&pt=" + videos.getIntent().getStringExtra("pt")
                + "&bgT=" + today() + "&endT=" + (today() + 24 * 3600L)).getJSONArray("list").getJSONObject(0);
        assertEquals(first.getString("title") + " | " + first.getString("play_num") + " | ", row(titles, 0));
    }

    @Test
    public void dailyRowsBeforeThisMonthShowTheirOwnDates() throws Exception {
        // Row 39 is 39 days back, which is always in an earlier month, since no month has more
        // than 31 days.
        List<String> days = Collections.nCopies(40, "0");
        DataPlayTotalAdapter plays = new DataPlayTotalAdapter(MyApp.getApp());
        plays.setData(days);
        UserDataAdapter fans = new UserDataAdapter(MyApp.getApp());
        fans.setData(days);
        Calendar back = Calendar.getInstance();
        back.add(Calendar.DATE, -39);
        // Year and month are zero-padded, the day is not. The week name comes from CommonUtils and
        // is followed by the value 0.
        String row = new SimpleDateFormat("yyyy-MM-").format(back.getTime()) + back.get(Calendar.DAY_OF_MONTH)
                + " | " + CommonUtils.getWeek(back.get(Calendar.DAY_OF_WEEK)) + " | 0 | ";
        assertEquals(row, texts(plays.getView(39, null, null)));
        assertEquals(row, texts(fans.getView(39, null, null)));
    }
}
