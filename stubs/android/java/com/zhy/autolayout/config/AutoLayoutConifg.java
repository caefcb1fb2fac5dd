/*
 * Stand-in for the AutoLayout library (com.zhy.autolayout), which no reachable registry serves.
 * Layouts are written in px for the design size in the manifest meta-data (design_width,
 * design_height); the Auto* containers scale them to the screen. Only the members the app calls.
 */
package com.zhy.autolayout.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg sInstance = new AutoLayoutConifg();
    private boolean mUseDeviceSize;
    private int mDesignWidth;
    private int mDesignHeight;

    public static AutoLayoutConifg getInstance() {
        return sInstance;
    }

    public void useDeviceSize() {
        mUseDeviceSize = true;
    }

    /** Reads the design size from the manifest once; 0 when it is missing. */
    private void init(Context context) {
        if (mDesignWidth > 0) {
            return;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                mDesignWidth = meta.getInt("design_width");
                mDesignHeight = meta.getInt("design_height");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Screen width over design width, or 1 without a design size. */
    public float getWidthScale(Context context) {
        init(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return mDesignWidth > 0 ? (float) dm.widthPixels / mDesignWidth : 1f;
    }

    /** Screen height over design height, or 1 without a design size. */
    public float getHeightScale(Context context) {
        init(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return mDesignHeight > 0 ? (float) dm.heightPixels / mDesignHeight : 1f;
    }
}
