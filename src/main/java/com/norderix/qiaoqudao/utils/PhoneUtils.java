package com.norderix.qiaoqudao.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.norderix.qiaoqudao.app.MyApp;
import com.norderix.qiaoqudao.app.SettingsManager;
import com.norderix.qiaoqudao.constants.PreshConstants;

import java.util.Map;
import java.util.UUID;

public class PhoneUtils {

    private static long lastClickTime;

    /** True for a second tap within 800 ms of the last one that counted. */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 800 && time >= lastClickTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
    public static boolean checkMobile(Context context, String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /** Made once and kept under PreshConstants.UUID_KEY. */
    public static String getDeviceUniqueID() {
        MyApp app = MyApp.getApp();
        String id = SettingsManager.getString(app, PreshConstants.UUID_KEY);
        if (StringUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SettingsManager.setStringValue(app, PreshConstants.UUID_KEY, id);
        }
        return id;
    }

    /** The channel in the manifest's UMENG_CHANNEL meta-data, or "" without one. */
    public static String getUMENG_CHANNEL(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return StringUtils.nullStrToEmpty(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** url + "?k=v&k=v", the values as given. */
    public static String splitParamsWithUrlToInterface(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        String sep = "?";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(sep).append(entry.getKey()).append('=').append(entry.getValue());
            sep = "&";
        }
        return sb.toString();
    }
}
