/*
 * Plain stand-in for the Umeng analytics service (com.umeng.analytics): the served 6.x releases
 * have no AnalyticsConfig.setChannel, and the service itself can't be reached.
 */
package com.umeng.analytics;

public class AnalyticsConfig {
    private static String sChannel;

    public static void setChannel(String channel) {
        sChannel = channel;
    }
}
