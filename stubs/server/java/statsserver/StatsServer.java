/*
 * Stand-in for the app's stats server (http://stats.example/index.php/Mobile/), which can't be had
 * here. It listens on 127.0.0.1; the app reaches it through the JVM's proxy setting
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). Every reply is computed from the data file
 * read at start (stubs/server/stats-data.json): hourly figures there count back from the server's
 * current hour at each request, index 0 being the hour now running.
 *
 * Run alone: java statsserver.StatsServer [port] [data file]
 */
package statsserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's Mobile API over HTTP with JSON worked out from the data file. The constructor
 * parses the file into the raw object, the video list and the platform list. handle merges query
 * and form parameters and hands them to route, which sets nowHour to the start of the current
 * local hour and picks a reply builder by path. The builders turn hour indices into sums through
 * playsBetween, fansBetween and sum, then wrap the result with ok, list and page. route is
 * synchronized, so nowHour stays fixed while one reply is built.
 */
public class StatsServer {

    /**
     * Resolved against the working directory, since the path is relative.
     */
    public static final String DATA_FILE = "stubs/server/stats-data.json";
    private static final String BASE = "/index.php/Mobile/";
    /**
     * One hour in seconds: nowHour, bgT and endT are all Unix seconds.
     */
    private static final long HOUR = 3600;

    /**
     * The whole parsed file; accounts, hourly_fans and fans_total are read from it at each
     * request.
     */
    private final JSONObject data;
    /**
     * Each video object needs platform, aid, title, created_hours_ago and an hourly_plays array
     * indexed like the hours counted back from nowHour.
     */
    private final List<JSONObject> videos = new ArrayList<>();
    /**
     * Platform ids in file order: series lists them in this order after total, and ranking sorts
     * only a copy.
     */
    private final List<String> platforms = new ArrayList<>();
    /** Start of the hour now running, in Unix seconds: hour index 0 of the data file. */
    private long nowHour;
    private final HttpServer server;

    public StatsServer(int port, String dataFile) throws IOException {
        // The file is read whole as UTF-8; an unreadable file or bad JSON makes the constructor
        // throw, and so does a file lacking the videos or platforms array.
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        for (Object v : data.getJSONArray("videos")) {
            videos.add((JSONObject) v);
        }
        for (Object p : data.getJSONArray("platforms")) {
            platforms.add(p.toString());
        }
        // Port 0 lets the system pick a free port, which start returns; a backlog of 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The context matches every path under BASE; other paths get the server's own 404 without
        // reaching handle.
        server.createContext(BASE, this::handle);
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges still running.
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StatsServer s = new StatsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : DATA_FILE);
        System.out.println("stats server on 127.0.0.1:" + s.start());
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Leaves the route key, e.g. /index.php/Mobile/video/getVideoL becomes video/getVideoL.
        String path = exchange.getRequestURI().getPath().substring(BASE.length());
        Map<String, String> q = parseQuery(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            // Form fields from a POST body are merged after the query, so a body field replaces a
            // query field of the same name.
            q.putAll(parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        }
        Object reply = route(path, q);
        // An unknown route gets a 404 with no body (length -1).
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The UTF-8 byte count is sent as the length, which differs from the string length for
        // non-ASCII text such as the login error.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Object route(String path, Map<String, String> q) {
        // Truncates the local time to the hour, e.g. 14:37:12 becomes 14:00:00; every builder
        // below reads nowHour, so it is set before dispatch.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        nowHour = c.getTimeInMillis() / 1000;
        switch (path) {
            case "user/mobileLogin":
                return login(q.get("mobile_number"), q.get("password"));
            case "video/getIndexP":
                return ok(indexP());
            case "video/getPthDt":
                // Hourly series: spans of one hour. A missing or non-numeric bgT or limit throws
                // out of num before any response is sent.
                return ok(list(series(true, num(q, "bgT"), (int) num(q, "limit"), HOUR, 1)));
            case "Fans/getPthDt":
                return ok(list(series(false, num(q, "bgT"), (int) num(q, "limit"), HOUR, 1)));
            case "video/getPtdDt":
                // Daily series: 24-hour spans, each summing 24 hour indices.
                return ok(list(series(true, num(q, "bgT"), (int) num(q, "limit"), 24 * HOUR, 24)));
            case "Fans/getPtdDt":
                return ok(list(series(false, num(q, "bgT"), (int) num(q, "limit"), 24 * HOUR, 24)));
            case "Fans/getFansByType":
                return ok(fansByType());
            case "video/getAddinfoH":
            case "video/getAddinfo":
                // Both routes take pt, bgT and endT, plus page and limit for paging.
                return ok(list(addInfo(q.get("pt"), num(q, "bgT"), num(q, "endT"), q)));
            case "video/getVideoL":
                return ok(list(videoList(q)));
            case "video/getAddDbyAid":
                return ok(list(addDByAid(q.get("aid"), q)));
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ replies

    private Object login(String mobile, String password) {
        for (Object o : data.getJSONArray("accounts")) {
            JSONObject a = (JSONObject) o;
            // The first account matching both fields wins; a missing parameter is null and never
            // matches.
            if (a.getString("mobile_number").equals(mobile) && a.getString("password").equals(password)) {
                JSONObject user = new JSONObject(true);
                user.put("uid", a.getString("uid"));
                user.put("user_name", a.getString("user_name"));
                user.put("mobile_number", mobile);
                // usign is the hex SHA-1 of uid:mobile:nowHour, so a login in a later hour gets a
                // different value.
                user.put("usign", sha1(a.getString("uid") + ":" + mobile + ":" + nowHour));
                return ok(user);
            }
        }
        // A failed login carries errno 1001 and no data key.
        return error(1001, "手机号或密码错误");
    }

    private JSONObject indexP() {
        // Hour indices [0, hoursToday) are today and [hoursToday, hoursToday + 24) yesterday; at
        // 14:20 hoursToday is 15, so today is 0 to 14 and yesterday 15 to 38.
        int hoursToday = hoursToday();
        JSONObject d = new JSONObject(true);
        // allP holds plays for all time, today and yesterday, in that order.
        d.put("allP", strings(playsBetween(null, 0, Integer.MAX_VALUE),
                playsBetween(null, 0, hoursToday), playsBetween(null, hoursToday, hoursToday + 24)));
        JSONArray today = new JSONArray();
        // Index 0 is the running hour, so today's list runs from now back to midnight, and
        // yesterday's from its 23:00 hour back to 00:00.
        for (int h = 0; h < hoursToday; h++) {
            today.add(String.valueOf(playsBetween(null, h, h + 1)));
        }
        JSONArray yesterday = new JSONArray();
        for (int h = hoursToday; h < hoursToday + 24; h++) {
            yesterday.add(String.valueOf(playsBetween(null, h, h + 1)));
        }
        d.put("today", today);
        d.put("yesterday", yesterday);
        d.put("top", ranking("play_num", true, hoursToday));
        // fansInfo puts yesterday first, unlike allP.
        d.put("fansInfo", strings(fansBetween(null, hoursToday, hoursToday + 24), fansBetween(null, 0, hoursToday)));
        d.put("fansTop", ranking("fans_num", false, hoursToday));
        return d;
    }

    /** Every platform with its figure for today, the largest first. */
    private JSONArray ranking(String key, boolean plays, int hoursToday) {
        List<String> order = new ArrayList<>(platforms);
        Map<String, Long> value = new HashMap<>();
        for (String p : order) {
            value.put(p, plays ? playsBetween(p, 0, hoursToday) : fansBetween(p, 0, hoursToday));
        }
        // Largest first; List.sort is stable, so equal figures keep file order.
        order.sort(Comparator.comparing(value::get).reversed());
        JSONArray rows = new JSONArray();
        for (String p : order) {
            JSONObject row = new JSONObject(true);
            row.put("platform", p);
            row.put(key, String.valueOf(value.get(p)));
            rows.add(row);
        }
        return rows;
    }

    /**
     * limit figures per span (an hour or a day), the span starting at bgT first, then one span
     * back each: under "total" and under each platform id.
     */
    private JSONObject series(boolean plays, long bgT, int limit, long span, int hoursPerSpan) {
        // Ordered, so total comes first, then each platform in file order.
        JSONObject list = new JSONObject(true);
        List<String> keys = new ArrayList<>();
        keys.add(null);
        keys.addAll(platforms);
        for (String p : keys) {
            JSONArray values = new JSONArray();
            for (int i = 0; i < limit; i++) {
                // With k hours per span, from works out to hourIndex(bgT) + (i - 1) * k + 1.
                // Hourly (k = 1), figure i is hour index hourIndex(bgT) + i. Daily, with bgT
                // today's midnight at 14:20, hourIndex(bgT) is 14, so i = 0 sums indices -9 to 14,
                // clamped by sum to today's 0 to 14, and i = 1 sums 15 to 38, yesterday.
                int from = hourIndex(bgT - i * span + span) + 1;
                int to = from + hoursPerSpan;
                values.add(String.valueOf(plays ? playsBetween(p, from, to) : fansBetween(p, from, to)));
            }
            list.put(p == null ? "total" : p, values);
        }
        return list;
    }

    private JSONObject fansByType() {
        int hoursToday = hoursToday();
        long today = fansBetween(null, 0, hoursToday);
        long total = data.getLongValue("fans_total");
        JSONObject d = new JSONObject(true);
        d.put("fans_num", String.valueOf(total));
        // Yesterday's closing count: fans_total is taken as the count now, less today's gain.
        d.put("yes_num", String.valueOf(total - today));
        d.put("plusToday", String.valueOf(today));
        d.put("plusYesteday", String.valueOf(fansBetween(null, hoursToday, hoursToday + 24)));
        return d;
    }

    /** The videos of platform pt with their plays between bgT and endT, most played first. */
    private List<JSONObject> addInfo(String pt, long bgT, long endT, Map<String, String> q) {
        // Later times have smaller indices, so endT gives the low bound. With bgT three hours
        // before nowHour and endT equal to it, from is 1 and to is 4: the three full hours before
        // the running one. If endT is not after bgT, every sum is 0.
        int from = hourIndex(endT) + 1;
        int to = hourIndex(bgT) + 1;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : videos) {
            // Exact platform match; a missing pt matches no video, giving an empty list.
            if (v.getString("platform").equals(pt)) {
                JSONObject row = videoRow(v, false);
                row.put("play_num", String.valueOf(plays(v, from, to)));
                rows.add(row);
            }
        }
        // Most played first; ties keep file order, as the sort is stable.
        rows.sort(Comparator.comparing((JSONObject r) -> r.getLongValue("play_num")).reversed());
        return page(rows, q);
    }

    /** The videos of pt ("all" for every platform) whose title holds kw, most played first. */
    private List<JSONObject> videoList(Map<String, String> q) {
        String pt = q.get("pt");
        // An absent kw is the empty string, which every title contains.
        String kw = q.containsKey("kw") ? q.get("kw") : "";
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : videos) {
            // Only the literal pt "all" spans every platform; a missing pt matches nothing.
            if (("all".equals(pt) || v.getString("platform").equals(pt)) && v.getString("title").contains(kw)) {
                JSONObject row = videoRow(v, true);
                // Plays over the whole hourly_plays array, as sum clamps the upper bound to its
                // size.
                row.put("play_num", String.valueOf(plays(v, 0, Integer.MAX_VALUE)));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getLongValue("play_num")).reversed());
        return page(rows, q);
    }

    /** One video's plays per day, newest day first, back to the day it was created. */
    private List<JSONObject> addDByAid(String aid, Map<String, String> q) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : videos) {
            // Every video with this aid adds its own run of rows.
            if (v.getString("aid").equals(aid)) {
                int created = v.getIntValue("created_hours_ago");
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                // The first row covers today's hours, each later row one earlier 24-hour day,
                // while the row's first index is within created. At 14:20 with created 40: [0,
                // 15), [15, 39), [39, 63), then 63 exceeds 40 and it stops.
                for (int from = 0, to = hoursToday(); from <= created; from = to, to += 24) {
                    JSONObject row = new JSONObject(true);
                    // The date of the row's first hour: index 15 at 14:20 is yesterday's 23:00, so
                    // the second row is dated yesterday.
                    row.put("time", day.format(new Date((nowHour - from * HOUR) * 1000)));
                    row.put("play_num", String.valueOf(plays(v, from, to)));
                    rows.add(row);
                }
            }
        }
        return page(rows, q);
    }

    private JSONObject videoRow(JSONObject v, boolean withIds) {
        JSONObject row = new JSONObject(true);
        if (withIds) {
            // id is aid without its first character; an empty aid throws here.
            row.put("id", v.getString("aid").substring(1));
            row.put("aid", v.getString("aid"));
        }
        // Creation time is whole hours back from nowHour, so it always falls on the hour; both
        // time fields carry it.
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date((nowHour - v.getIntValue("created_hours_ago") * HOUR) * 1000));
        row.put("title", v.getString("title"));
        row.put("platform", v.getString("platform"));
        row.put("a_create_time", created);
        row.put("add_t", created);
        return row;
    }

    // ------------------------------------------------------------------ figures

    /** Hours of today so far, the one now running included. */
    private int hoursToday() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(nowHour * 1000);
        // In the default time zone: 1 at 00:xx, 24 at 23:xx.
        return c.get(Calendar.HOUR_OF_DAY) + 1;
    }

    /** The data file's index of the hour that starts at t (negative for hours to come). */
    private int hourIndex(long t) {
        // floorDiv, not plain division, so hours to come give negative indices; a t inside an hour
        // maps to the later hour's index, e.g. nowHour - 1800 gives 0 though it lies in hour 1.
        return (int) Math.floorDiv(nowHour - t, HOUR);
    }

    /** Plays of one video over hour indices [from, to). */
    private long plays(JSONObject v, int from, int to) {
        return sum(v.getJSONArray("hourly_plays"), from, to);
    }

    /** Plays of platform p (null for all) over hour indices [from, to). */
    private long playsBetween(String p, int from, int to) {
        long total = 0;
        for (JSONObject v : videos) {
            if (p == null || v.getString("platform").equals(p)) {
                total += plays(v, from, to);
            }
        }
        return total;
    }

    /** New fans of platform p (null for all) over hour indices [from, to). */
    private long fansBetween(String p, int from, int to) {
        long total = 0;
        JSONObject fans = data.getJSONObject("hourly_fans");
        // Every key of hourly_fans counts toward the null total, even one not listed in platforms.
        for (String key : fans.keySet()) {
            if (p == null || key.equals(p)) {
                total += sum(fans.getJSONArray(key), from, to);
            }
        }
        return total;
    }

    private static long sum(JSONArray hourly, int from, int to) {
        long total = 0;
        // Clamped to the array: negative indices and those past its end add nothing, and from >=
        // to gives 0.
        for (int h = Math.max(0, from); h < Math.min(to, hourly.size()); h++) {
            total += hourly.getLongValue(h);
        }
        return total;
    }

    // ------------------------------------------------------------------ plumbing

    /** Page q.page (from 1) of q.limit rows; past the end an empty list. */
    private static List<JSONObject> page(List<JSONObject> rows, Map<String, String> q) {
        int limit = (int) num(q, "limit");
        // Page 1 starts at row 0; with limit 10, page 3 is rows 20 to 29. A page below 1 gives a
        // negative start, which makes subList throw.
        int from = ((int) num(q, "page") - 1) * limit;
        // The page is a view over rows, which each builder makes fresh per request.
        return from >= rows.size() ? new ArrayList<JSONObject>() : rows.subList(from, Math.min(rows.size(), from + limit));
    }

    /**
     * Figures go out as decimal strings, as in every reply here.
     */
    private static JSONArray strings(long... values) {
        JSONArray a = new JSONArray();
        for (long v : values) {
            a.add(String.valueOf(v));
        }
        return a;
    }

    private static JSONObject list(Object list) {
        JSONObject d = new JSONObject(true);
        d.put("list", list);
        return d;
    }

    /**
     * Success envelope: errno 0, errmsg empty, payload under data; the ordered object keeps that
     * key order in the JSON.
     */
    private static JSONObject ok(Object payload) {
        JSONObject r = new JSONObject(true);
        r.put("errno", 0);
        r.put("errmsg", "");
        r.put("data", payload);
        return r;
    }

    private static JSONObject error(int errno, String errmsg) {
        JSONObject r = new JSONObject(true);
        r.put("errno", errno);
        r.put("errmsg", errmsg);
        return r;
    }

    /**
     * A missing key gives null, which parseLong rejects with NumberFormatException.
     */
    private static long num(Map<String, String> q, String key) {
        return Long.parseLong(q.get(key));
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> q = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs with no '=' or an empty name are skipped; names are taken raw and only
                // values are decoded, '+' becoming a space; a later duplicate replaces the earlier
                // one.
                if (eq > 0) {
                    try {
                        q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (IOException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at the end of the body, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String sha1(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                // Two lowercase hex digits per byte: 40 characters for the 20-byte digest.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // SHA-1 is an algorithm every Java platform must provide, so this only wraps a checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
