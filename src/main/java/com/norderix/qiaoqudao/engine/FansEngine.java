/*
 * Fetches fan statistics as JSON with GET requests to caller-supplied URLs through the shared
 * Networking client, and reports each result as an EventMessage on the default EventBus, tagged
 * with the caller's requestCode and TAG. Each request method fills one Bundle, adds the parsed
 * payload when errno is 0, and then hands the whole response to parseData, which sets success plus
 * either content or errno and posts the message. A network error shows a toast and posts
 * success=false. A parsing exception posts the same without a toast. Results arrive
 * asynchronously, so callers must subscribe for their requestCode.
 */
package com.norderix.qiaoqudao.engine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.bean.FansNumData;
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

public class FansEngine {

    private  static FansEngine instance;
    public static String TAG = "FansEngine";

    /**
     * Creates the single instance on the first call; the lock is on SingletonUtils.class, the same
     * lock MainEngine.getInstance uses.
     */
    public static FansEngine getInstance(){
        if (instance == null) {
            synchronized (SingletonUtils.class){
                if (instance == null) {
                    instance = new FansEngine();
                }
            }
        }
        return instance;
    }

    /** 粉丝数量 */
    public void getFansByType(final Context mContext, final int requestCode, String url) {
        // The listener captures this Bundle, so the payload, the success flag and errno all
        // collect in it before it is posted.
        final Bundle bundle = new Bundle();
        Networking.get().makeRequst(Request.Method.GET, url, new OnResponseListener<JSONObject>() {
            @Override
            public void onSucceed(final JSONObject response) {
                try {
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(response.toString());
                    // optInt gives 0 when errno is missing, and parseData's getIntValue does the
                    // same, so a response without errno counts as success on both checks.
                    if (response.optInt("errno") == 0) {
                        com.alibaba.fastjson.JSONObject j = json.getJSONObject("data");
                        // If data is missing, j is null and this throws, so the catch posts
                        // success=false instead.
                        FansNumData data = JSON.parseObject(j.toJSONString(), FansNumData.class);
                        bundle.putSerializable("fansNumData", data);
                    }
                    // Runs for any errno, so an error response still posts, with success=false and
                    // errno as text.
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
        });
    }

    /* 增粉趋势 */
    public void getFansDataPtdDt(final Context mContext, final int requestCode, String url, String bgT,String limit) {
        final Bundle bundle = new Bundle();
        Map<String, String> map = new HashMap<String, String>();
        map.put("bgT", bgT);
        map.put("limit", limit);
        // bgT and limit are appended to the URL here, and the same map is also passed to
        // makeRequst.
        url = PhoneUtils.splitParamsWithUrlToInterface(url, map);
        Networking.get().makeRequst(Request.Method.GET, url, new OnResponseListener<JSONObject>() {
            @Override
            public void onSucceed(final JSONObject response) {
                try {
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(response.toString());
                    if (response.optInt("errno") == 0) {
                        // list is stored only if its text is neither empty nor the literal null,
                        // so an absent list leaves no fansData key while success can still be
                        // true; a list that is an array throws and posts a failure.
                        if (!TextUtils.isEmpty(json.getJSONObject("data").getString("list"))
                                && !(json.getJSONObject("data").getString("list").equals("null"))) {
                            com.alibaba.fastjson.JSONObject j = json.getJSONObject("data").getJSONObject("list");
                            bundle.putSerializable("fansData", j);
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
     * Reads errno from a copy parsed from content's JSON text. On REQUEST_OK it stores
     * success=true and the full response text as content. Otherwise it stores success=false and
     * errno as text, so 1007 becomes "1007". errmsg only decides which log line is written and
     * never reaches the bundle.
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
            EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
        } catch (Exception e) {
            // A failure while reading the response still posts success=false for requestCode.
            QLog.LOGI("" + e.toString());
            bundle.putBoolean("success", false);
            EventBus.getDefault().post(new EventMessage(requestCode, TAG, bundle));
        }
    }

}
