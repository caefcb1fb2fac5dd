/*
 * Calls the request engines directly and checks the Bundle each one posts on EventBus inside an
 * EventMessage. The test registers itself, stores every posted bundle under its request code in
 * events, and await waits until that code is present. Before a request, a test gives the JSON body
 * to reply. Each request gets its own code (1 to 6), so awaiting one cannot be satisfied by
 * another call's event. The last test instead breaks the network and checks that the content tab
 * reports the failure and recovers.
 */
package com.norderix.qiaoqudao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.app.MyApp;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.constants.QConstants;
import com.norderix.qiaoqudao.engine.FansEngine;
import com.norderix.qiaoqudao.engine.MainEngine;
import com.norderix.qiaoqudao.engine.PlayEngine;
import com.norderix.qiaoqudao.engine.SearchEngine;

import de.greenrobot.event.EventBus;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** How the engines report the server's replies and a failed request. */
public class EngineTest extends AppTest {

    /**
     * Keyed by request code; a later event with the same code replaces the earlier bundle.
     */
    private final Map<Integer, Bundle> events = new HashMap<>();

    public void onEventMainThread(EventMessage event) {
        events.put(event.getRequestCode(), event.getBundle());
    }

    /**
     * Returns the bundle for requestCode once one has arrived.
     */
    private Bundle await(int requestCode) throws Exception {
        waitFor(() -> events.containsKey(requestCode));
        return events.get(requestCode);
    }

    @Test
    public void errnoZeroSucceedsAndAMissingListIsLeftOut() throws Exception {
        EventBus.getDefault().register(this);
        // errno 0 with an empty data object: a success that carries no list.
        reply("{\"errno\":0,\"errmsg\":\"\",\"data\":{}}");
        PlayEngine.getInstance().getAddinfoH(MyApp.getApp(), 1, QConstants.GETADDINFOH, 1, 40, "1", "0", "0");
        Bundle titles = await(1);
        assertTrue(titles.getBoolean("success"));
        // The titles request leaves the list key out entirely, while the search request below puts
        // an empty list.
        assertFalse(titles.containsKey("videoTitleList"));
        SearchEngine.getInstance().getVideoL(MyApp.getApp(), 2, QConstants.GETVIDEOL, 1, 40, "", "2", "1", "all");
        Bundle search = await(2);
        assertTrue(search.getBoolean("success"));
        assertEquals(new ArrayList<>(), search.getSerializable("searchList"));
        MainEngine.getInstance().getFansHdt(MyApp.getApp(), 3, QConstants.GETFANSPTHDT, "0", "1");
        assertFalse(await(3).containsKey("fansAddObj"));
    }

    @Test
    public void aNonZeroErrnoFailsWithItsCode() throws Exception {
        EventBus.getDefault().register(this);
        // A non-zero errno; the three engines below all report it as failure.
        reply("{\"errno\":5,\"errmsg\":\"参数错误\"}");
        FansEngine.getInstance().getFansByType(MyApp.getApp(), 4, QConstants.GETFANSBYTYPE);
        Bundle fans = await(4);
        assertFalse(fans.getBoolean("success"));
        // The code is carried as a String, not an int.
        assertEquals("5", fans.getString("errno"));
        assertNull(fans.getSerializable("fansNumData"));
        SearchEngine.getInstance().getAddDbyAid(MyApp.getApp(), 5, QConstants.getadddbyaid, "v1001", "1", 1, 40);
        assertEquals("5", await(5).getString("errno"));
    }

    @Test
    public void errno1007ClearsTheShownTotal() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_play);
        TextView total = (TextView) main.findViewById(R.id.tv_total_nums);
        waitFor(() -> total.getText().length() > 0);
        // A real total must be on screen first, so the "0" checked at the end shows the clearing
        // and not an unloaded view.
        assertFalse("0".equals(total.getText().toString()));
        EventBus.getDefault().register(this);
        reply("{\"errno\":1007,\"errmsg\":\"\"}");
        MainEngine.getInstance().getIndexP(main, 6, QConstants.GETINDEXP);
        // errno 1007 makes getIndexP post a second event under code 1018 carrying the clear
        // message, alongside the failure under the caller's code 6.
        assertEquals("您查找的信息不存在", await(1018).getString("clear"));
        assertEquals("1007", await(6).getString("errno"));
        assertEquals("0", total.getText().toString());
    }

    @Test
    public void aFailedRequestToastsAndTheScreenStaysUsable() throws Exception {
        logIn();
        // The network is broken before the tab opens, so the content list's first load fails.
        breakNetwork();
        MainActivity main = openTab(R.id.ll_content);
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.lv_content);
        waitFor(() -> main.getString(R.string.network_error).equals(toast()));
        assertEquals(0, rows(list));
        // After the failed load the list is neither filled nor left refreshing, so a later pull
        // can start a new load.
        assertFalse(list.isRefreshing());
        mendNetwork();
        // After mendNetwork, a pull-down reloads the list and the rows arrive.
        pull(list, true);
        waitFor(() -> rows(list) > 0);
    }
}
