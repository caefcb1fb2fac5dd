/*
 * Fetches two kinds of play data over GET and reports each result as an EventBus EventMessage
 * carrying the caller's requestCode and TAG. Each public method puts its query values into a map
 * and builds the request URL through PhoneUtils. In the success callback it copies the data.list
 * part of the reply into a Bundle, then hands the whole reply to parseData, which sets the success
 * flag and posts the event. Network errors, parse exceptions and server error codes all end in a
 * posted event with success false, so callers wait on the bus for the result instead of a return
 * value.
 */
package com.norderix.qiaoqudao.engine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.bean.VideoTitleData;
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

public class PlayEngine {

    /**
     * Sent as the tag of every EventMessage this class posts; it is public and not final, so
     * changing it changes what subscribers receive.
     */
    public static String TAG = "PlayEngine";

    private static PlayEngine instance;

    /**
     * Creates the shared instance lazily. The null check is repeated inside the lock so that two
     * threads which both saw null build only one engine; the lock object is the same class
     * SearchEngine locks on.
     */
    public static PlayEngine getInstance() {
        if (instance == null) {
            synchronized (SingletonUtils.class) {
                if (instance == null) {
                    instance = new PlayEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Requests one page of VideoTitleData filtered by pt and the bgT to endT range. The bundle is
     * final because both callbacks fill and post it.
     */
    public void getAddinfoH(final Context mContext, final int requestCode, String url, int page,int limit,
                            String pt,String bgT,String endT) {
        final Bundle bundle = new Bundle();
        Map<String, String> params = new HashMap<>();
        // Numbers are sent as decimal text, so page 2 and limit 20 become "2" and "20".
        params.put("page",String.valueOf(page));
        params.put("limit",String.valueOf(limit));
        params.put("pt",pt);
        params.put("bgT",bgT);
        params.put("endT",endT);
        String s = PhoneUtils.splitParamsWithUrlToInterface(url,params);
        // The params map goes both into the built URL and to makeRequst; the reply comes back only
        // through this listener.
        Networking.get().makeRequst(Request.Method.GET, s, new OnResponseListener<JSONObject>() {
            @Override
            public void onSucceed(JSONObject response) {

                try {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.toString());
                    // optInt gives 0 when errno is absent, so a reply without errno passes this
                    // check and is judged again in parseData.
                    int errno = response.optInt("errno");
                    // The list is accepted only when its string form is non-empty and is not the
                    // literal text null. If data itself is missing, getJSONObject returns null and
                    // the chain throws into the catch below.
                    if (errno == 0 && !TextUtils.isEmpty(jsonObject.getJSONObject("data").getString("list")) && !jsonObject.getJSONObject("data").getString("list").equals("null")) {
                        List<VideoTitleData> data = JSON.parseArray(
                                jsonObject.getJSONObject("data").getJSONArray("list").toString(), VideoTitleData.class);
                        // Copied into an ArrayList so the Bundle holds a Serializable list. When
                        // the check above fails, no videoTitleList key is set at all, so
                        // subscribers must treat it as optional even when success is true.
                        ArrayList<VideoTitleData> arrayList = new ArrayList<>();
                        if (!ListUtils.isEmpty(data)) {
                            arrayList.addAll(data);
                        }
                        bundle.putSerializable("videoTitleList", arrayList);
                    }
                    //解析返回信息
                    parseData(mContext, jsonObject, requestCode, bundle);
                } catch (Exception e) {

                    // Any exception before parseData, for example a list that is not an array,
                    // ends here with success false, so the subscriber is still notified.
                    e.printStackTrace();
                    bundle.putBoolean("success", false);
                    EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
                }
            }

            @Override
            public void onError(QError error) {
                // Transport failures show a toast and post a failure event that carries no errno
                // key.
                WidgetUtils.showTextToast(R.string.network_error);
                bundle.putBoolean("success", false);
                EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
            }
        },params);
    }

    /**
     * Requests play data from bgT onward, with limit passed as text. Unlike getAddinfoH, the list
     * is read as a single object, not an array.
     */
    public void getPlayDataPtdDt(Context mContext, int requestCode, String url,String bgT,String limit) {
        final Bundle bundle = new Bundle();
        Map<String, String> params = new HashMap<>();
        params.put("bgT",bgT);
        params.put("limit",limit);
        String s = PhoneUtils.splitParamsWithUrlToInterface(url,params);
        Networking.get().makeRequst(Request.Method.GET, s, new OnResponseListener<JSONObject>() {
            @Override
            public void onSucceed(JSONObject response) {

                try {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.toString());
                    int errno = response.optInt("errno");
                    if (errno == 0 && !TextUtils.isEmpty(jsonObject.getJSONObject("data").getString("list")) && !jsonObject.getJSONObject("data").getString("list").equals("null")) {
                        // Stored under playData as the fastjson object itself; a list value that
                        // cannot be read as an object ends in the catch path.
                        com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data").getJSONObject("list");
                        bundle.putSerializable("playData", data);
                    }
                    //解析返回信息
                    parseData(mContext, jsonObject, requestCode, bundle);
                } catch (Exception e) {

                    e.printStackTrace();
                    bundle.putBoolean("success", false);
                    EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
                }
            }

            @Override
            public void onError(QError error) {
                WidgetUtils.showTextToast(R.string.network_error);
                bundle.putBoolean("success", false);
                EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
            }
        },params);
    }

    //============================解析返回数据=========================================================

    private void parseData(Context mContext, com.alibaba.fastjson.JSONObject content, int requestCode, Bundle bundle) {
        // Shared result step for both requests: it re-parses content from its JSON text, reads
        // errno with getIntValue (0 when absent) and compares it with QConstants.REQUEST_OK.
        try {
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(content.toJSONString());
            int resultCode = object.getIntValue("errno");
            if (resultCode == QConstants.REQUEST_OK) {//success
                bundle.putBoolean("success", true);
                // On success the full reply text is also passed as content, so subscribers can
                // read fields beyond the parsed list.
                bundle.putString("content", content.toJSONString());
                QLog.LOGD("接口处理成功");
            } else {
                // A missing errmsg is only logged. The failure reaches subscribers as success
                // false plus errno as a string, so errno 1001 becomes "1001".
                if (StringUtils.isEmpty(object.getString("errmsg"))) {
                    QLog.LOGD("接口返回数据出错");
                }
                bundle.putBoolean("success", false);
                bundle.putString("errno",String.valueOf(resultCode));
            }
            //将结果返回并抛出事件
            EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
        } catch (Exception e) {
            // A failure while reading the reply still posts the event, with success false.
            QLog.LOGI("" + e.toString());
            bundle.putBoolean("success", false);
            EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
        }
    }
}
