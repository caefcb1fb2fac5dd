/*
 * Drives the content tab and the search screen against the stats server, comparing rows with what
 * the server returns for the same query. Paging is checked through pull-ups at the list's end,
 * with their toasts, and a pull-down that reloads the first page; taps open the per-day screen.
 * The search test swaps the server for a failing network and then an empty reply to check the
 * error toast and the page number asked for.
 */
package com.norderix.qiaoqudao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.activity.ContentTitlelNumActivity;
import com.norderix.qiaoqudao.activity.SearchKeyActivity;

import org.junit.Test;

import java.net.URLEncoder;

/** The content tab, the search and a video's plays per day. */
public class ContentTest extends AppTest {

    private static PullToRefreshListView videos(Activity screen) throws Exception {
        PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.lv_content);
        waitFor(() -> rows(list) > 0);
        return list;
    }

    /** Pulls up at the end of the list, and waits for the refresh to end. */
    private static void pullUp(PullToRefreshListView list) throws Exception {
        // Moving to the last row puts the list at its end, so the drag from the bottom counts as a
        // pull-up.
        list.getRefreshableView().setSelection(rows(list) - 1);
        idle(200);
        pull(list, false);
        // Checks that the drag started a refresh, so the wait below doesn't pass at once.
        assertTrue(list.isRefreshing());
        waitFor(() -> !list.isRefreshing());
    }

    @Test
    public void videoListReloadsPagesToTheEndAndOpensAVideo() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_content);
        PullToRefreshListView list = videos(main);
        // The same query the tab sends for its first page, so row counts and texts can be
        // compared.
        JSONArray all = fetch("video/getVideoL?page=1&limit=40&o_field=2&o_style=1&pt=all").getJSONArray("list");
        assertEquals(all.size(), rows(list));
        assertEquals(all.getJSONObject(0).getString("title") + " | " + all.getJSONObject(0).getString("play_num") + " | ", row(list, 0));
        pullUp(list);
        assertEquals("没有更多数据", toast());
        assertEquals(all.size(), rows(list));
        // The second pull-up with no more data shows a different toast from the first.
        pullUp(list);
        assertEquals("没有更多数据了哦", toast());
        pull(list, true);
        waitFor(() -> !list.isRefreshing());
        assertEquals(all.size(), rows(list));

        tapRow(list, 0);
        Activity video = next(main);
        assertEquals(ContentTitlelNumActivity.class, video.getClass());
        assertEquals(all.getJSONObject(0).getString("title"), ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
        PullToRefreshListView days = (PullToRefreshListView) video.findViewById(R.id.lv_platform);
        waitFor(() -> rows(days) > 0);
        // The first day in the server's daily list for that video's aid and platform should head
        // the screen's list.
        JSONObject today = fetch("video/getAddDbyAid?aid=" + all.getJSONObject(0).getString("aid")
                + "&pt=" + all.getJSONObject(0).getString("platform") + "&page=1&limit=40").getJSONArray("list").getJSONObject(0);
        assertEquals(today.getString("time") + " | " + today.getString("play_num") + " | ", row(days, 0));
        int shown = rows(days);
        pullUp(days);
        assertEquals("没有更多数据", toast());
        assertEquals(shown, rows(days));
    }

    @Test
    public void searchFindsTitlesByKeywordAndOpensAResult() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_content);
        main.findViewById(R.id.ll_tv_search).performClick();
        SearchKeyActivity search = (SearchKeyActivity) next(main);
        View button = search.findViewById(R.id.btn_search);
        // The search button shows only once the field holds text.
        assertEquals(View.GONE, button.getVisibility());
        ((EditText) search.findViewById(R.id.search_et)).setText("一分钟");
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        PullToRefreshListView list = videos(search);
        JSONArray found = fetch("video/getVideoL?page=1&limit=40&kw=" + URLEncoder.encode("一分钟", "UTF-8")
                + "&o_field=2&o_style=1&pt=all").getJSONArray("list");
        assertEquals(1, found.size());
        assertEquals(1, rows(list));
        assertTrue(row(list, 0).startsWith("一分钟学会做蛋炒饭 | "));
        breakNetwork();
        pullUp(list);
        assertEquals(search.getString(R.string.network_error), toast());
        reply("{\"errno\":0,\"errmsg\":\"\",\"data\":{\"list\":[]}}");
        pullUp(list);
        assertEquals("没有更多数据", toast());
        // The failed request didn't move the page on, so this one still asks for page 2.
        assertTrue(asked, asked.matches(".*[?&]page=2(&.*)?"));
        // Back to the stats server so the opened video screen gets real data.
        mendNetwork();
        tapRow(list, 0);
        assertEquals(ContentTitlelNumActivity.class, next(search).getClass());
    }
}
