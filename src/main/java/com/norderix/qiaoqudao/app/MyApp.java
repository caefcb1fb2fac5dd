/*
 * Application subclass that sets up shared services when the process starts and holds app-wide
 * state. That state is a static instance reachable through getApp, a Volley request queue, a
 * cached version code and a list of open activities. onCreate must have run before any caller
 * relies on getApp or the request queue.
 */
package com.norderix.qiaoqudao.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.norderix.qiaoqudao.network.Networking;
import com.norderix.qiaoqudao.utils.QLog;
import com.tencent.bugly.Bugly;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

    public boolean startDebugMode = false;
    /**
     * Created in onCreate and null until then.
     */
    private RequestQueue mNewRequestQueue;

    //所有的Activity
    private List<Activity> mActivityList = new ArrayList<>();

    //保存app的版本信息
    public int VERSION_CODE = 0;

    private static MyApp mApp;

    public static MyApp getApp() {
        return mApp;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        AutoLayoutConifg.getInstance().useDeviceSize();
        // Set before Networking.createInstance and the Volley queue are built, so code reached
        // from them can already call getApp.
        mApp = this;
        Networking networking = Networking.createInstance(mApp);
        networking.start();
        mNewRequestQueue = Volley.newRequestQueue(this);
        //bugly初始化
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }


    public int getVersionCode() {
        // Zero means the version has not been read yet. If the package lookup fails, the value
        // stays 0 and the lookup is tried again on the next call.
        if (0 == VERSION_CODE) {
            try {
                VERSION_CODE = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return VERSION_CODE;
    }

    public void addActivity(Activity mActivity) {
        mActivityList.add(mActivity);
        QLog.LOGD("mActivityList的长度===" + mActivityList.size());
    }

    /**
     * Finishes each tracked non-null activity. Entries leave the list only through removeActivity.
     */
    public void removeAllActivity() {
        if (mActivityList != null && mActivityList.size() > 0) {
            for (Activity activity : mActivityList) {
                QLog.LOGD("mActivityList的长度==1=" + mActivityList.size());
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    public RequestQueue getmNewRequestQueue() {
        return mNewRequestQueue;
    }




}
