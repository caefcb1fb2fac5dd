/*
 * Runs video search and per-aid lookups over GET and reports each result as an EventBus
 * EventMessage carrying the caller's requestCode and TAG. Each public method builds a query map,
 * turns it into a URL through PhoneUtils and sends it through Networking. The success callback
 * first stores the parsed data.list under a method-specific key, then calls parseData, which sets
 * success, content or errno and posts the event. Exceptions and network errors post a failure
 * event directly, so every path ends with a posted Bundle. Unlike PlayEngine, both methods here
 * always put their list key, even when it is empty.
 */
package com.norderix.qiaoqudao.engine;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.bean.SearchData;
import com.norderix.qiaoqudao.bean.TimeNum;
import com.norderix.qiaoqudao.constants.QConstants;
import com.norderix.qiaoqudao.network.Networking;
import com.norderix.qiaoqudao.network.OnResponseListener;
import com.norderix.qiaoqudao.utils.ListUtils;
import com.norderix.qiaoqudao.utils.PhoneUtils;
import com.norderix.qiaoqudao.utils.QError;
import com.norderix.qiaoqudao.utils.QLog;
import com.norderix.qiaoqudao.utils.SingletonUtils;
import com.norderix.qiaoqudao.utils.StringUtils;
import com.norderix.qiaoqudao.utils.WidgetUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchEngine {

    /**
     * Sent as the tag of every EventMessage this class posts, which lets subscribers tell these
     * replies apart from PlayEngine's.
     */
    public static String TAG = "SearchEngine";

    private static SearchEngine instance;

    /**
     * Creates the shared instance lazily, with a second null check inside the lock so that
     * concurrent first calls create one engine.
     */
    public static SearchEngine getInstance() {
        if (instance == null) {
            synchronized (SingletonUtils.class) {
                if (instance==null) {
                    instance = new SearchEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Searches videos. o_field, o_style and pt are passed unchanged.
     */
    public void getVideoL(Context mContext, final int requestCode, String url, int page, int limit, String kw,String o_field,
                                  String o_style,final String pt) {
        // Filled and posted by whichever callback runs, under this call's requestCode.
        final Bundle bundle = new Bundle();
        Map<String, String> params = new HashMap<>();
        // page and limit go out as decimal text, for example 1 and 10 become "1" and "10".
        params.put("page",String.valueOf(page));
        params.put("limit",String.valueOf(limit));
        // kw is added only when non-null and non-empty, and then it is percent-encoded with
        // Uri.encode, so "a b" becomes "a%20b". An empty keyword leaves kw out of the query.
        if (kw != null && !kw.equals("")){
            params.put("kw", Uri.encode(kw));
        }
        params.put("o_field",o_field);
        params.put("o_style",o_style);
        params.put("pt",pt);
        String s = PhoneUtils.splitParamsWithUrlToInterface(url,params);
        Networking.get().makeRequst(Request.Method.GET, s, new OnResponseListener<JSONObject>() {
            @Override
            public void onSucceed(JSONObject response) {
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.toString());
                    // Created before the errno check so searchList is always in the bundle. It
                    // stays empty when errno is non-zero or the list is blank or the text null.
                    ArrayList<SearchData> arrayList = new ArrayList<>();
                    int errno = response.optInt("errno");
                    // If data is missing, getJSONObject returns null and the chain throws into the
                    // catch below; optInt treats a missing errno as 0.
                    if (errno == 0 && !TextUtils.isEmpty(jsonObject.getJSONObject("data").getString("list")) && !jsonObject.getJSONObject("data").getString("list").equals("null")) {
                        List<SearchData> data = JSON
                                .parseArray(jsonObject.getJSONObject("data").getJSONArray("list").toString(), SearchData.class);
                        QLog.LOGI("data--"+data.size());
                        if (!ListUtils.isEmpty(data)) {
                            arrayList.addAll(data);
                        }
                    }
                    bundle.putSerializable("searchList", arrayList);
                    //解析返回信息
                    parseData(mContext, jsonObject, requestCode, bundle);
                } catch (Exception e) {
                    // Parse failures before parseData report success false without errno or
                    // content keys.
                    e.printStackTrace();
                    bundle.putBoolean("success", false);
                    EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
                }
            }

            @Override
            public void onError(QError error) {
                 // Transport failures show a toast and post a failure event that has no errno key.
                 WidgetUtils.showTextToast(R.string.network_error);
                bundle.putBoolean("success", false);
                EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
            }
        },params);
    }

    /**
     * Fetches a page of TimeNum entries for one aid.
     */
    public void getAddDbyAid(Context mContext, final int requestCode, String url, String aid,final String pt,
                                 int page,int limit) {
        // Requests one page of TimeNum entries for an aid; the bundle is shared by both callbacks.
        final Bundle bundle = new Bundle();
        Map<String, String> params = new HashMap<>();
        params.put("aid", aid);
        params.put("pt", pt);
        params.put("page",String.valueOf(page));
        params.put("limit",String.valueOf(limit));
        String s = PhoneUtils.splitParamsWithUrlToInterface(url,params);
        Networking.get().makeRequst(Request.Method.GET, s, new OnResponseListener<JSONObject>() {
            @Override
            public void onSucceed(JSONObject response) {
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.toString());
                    // Created before the check so contentTitle is always present, and empty unless
                    // errno is 0 with a readable list.
                    ArrayList<TimeNum> arrayList = new ArrayList<>();
                    int errno = response.optInt("errno");
                    // The list must be non-empty and not the text null before it is parsed as an
                    // array; a non-array value ends in the catch below.
                    if (errno == 0 && !TextUtils.isEmpty(jsonObject.getJSONObject("data").getString("list")) && !jsonObject.getJSONObject("data").getString("list").equals("null")) {
                        List<TimeNum> data = JSON.parseArray(
                                jsonObject.getJSONObject("data").getJSONArray("list").toString(), TimeNum.class);
                        if (!ListUtils.isEmpty(data)) {
                            arrayList.addAll(data);
                        }
                    }
                    bundle.putSerializable("contentTitle", arrayList);
                    //解析返回信息
                    parseData(mContext, jsonObject, requestCode, bundle);
                } catch (Exception e) {
                    // Any exception before parseData still notifies the subscriber, with success
                    // false.
                    e.printStackTrace();
                    bundle.putBoolean("success", false);
                    EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
                }
            }

            @Override
            public void onError(QError error) {
                // The error is logged before the toast; the event itself does not carry the error.
                QLog.LOGD("error--" + error);
                WidgetUtils.showTextToast(R.string.network_error);
                bundle.putBoolean("success", false);
                EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
            }
        },params);
    }

    //============================解析返回数据=========================================================

    private void parseData(Context mContext, com.alibaba.fastjson.JSONObject content, int requestCode, Bundle bundle) {
        // Shared result step: it re-parses content from its JSON text, reads errno with
        // getIntValue (0 when absent) and checks it against QConstants.REQUEST_OK.
        try {
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(content.toJSONString());
            int resultCode = object.getIntValue("errno");
            if (resultCode == QConstants.REQUEST_OK) {//success
                bundle.putBoolean("success", true);
                // On success the whole reply text goes in as content, beside the list key already
                // set by the caller.
                bundle.putString("content", content.toJSONString());
                QLog.LOGD("接口处理成功");
            } else {
                // A blank errmsg is only logged. Subscribers get success false and errno as text,
                // for example 2 becomes "2".
                if (StringUtils.isEmpty(object.getString("errmsg"))) {
                    QLog.LOGD("接口返回数据出错");
                }
                bundle.putBoolean("success", false);
                bundle.putString("errno",String.valueOf(resultCode));
            }
            //将结果返回并抛出事件
            EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
        } catch (Exception e) {
            // An exception here still posts the event, with success false.
            QLog.LOGI("" + e.toString());
            bundle.putBoolean("success", false);
            EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
        }
    }

}
