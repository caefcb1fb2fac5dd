/*
 * Each test opens the main screen on the personal tab, waits until its views fill, and compares
 * them with what fetch gets from the same endpoint; tapping row 0 of the hourly or daily list must
 * open a per-platform screen whose rows add up to that row's number.
 */
package com.norderix.qiaoqudao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.activity.UserFansDataNumActivity;
import com.norderix.qiaoqudao.activity.UserSubTotalNumActivity;
import com.norderix.qiaoqudao.utils.TimeUtils;

import org.junit.Test;

import java.text.DecimalFormat;
import java.util.Locale;

/** The users tab: total fans, its hourly and daily pages and the screens they open. */
public class UsersTabTest extends AppTest {

    @Test
    public void totalFansWithChangeAndAnHoursPlatforms() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_personal);
        TextView total = (TextView) main.findViewById(R.id.tv_total_nums);
        PullToRefreshListView hours = PlaysTabTest.list(PlaysTabTest.page(main, R.id.ll_personal, 0));
        waitFor(() -> total.getText().length() > 0);
        JSONObject fans = fetch("Fans/getFansByType");
        assertEquals(fans.getString("fans_num"), total.getText().toString());
        // Example: 120 fans against 100 yesterday gives (120 - 100) / 100 * 100 = 20, expected as
        // +20.00%; the fixed plus sign holds only while fans_num is at least yes_num.
        double change = (fans.getDoubleValue("fans_num") - fans.getDoubleValue("yes_num")) / fans.getDoubleValue("yes_num") * 100;
        assertEquals("+" + new DecimalFormat("######0.00").format(change) + "%",
                ((TextView) main.findViewById(R.id.tv_total_change_num)).getText().toString());
        int hour = TimeUtils.getCurrentHour();
        // Row 0 is the current hour: at 14 o'clock the list has 15 rows and row 0 opens
        // 14:00-15:00.
        assertEquals(hour + 1, rows(hours));
        tapRow(hours, 0);
        Activity platforms = next(main);
        assertEquals(UserSubTotalNumActivity.class, platforms.getClass());
        assertEquals(hour + ":00-" + (hour + 1) + ":00", ((TextView) platforms.findViewById(R.id.tv_time)).getText().toString());
        PullToRefreshListView plats = (PullToRefreshListView) platforms.findViewById(R.id.lv_platform);
        // The row's second field after the " | " separator is the hour's count, which the platform
        // rows must sum to.
        assertEquals(Long.parseLong(row(hours, 0).split(" \\| ")[1]), sum(plats));
    }

    @Test
    public void theChangeReadsInAnyLocaleAndNeedsFansYesterday() throws Exception {
        Locale locale = Locale.getDefault();
        // German formatting uses a decimal comma, so the dot in the pattern checks that the change
        // text does not follow the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            MainActivity main = mainOnTab(R.id.ll_personal);
            TextView change = (TextView) main.findViewById(R.id.tv_total_change_num);
            waitFor(() -> change.getText().length() > 0);
            assertTrue(change.getText().toString().matches("[+-]\\d+\\.\\d\\d%"));
        } finally {
            Locale.setDefault(locale);
        }
        // With yes_num 0 the change would divide by zero, which in double arithmetic gives
        // Infinity rather than an exception; the screen must show -- instead.
        reply("{\"errno\":0,\"errmsg\":\"\",\"data\":{\"fans_num\":\"120\",\"yes_num\":\"0\"}}");
        MainActivity main = openTab(R.id.ll_personal);
        TextView total = (TextView) main.findViewById(R.id.tv_total_nums);
        waitFor(() -> "120".equals(total.getText().toString()));
        assertEquals("--", ((TextView) main.findViewById(R.id.tv_total_change_num)).getText().toString());
    }

    @Test
    public void aDayOpensItsNewFansByPlatform() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_personal);
        main.findViewById(R.id.tv_data_num).performClick();
        PullToRefreshListView days = PlaysTabTest.list(PlaysTabTest.page(main, R.id.ll_personal, 1));
        assertEquals(7, rows(days));
        // The first value of list.total is today's count; row 0 must end with it and a trailing
        // separator.
        String today = fetch("Fans/getPtdDt?bgT=" + PlaysTabTest.today() + "&limit=14").getJSONObject("list")
                .getJSONArray("total").getString(0);
        assertTrue(row(days, 0).endsWith(today + " | "));
        tapRow(days, 0);
        Activity platforms = next(main);
        assertEquals(UserFansDataNumActivity.class, platforms.getClass());
        // The pattern drops a leading zero from the last dash-separated part, so 05 reads 5 while
        // 15 stays.
        assertEquals(TimeUtils.getFormatDate1().replaceAll("-0(\\d)$", "-$1"),
                ((TextView) platforms.findViewById(R.id.tv_time)).getText().toString());
        PullToRefreshListView plats = (PullToRefreshListView) platforms.findViewById(R.id.lv_platform);
        assertEquals(Long.parseLong(today), sum(plats));
    }
}
