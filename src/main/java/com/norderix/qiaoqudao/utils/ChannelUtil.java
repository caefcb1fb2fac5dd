package com.norderix.qiaoqudao.utils;

import android.content.Context;

public class ChannelUtil {

    /** The app's channel, the same value that PhoneUtils.getUMENG_CHANNEL gives. */
    public static String getChannel(Context context) {
        return PhoneUtils.getUMENG_CHANNEL(context);
    }
}
