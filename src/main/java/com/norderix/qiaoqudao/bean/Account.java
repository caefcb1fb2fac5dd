/*
 * Holds the signed-in user's profile as one in-memory instance backed by the SettingsManager
 * preference file. The instance loads itself from preferences when first requested. Mobile login
 * fills it from the server response, and logout clears it. Both of these write every field back
 * through save and send local broadcasts telling listeners that user data, login state or balance
 * changed. The logged-out state uses an empty sign and the uid "-1".
 */
package com.norderix.qiaoqudao.bean;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.app.BroadcastConstants;
import com.norderix.qiaoqudao.app.MyApp;
import com.norderix.qiaoqudao.app.SettingsManager;
import com.norderix.qiaoqudao.constants.QConstants;
import com.norderix.qiaoqudao.network.Networking;
import com.norderix.qiaoqudao.network.OnResponseListener;
import com.norderix.qiaoqudao.utils.QError;
import com.norderix.qiaoqudao.utils.QLog;
import com.norderix.qiaoqudao.utils.WidgetUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Content:用户信息类
 */

public class Account {

    /**
     * Created lazily by get. MyApp must be created first, because the constructor loads from the
     * application context.
     */
    private static Account mInstance;

    private int sex;
    /**
     * Default used when a stored sign is missing.
     */
    private final String INVALID = "";

    private String user_sign = "";
    private String uid;
    private String user_name;
    private String mobile_number;
    private int mLoginType = 0;
    private String intro;
    private String avatar;
    private boolean loginState = false;


    private Account() {
        Context ctx = MyApp.getApp().getApplicationContext();
        load(ctx);
    }

    public static Account get() {
        if (mInstance == null)
            mInstance = new Account();
        return mInstance;
    }

    public void load(Context ctx) {
        SharedPreferences pref = SettingsManager.getDefaultPreferences(ctx);


        this.loginState = pref.getBoolean(SettingsManager.PrefConstants.USER_LOGIN_STATE, false);
        sex = pref.getInt(SettingsManager.PrefConstants.USER_SEX_TYPE, 0);

        // Sign and uid are read only for a logged-in user; otherwise they are reset to the
        // logged-out values. Name, intro, login type, avatar and phone are read in either case.
        if (this.loginState) {
            this.user_sign = pref.getString(SettingsManager.PrefConstants.USER_SIGN_KEY_v2, INVALID);
            // getString throws if the uid key holds a value of another type, so the code retries
            // it as a long. If that also fails, logout clears and saves all fields.
            try {
                this.uid = pref.getString(SettingsManager.PrefConstants.USER_ID_KEY, "-1");
            } catch (Exception e2) {
                try {
                    uid = String.valueOf(pref.getLong(SettingsManager.PrefConstants.USER_ID_KEY, -1));
                } catch (Exception e) {
                    logout(ctx);
                }

            }
        } else {
            this.user_sign = "";
            this.uid = "-1";
        }

        this.user_name = pref.getString(SettingsManager.PrefConstants.USER_NAME_KEY, "");
        this.intro = pref.getString(SettingsManager.PrefConstants.USER_DESCRIPT_KEY, null);
        this.setLoginType(pref.getInt(SettingsManager.PrefConstants.USER_LOGIN_TYPE_KEY, 0));
        this.avatar = pref.getString(SettingsManager.PrefConstants.USER_HEAD_KEY, null);
        this.mobile_number = pref.getString(SettingsManager.PrefConstants.USER_MOBILE_NUMBER, "");
    }

    /**
     * 退出登录
     */
    public void logout(Context ctx) {
        setLoginType(0);
        QLog.LOGD("test2:" + mLoginType);
        this.user_sign = "";
        this.uid = "-1";
        this.loginState = false;
        this.user_name = "";
        this.mobile_number = "";
        this.intro = null;
        this.avatar = null;
        save(ctx);
        //退出登录发送广播
        Intent intent = new Intent(BroadcastConstants.USER_DATA_UPDATE);
        intent.putExtra("login",false);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);


        Intent intent1 = new Intent(BroadcastConstants.UPDATE_USER_MONEY_INFO);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent1);

        //发送广播
        Intent intent2 = new Intent(BroadcastConstants.USER_LOGIN);
        intent2.putExtra("login",false);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent2);


    }

    /**
     * 判断用户是否登录
     */
    public boolean isLogined() {
        return loginState;
    }

    /**
     * Writes all nine fields in a single commit.
     */
    private void save(Context ctx) {
        SharedPreferences pref = SettingsManager.getDefaultPreferences(ctx);
        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean(SettingsManager.PrefConstants.USER_LOGIN_STATE, this.loginState);
        editor.putString(SettingsManager.PrefConstants.USER_SIGN_KEY_v2, this.user_sign);
        editor.putString(SettingsManager.PrefConstants.USER_NAME_KEY, user_name);
        editor.putString(SettingsManager.PrefConstants.USER_ID_KEY, this.uid);
        editor.putString(SettingsManager.PrefConstants.USER_DESCRIPT_KEY, this.intro);
        editor.putInt(SettingsManager.PrefConstants.USER_LOGIN_TYPE_KEY, this.mLoginType);
        editor.putString(SettingsManager.PrefConstants.USER_HEAD_KEY, this.avatar);
        editor.putString(SettingsManager.PrefConstants.USER_MOBILE_NUMBER, mobile_number);
        editor.putInt(SettingsManager.PrefConstants.USER_SEX_TYPE, sex);

        editor.commit();

    }

    private void setLoginType(int loginType) {
        mLoginType = loginType;
    }

    /**
     * Code 1 gives "男" and 2 gives "女". Any other value, including the stored default 0, gives an
     * empty string.
     */
    public String getSexString(){
        String sexString = "";
        if (sex == 1) {
            sexString = "男";
        } else if (sex == 2) {
            sexString = "女";
        }else {
            sexString = "";
        }
        return sexString;
    }

    public int getSexType() {
        return sex;
    }


    public String getAvatar() {
        return avatar;
    }

    /**
     * When logged in with an empty cached sign, the sign is reread from preferences. When logged
     * out, the cache is reset, so callers get an empty sign whenever loginState is false.
     */
    public String getUser_sign() {
        if (isLogined()) {
            if (user_sign.equals(""))
                user_sign = SettingsManager.getDefaultPreferences(MyApp.getApp()).getString(SettingsManager.PrefConstants.USER_SIGN_KEY_v2, "");
        } else {
            user_sign = "";
        }
        return user_sign;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_Mobile_Number() {
        return mobile_number;
    }

    public void setUser_Mobile_Number(String number) {
        mobile_number = number;
    }

    /**
     * Posts params to the mobile login endpoint. On success (errno 0 with a data object), it marks
     * the user logged in, shows a toast unless silence is set, stores the profile through
     * parseUserData and broadcasts USER_LOGIN. A nonzero errno shows errmsg in tv, so tv must not
     * be null. Every success callback ends by broadcasting DISMISS_DIALOG.
     */
    public void login_By_Mobile(final Context ctx, Map<String, String> params, final boolean silence, final TextView tv) {
        Networking.get().makeRequst(Request.Method.POST, QConstants.MOBILE_LOGIN, new OnResponseListener<JSONObject>() {
            @Override
            public void onSucceed(JSONObject response) {
                // Starts nonzero, so a response without a readable errno is treated as a failure.
                int status = 10;
                try {
                    status = response.getInt("errno");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (status == 0) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // Must be set before parseUserData, because its save persists loginState.
                        loginState = true;
                        if (!silence) {
                            WidgetUtils.showTextToast(R.string.bind_ok);
                        }
                        parseUserData(data, SNSUser.USER_TYPE_MOBILE, ctx,1);
                        //发送广播
                        Intent intent = new Intent(BroadcastConstants.USER_LOGIN);
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                    }
                } else {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(response.optString("errmsg"));
                }
                Intent intent1 = new Intent(BroadcastConstants.DISMISS_DIALOG);
                intent1.putExtra("login",true);
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent1);

            }

            @Override
            public void onError(QError error) {
                // Uses the application context, and still broadcasts USER_LOGIN after any toast.
                Context ctx = MyApp.getApp();
                if (!silence) {
                    //错误码2表示没有网络
                    if (error.getErrorCode() == QError.ERROR_NETWORK) {
                        WidgetUtils.showTextToast("没有网络连接，请检查网络设置");
                    } else {
                        WidgetUtils.showTextToast("用户名或密码错误");
                    }
                }
                System.out.println("BroadcastConstants.USER_LOGIN4");
                Intent intent = new Intent(BroadcastConstants.USER_LOGIN);
                intent.putExtra("login",true);
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
            }
        }, params);
    }

    /**
     * Copies the profile fields from a server data object. Missing keys become "", except intro,
     * which becomes null, and sex, which becomes 0. A platform below zero keeps the current login
     * type. The method broadcasts USER_DATA_UPDATE and then saves. It does not touch loginState,
     * so callers set that beforehand.
     */
    public void parseUserData(JSONObject data, int platform, Context ctx,int flag) {
        user_sign = data.optString("usign");
        user_name = data.optString("user_name", "");
        uid = data.optString("uid");
        intro = data.optString("intro", null);
        mobile_number = data.optString("mobile_number", "");
        sex = data.optInt("sex");
        avatar = data.optString("avatar", "");
        if (platform >= 0) {
            setLoginType(platform);
        }
        //发送广播
        Intent intent = new Intent(BroadcastConstants.USER_DATA_UPDATE);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        QLog.LOGD("test 解析数据:解析完成保存");
        save(ctx);
    }

}
