/*
 * Builds Volley requests that carry a signature header. getHeaders puts the user sign and a
 * millisecond timestamp, together with the form parameters from getParams, into one key-sorted
 * map. addSign then hashes the concatenated values with SHA-1 between a fixed prefix and the
 * suffix "sign". Device, channel and version headers are added afterwards and are not signed.
 * Subclasses parse the response, and deliverResponse passes the result to the success listener.
 */
package com.norderix.qiaoqudao.network;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.norderix.qiaoqudao.app.MyApp;
import com.norderix.qiaoqudao.bean.Account;
import com.norderix.qiaoqudao.utils.PhoneUtils;
import com.norderix.qiaoqudao.utils.QLog;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class BaseRequest<T> extends Request<T> {
    /**
     * 正确数据的时候回掉用
     */
    private final Response.Listener<T> mListener;
    /**
     * Stays null with the constructors that take no map, and getParams then falls back to the base
     * class result.
     */
    private Map<String, String> mParams;

    public BaseRequest(int method, String mUrl, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, mUrl, errorListener);
        mListener = listener;
    }

    public BaseRequest(int method, String mUrl, Response.Listener<T> listener,
                       Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, mUrl, errorListener);
        mListener = listener;
        this.mParams = params;
    }
    public  BaseRequest(String url, Response.Listener<T> listener,
                        Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }


    /* 在请求头中加入用户标识、时间戳、签名及设备信息
   */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headerParams  = new HashMap<String, String>();
        String usersign = Account.get().getUser_sign();
        String timestamp = System.currentTimeMillis() + "";
        headerParams.put("usersign", usersign);
        headerParams.put("timestamp", timestamp);
        // Sorting by key fixes the concatenation order: with page=2, timestamp 1700 and usersign
        // u, the signed string is "21700u". A parameter named usersign or timestamp replaces that
        // value in the signed string only, not in the header.
        TreeMap<String,String> params = new TreeMap<String, String>();
        params.putAll(headerParams);
        if (getParams() == null){
            QLog.LOGD("BaseRequest:is null");
        }else{
            QLog.LOGD("BaseRequest:"+getParams().keySet().toString());
            params.putAll(getParams());
        }

        QLog.LOGD("params"+params.keySet().toString());

        headerParams.put("sign",addSign(params));
        Map<String, String> p = super.getHeaders();
        if (p != null){
            // Base-class headers added here overwrite usersign, timestamp or sign if they share a
            // name.
            headerParams.putAll(p);
        }

        headerParams.put("deviceid", PhoneUtils.getDeviceUniqueID());
        headerParams.put("appchannel",  "qqd_" + PhoneUtils.getUMENG_CHANNEL(MyApp.getApp()));
        headerParams.put("versionid", "" + MyApp.getApp().getVersionCode());
        return headerParams;
    }

    /**
     * Values are joined in the map's key order with no separator. The result is the lowercase hex
     * SHA-1 of prefix + values + "sign", or an empty string when SHA-1 is unavailable.
     */
    public String addSign(TreeMap<String,String> paramList){
        StringBuilder sb = new StringBuilder();

        Object[] sortedKeys = paramList.keySet().toArray();
        //参数拼接
        for (int i = 0; i < sortedKeys.length; i++) {
            sb.append(paramList.get(sortedKeys[i]));
        }
        String key = "SIGN_KEY_PLACEHOLDER";
        String value = "sign";
        String sign = "";
        //sha加密
        try {
            sign = BaseRequest.getDigestMsg(key+sb.toString()+value);
        } catch (NoSuchAlgorithmException e) {
            Log.e("BaseRequest","addSign is error");
            // SHA-1: 算法实现不存在的异常
            e.printStackTrace();
        }

        return sign;
    }

    /* 获得sha1加密串的方法
                 * @param val   需要被加密的字符串
                 */
    public static String getDigestMsg(String val) throws NoSuchAlgorithmException {
        MessageDigest msg = MessageDigest.getInstance("SHA-1");

        try {
            msg.update(val.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        QLog.LOGD("msg = " + msg);
        //将input摘要
        byte[] digest = msg.digest();

        StringBuffer hexString = new StringBuffer();

        for (int i = 0; i < digest.length; i++) {
            //为了转16进制，把byte数据转到int类型
            String shaHex = Integer.toHexString(digest[i] & 0xFF);
            if (shaHex.length() < 2) {
                //转16进制后如果长度小于2， 在字符串前面填0，避免长度为1 ，造成丢失
                hexString.append(0);
            }
            //转16进制后的字符串添加到StringBuffer
            hexString.append(shaHex);
        }
        return hexString.toString();
    }

    /* 重载getParams()方法发送请求时则会将params中的参数一同发送
   *
   * @see com.android.volley.Request#getParams()
   */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A non-null mParams replaces the base result outright, so getHeaders signs exactly the
        // map this returns.
        Map<String, String> p = super.getParams();
        if (mParams != null) {
            p = mParams;
        } else {
            QLog.LOGD("mParams is null");
        }
        return p;
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}
