package com.norderix.qiaoqudao.utils;

import android.widget.Toast;

import com.norderix.qiaoqudao.app.MyApp;

/**
 * Short toasts on the application context, so they outlive the screen that shows them.
 */
public class WidgetUtils {

    public static void showTextToast(int resId) {
        Toast.makeText(MyApp.getApp(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showTextToast(String msg) {
        Toast.makeText(MyApp.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
