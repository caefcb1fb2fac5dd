/*
 * Static helpers over a single SharedPreferences file named by PrefConstants.NAME. The setters get
 * the file through getDefaultPreferences, which opens it from the MyApp instance, while most
 * getters open it from the given ctx. Both paths name the same private file, so values written by
 * one side are read by the other. Each setter commits synchronously before returning.
 */
package com.norderix.qiaoqudao.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SettingsManager {
    /**
     * The ctx argument only passes through to getDefaultPreferences, which does not use it, so
     * MyApp must already be created.
     */
    public static void setBooleanValue(Context ctx, String key, boolean value) {

        SharedPreferences prefs = getDefaultPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setIntValue(Context ctx, String key, int value) {

        SharedPreferences prefs = getDefaultPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setLongValue(Context ctx, String key, long value) {

        SharedPreferences prefs = getDefaultPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void setStringValue(Context ctx, String key, String value) {

        SharedPreferences prefs = getDefaultPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(PrefConstants.NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    /**
     * Returns the stored value, or the given default when the key is absent. If reading throws,
     * for example because the key holds a non-boolean value, the result is false and not the
     * default.
     */
    public static boolean getBoolean(Context ctx, String key, boolean value) {

        Log.d("SettingManegar", "key:" + key);
        boolean v = false;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(PrefConstants.NAME,
                    Context.MODE_PRIVATE);
            v = prefs.getBoolean(key, value);
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * Falls back to value when the key is absent. The two-argument form passes 0.
     */
    public static int getInt(Context ctx, String key, int value) {

        SharedPreferences prefs = ctx.getSharedPreferences(PrefConstants.NAME,
                Context.MODE_PRIVATE);
        return prefs.getInt(key, value);
    }

    public static int getInt(Context ctx, String key) {
        return getInt(ctx, key, 0);
    }

    /**
     * An absent key reads as 0 here and as null in getString.
     */
    public static long getLong(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(PrefConstants.NAME,
                Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    public static String getString(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(PrefConstants.NAME,
                Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    /**
     * Opens the file through MyApp.getApp, so any ctx works, including null, once the application
     * has been created.
     */
    public static SharedPreferences getDefaultPreferences(Context ctx) {
        return MyApp.getApp().getSharedPreferences(PrefConstants.NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Sound and vibration count as enabled until a false value is stored.
     */
    public static boolean getEnableSound(Context ctx) {
        return getDefaultPreferences(ctx).getBoolean(PrefConstants.ENABLE_SOUND,
                true);
    }

    public static boolean getEnableVibrate(Context ctx) {
        return getDefaultPreferences(ctx).getBoolean(PrefConstants.ENABLE_VIBRATE,
                true);
    }

    /**
     * Key names used in the preference file. The USER_* keys hold the account fields that Account
     * loads and saves.
     */
    public static class PrefConstants {

        public static final String NAME = "default";

        public static final String ENABLE_SOUND = "EnableSound";

        public static final String ENABLE_VIBRATE = "EnableVibrate";
        //存放用户标识符的key
        public static final String USER_ID_KEY = "com.qwbcg.android.account.uid";
        public static final String USER_LOGIN_STATE = "com.qwbcg.android.account.login_state";
        public static final String USER_SIGN_KEY_v2 = "com.qwbcg.android.account.user_sign_v2";
        public static final String USER_LOGIN_TYPE_KEY = "com.qwbcg.android.account.login_type";
        public static final String USER_NAME_KEY = "com.qwbcg.android.account.username";
        public static final String USER_DESCRIPT_KEY = "com.qwbcg.android.account.description";
        public static final String USER_HEAD_KEY = "com.qwbcg.android.account.head";
        public static final String USER_MOBILE_NUMBER = "user_mobile_number";

        public static final String USER_SEX_TYPE = "user_sex_type";
    }

}
