/*
 * Fetches dashboard data and growth figures with GET requests to caller-supplied URLs through the
 * shared Networking client, and turns each response into an EventMessage on the default EventBus,
 * tagged with the caller's requestCode and TAG. When errno is 0, each request method adds its
 * parsed payload to a per-call Bundle. It then defers to parseData, which sets success with
 * content or errno and posts. On errno 1007, getIndexP also posts a separate clearData event. A
 * network error shows a toast and posts success=false; a parsing exception posts the same without
 * a toast.
 */
package com.norderix.qiaoqudao.engine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Request;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.constants.EventConstants;
import com.norderix.qiaoqudao.constants.QConstants;
import com.norderix.qiaoqudao.network.Networking;
import com.norderix.qiaoqudao.network.OnResponseListener;
import com.norderix.qiaoqudao.utils.PhoneUtils;
import com.norderix.qiaoqudao.utils.QError;
import com.norderix.qiaoqudao.utils.QLog;
import com.norderix.qiaoqudao.utils.SingletonUtils;
import com.norderix.qiaoqudao.utils.StringUtils;
import com.norderix.qiaoqudao.utils.WidgetUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MainEngine {
    private  static MainEngine instance;
    public static String TAG = "MainEngine";

    /**
     * Same lazy creation as FansEngine.getInstance, sharing its SingletonUtils.class lock.
     */
    public static MainEngine getInstance(){
        if (instance == null) {
            synchronized (SingletonUtils.class){
                if (instance == null) {
                    instance = new MainEngine();
                }
            }
        }
        return instance;
    }

    /* 数据看板 */
    public void getIndexP(final Context mContext, final int requestCode, String url) {
        // Holds the six arrays plus the flags that parseData adds; this one Bundle is posted for
        // requestCode.
        final Bundle bundle = new Bundle();
        Networking.get().makeRequst(Request.Method.GET, url, new OnResponseListener<JSONObject>() {
            @Override
            public void onSucceed(final JSONObject response) {
                try {
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(response.toString());
                    // optInt returns 0 for a missing errno, so such a response takes this branch.
                    if (response.optInt("errno")==0){
                        // A missing array is stored as null, not skipped. A missing data object
                        // throws and is reported below as a failure.
                        JSONArray allP = json.getJSONObject("data").getJSONArray("allP");
                        JSONArray top = json.getJSONObject("data").getJSONArray("top");
                        JSONArray yesterday = json.getJSONObject("data").getJSONArray("yesterday");
                        JSONArray today = json.getJSONObject("data").getJSONArray("today");
                        JSONArray fansTop = json.getJSONObject("data").getJSONArray("fansTop");
                        JSONArray fansInfo = json.getJSONObject("data").getJSONArray("fansInfo");
                        // Each array gets its own key, so a subscriber can read one list without
                        // reparsing content.
                        bundle.putSerializable("allPArray", allP);
                        bundle.putSerializable("topArray", top);
                        bundle.putSerializable("yesterdayArray", yesterday);
                        bundle.putSerializable("todayArray", today);
                        bundle.putSerializable("fansTopArray", fansTop);
                        bundle.putSerializable("fansInfoArray", fansInfo);
                    }else if(response.optInt("errno") == 1007){
                        // A separate Bundle, so the clear message carries only its not-found text
                        // and none of the success or errno entries.
                        Bundle bundle1= new Bundle();
                        bundle1.putString("clear", "您查找的信息不存在");
                        EventBus.getDefault().post(new EventMessage(EventConstants.clearData, TAG, bundle1));
                    }
                    // Reached for every errno, so a non-zero code still posts success=false.
                    parseData(mContext, json, requestCode, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                    bundle.putBoolean("success", false);
                    EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
                }
            }
            @Override
            public void onError(QError error) {
                // A toast is shown only on network errors, not when the server returns a non-zero
                // errno.
                WidgetUtils.showTextToast(R.string.network_error);
                bundle.putBoolean("success", false);
                EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
            }
        });
    }

    /* 增幅加载 */
    public void getFansHdt(final Context mContext, final int requestCode, String url, String bgT,String limit) {
        final Bundle bundle = new Bundle();
        Map<String, String> map = new HashMap<String, String>();
        map.put("bgT", bgT);
        map.put("limit", limit);
        // bgT and limit go onto the URL here, and the same map is also passed to makeRequst.
        url = PhoneUtils.splitParamsWithUrlToInterface(url, map);
        Networking.get().makeRequst(Request.Method.GET, url, new OnResponseListener<JSONObject>() {
            @Override
            public void onSucceed(final JSONObject response) {
                try {
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(response.toString());
                    if (response.optInt("errno")==0){
                        // The list is kept only when its text is non-empty and not the word null;
                        // otherwise fansAddObj is absent while success may still be true.
                        if (!TextUtils.isEmpty(json.getJSONObject("data").getString("list"))
                           &&   !(json.getJSONObject("data").getString("list").equals("null"))
                           ) {
                            // Throws if list is an array, and the catch reports that as a failure.
                            com.alibaba.fastjson.JSONObject j = json.getJSONObject("data").getJSONObject("list");
                            bundle.putSerializable("fansAddObj", j);
                        }
                    }
                    parseData(mContext, json, requestCode, bundle);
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
        },map);
    }

    /* 历史播放增幅 */
    public void getPlayHdt(final Context mContext, final int requestCode, String url, String bgT,String limit) {
        final Bundle bundle = new Bundle();
        Map<String, String> map = new HashMap<String, String>();
        map.put("bgT", bgT);
        map.put("limit", limit);
        url = PhoneUtils.splitParamsWithUrlToInterface(url, map);
        Networking.get().makeRequst(Request.Method.GET, url, new OnResponseListener<JSONObject>() {
            @Override
            public void onSucceed(final JSONObject response) {
                try {
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(response.toString());
                    if (response.optInt("errno")==0){
                        if (!TextUtils.isEmpty(json.getJSONObject("data").getString("list"))
                                &&   !(json.getJSONObject("data").getString("list").equals("null"))) {
                            com.alibaba.fastjson.JSONObject j = json.getJSONObject("data").getJSONObject("list");
                            // The bundle key is the only output difference from getFansHdt; URL
                            // handling and checks match it.
                            bundle.putSerializable("playAddObj", j);
                        }
                    }
                    parseData(mContext, json, requestCode, bundle);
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
        },map);
    }

    /**
     * Same errno handling as FansEngine.parseData, but posts under this class's TAG. A missing
     * errno reads as 0. The bundle gets the full response text as content on success, or errno as
     * text on failure.
     */
    private void parseData(Context mContext, com.alibaba.fastjson.JSONObject content, int requestCode, Bundle bundle) {
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content.toJSONString());
            int resultCode = jsonObject.getIntValue("errno");
            if (resultCode == QConstants.REQUEST_OK) {
                bundle.putBoolean("success", true);
                bundle.putString("content", content.toJSONString());
                QLog.LOGD("接口处理成功");
            } else {
                String str = jsonObject.getString("errmsg");
                if (StringUtils.isEmpty(str)) {
                    QLog.LOGD("接口返回数据出错");
                }
                bundle.putBoolean("success", false);
                bundle.putString("errno", String.valueOf(resultCode));
            }
            // Posted with the caller's requestCode, whichever branch ran.
            EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
        } catch (Exception e) {
            // A failure here still posts success=false, so the subscriber receives a result.
            QLog.LOGI("" + e.toString());
            bundle.putBoolean("success", false);
            EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
        }
    }

}
