/*
 * Plain stand-in for the Bugly crash-report service (com.tencent.bugly): the served crashreport
 * artifact has no Bugly class, and the service itself can't be reached. It reports nothing.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
        Log.d("Bugly", "crash reporting stand-in, app id " + appId);
    }
}
