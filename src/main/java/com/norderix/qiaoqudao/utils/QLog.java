/*
 * Thin wrapper over android.util.Log that writes under one tag and drops null messages. Each
 * method logs only if debugLevel() is at least its DBG_ level. debugLevel() returns 100, above
 * every level, so LOGD, LOGI and LOGW all print. Returning 2 instead would silence only LOGD.
 */
package com.norderix.qiaoqudao.utils;

import android.util.Log;

/**
 * log utils.
 *
 */
public class QLog {

    public final static int DBG_LOGD = 1;
    public final static int DBG_LOGI = 2;
    public final static int DBG_LOGW = 3;
    public final static int DBG_LOGE = 4;
    public final static boolean slog2File = false;
    public final static String LOG_EXCEPTION_NAME = "exception.txt";

    private static final String TAG = "QWBCG";
    private static final long MAX_LOG_LEN = 1024 * 1024 * 3; // 3M

    public static int debugLevel() {
        // set DEBUG level
        return 100;
    }

    public static void LOGD(String msg) {
        if (msg != null && debugLevel() >= DBG_LOGD) {
            Log.d(TAG, msg);
        }
    }

    public static void LOGI(String msg) {
        if (msg != null && debugLevel() >= DBG_LOGI) {
            Log.i(TAG, msg);
        }
    }

    public static void LOGW(String msg) {
        if (msg != null && debugLevel() >= DBG_LOGW) {
            Log.w(TAG, msg);
        }
    }

}
