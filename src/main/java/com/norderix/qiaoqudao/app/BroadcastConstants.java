/*
 * Action strings for the local broadcast intents the app sends and listens for. For example,
 * Account sends USER_DATA_UPDATE, UPDATE_USER_MONEY_INFO, USER_LOGIN and DISMISS_DIALOG. Each
 * value acts as an intent action, so values must stay distinct.
 */
package com.norderix.qiaoqudao.app;

public class BroadcastConstants {

    //用户注册成功发送广播
    public static final String USER_REGISTER_SUCCEED = "user_register_succeed";

    //用户完善手机号码成功发送广播
    public static final String USER_MOBILE_BIND = "user_mobile_bind";

    //用户数据刷新时候发送广播
    public static final String USER_DATA_UPDATE = "user_data_update";

    //用户登录时候发送广播
    public static final String USER_LOGIN = "user_login";
    //退出dialog
    public static final String DISMISS_DIALOG = "diss_miss_dialog";
    //关闭输入activity以及子类
    public static final String FINISH_INPUT_ACTIVITY = "finish_input_activity";

    //更新用户金额信息
    public static final String UPDATE_USER_MONEY_INFO = "update_user_money_info";

    //网络状态改变需要做的事情
    public static final String SET_LOADING_IMAGE_ON_2G = "set_loading_image_on_2g";
}
