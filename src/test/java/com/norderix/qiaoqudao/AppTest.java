package com.norderix.qiaoqudao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.app.MyApp;
import com.norderix.qiaoqudao.bean.Account;
import com.norderix.qiaoqudao.network.Networking;
import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import statsserver.StartApp;
import statsserver.StatsServer;

/**
 * Runs the app under Robolectric against the stand-in stats server, started once on 127.0.0.1 and
 * reached through the JVM's proxy setting, as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String MOBILE = "13800138000";
    protected static final String PASSWORD = "demo123";
    protected static final String HOST = "http://stats.example/index.php/Mobile/";
    private static int serverPort;
    private HttpServer fake;
    /** The path and query of the last request that the reply below answered. */
    protected volatile String asked;

    @BeforeClass
    public static void startServer() throws Exception {
        if (serverPort == 0) {
            serverPort = new StatsServer(0, StatsServer.DATA_FILE).start();
            System.setProperty("http.proxyHost", "127.0.0.1");
        }
    }

    @Before
    public void resetState() throws Exception {
        mendNetwork();
        // The account and the event bus live for the whole process; each test starts from its own
        // empty preferences and a bus without the last test's screens.
        Account.get().load(MyApp.getApp());
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife's click guard is process-wide too: a tap at the end of the last test left it
        // shut, its reopening queued on that test's looper.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        idle(1000);
    }

    @After
    public void stopFake() {
        if (fake != null) {
            fake.stop(0);
        }
    }

    /**
     * A reply still on its way was asked for by this test's screens: the next test's bus must not
     * get it.
     */
    @After
    public void dropPendingRequests() throws Exception {
        Field queue = Networking.class.getDeclaredField("mQueue");
        queue.setAccessible(true);
        ((RequestQueue) queue.get(Networking.get())).cancelAll(request -> true);
    }

    /** From now on every request gets this reply, as a server that answers so would send it. */
    protected void reply(String json) throws Exception {
        stopFake();
        fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", exchange -> {
            asked = exchange.getRequestURI().toString();
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        fake.start();
        System.setProperty("http.proxyPort", String.valueOf(fake.getAddress().getPort()));
    }

    /** From now on every request fails: nothing listens where the proxy points. */
    protected void breakNetwork() throws Exception {
        reply("");
        fake.stop(0);
        fake = null;
    }

    /** Points the proxy back at the stats server. */
    protected static void mendNetwork() {
        System.setProperty("http.proxyPort", String.valueOf(serverPort));
    }

    /** What the stats server answers to a GET of path, as the app reaches it. */
    protected static JSONObject fetch(String path) throws Exception {
        try (InputStream in = new URL(HOST + path).openStream()) {
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
        }
    }

    /** Runs the main looper until the condition holds, or fails after 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            idle(50);
            Thread.sleep(10);
        }
        idle(50);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the app's own login request, as the login screen does. */
    protected static void logIn() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("mobile_number", MOBILE);
        params.put("password", PASSWORD);
        Account.get().login_By_Mobile(MyApp.getApp(), params, true, new TextView(MyApp.getApp()));
        waitFor(() -> Account.get().isLogined());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        return StartApp.launch(type, intent);
    }

    /** The activity that from asked to start, started as the system would. */
    protected static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from);
        }
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Logs in and opens the main screen on the tab of tabId. */
    protected static MainActivity mainOnTab(int tabId) throws Exception {
        logIn();
        return openTab(tabId);
    }

    protected static MainActivity openTab(int tabId) throws Exception {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(tabId).performClick();
        idle(500);
        return main;
    }

    /** A drag on the list, down from its top or up from its bottom, as a finger makes it. */
    protected static void pull(PullToRefreshListView list, boolean down) {
        float from = down ? 5 : list.getHeight() - 5;
        float to = down ? from + 300 : from - 300;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 5, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, to, 0));
    }

    /** Data rows of the list, headers left out. */
    protected static int rows(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** Taps data row index of the list. */
    protected static void tapRow(PullToRefreshListView list, int index) {
        ListView lv = list.getRefreshableView();
        int position = lv.getHeaderViewsCount() + index;
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** The texts of data row index, as its row view shows them. */
    protected static String row(PullToRefreshListView list, int index) {
        ListView lv = list.getRefreshableView();
        return texts(lv.getAdapter().getView(lv.getHeaderViewsCount() + index, null, lv));
    }

    /** The sum of the numbers that the list's rows show last. */
    protected static long sum(PullToRefreshListView list) {
        long sum = 0;
        for (int i = 0; i < rows(list); i++) {
            String[] cells = row(list, i).split(" \\| ");
            sum += Long.parseLong(cells[cells.length - 1]);
        }
        return sum;
    }

    /** The visible texts under view, each followed by " | ". */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
