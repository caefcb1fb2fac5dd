/*
 * Holds one Volley queue, built with a disk cache and HurlStack, behind a static instance.
 * createInstance must run before get returns anything, and start before queued requests are sent.
 * makeRequst wraps the caller's listener in Volley callbacks and adds a JsonRequest, which skips
 * the cache and turns the reply body into a JSONObject.
 */
package com.norderix.qiaoqudao.network;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.norderix.qiaoqudao.utils.QError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * The app's one request queue. Every request is a BaseRequest, so its headers and sign go with
 * it; the reply is parsed as a JSONObject for onSucceed, and a failure reaches onError as a QError.
 */
public class Networking {

    private static Networking instance;
    private final RequestQueue mQueue;

    private Networking(Context context) {
        mQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
    }

    public static Networking createInstance(Context context) {
        // The application context keeps the queue from holding a screen; each call replaces the
        // instance and builds a new queue.
        instance = new Networking(context.getApplicationContext());
        return instance;
    }

    public static Networking get() {
        return instance;
    }

    public void start() {
        mQueue.start();
    }

    public void makeRequst(int method, String url, OnResponseListener<JSONObject> listener) {
        makeRequst(method, url, listener, null);
    }

    public void makeRequst(int method, String url, final OnResponseListener<JSONObject> listener,
                           Map<String, String> params) {
        mQueue.add(new JsonRequest(method, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onSucceed(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, HTTP and parse failures all arrive here.
                listener.onError(new QError(error));
            }
        }, params));
    }

    private static class JsonRequest extends BaseRequest<JSONObject> {

        JsonRequest(int method, String url, Response.Listener<JSONObject> listener,
                    Response.ErrorListener errorListener, Map<String, String> params) {
            super(method, url, listener, errorListener, params);
            // Replies are not stored, so every call reaches the server.
            setShouldCache(false);
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                // The charset comes from the Content-Type header, falling back to UTF-8 when it
                // names none.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JSONException e) {
                // A body that isn't a JSON object, or an unknown charset, becomes a ParseError and
                // so reaches the listener's onError as a QError.
                return Response.error(new ParseError(e));
            }
        }
    }
}
