/*
 * Static lookups that turn numeric codes into display text: a content-platform id into its Chinese
 * platform name, and a day-of-week number into its Chinese weekday name. Both return an empty
 * string for any code they do not list.
 */
package com.norderix.qiaoqudao.utils;

public class CommonUtils {
    /**
     * Ids 1 to 20 each map to one platform name. Zero, negatives and ids above 20 fall to default
     * and yield "". A new platform needs its own case with the next id.
     */
    public static String getPlatForm(int id){
        String plat = "";
        switch (id){
            case 1:
                plat = "优酷视频";
                break;
            case 2:
                plat = "爱奇艺";
                break;
            case 3:
                plat = "乐视视频";
                break;
            case 4:
                plat = "腾讯视频";
                break;
            case 5:
                plat = "美拍";
                break;
            case 6:
                plat = "今日头条";
                break;
            case 7:
                plat = "秒拍";
                break;
            case 8:
                plat = "哔哩哔哩";
                break;
            case 9:
                plat = "搜狐";
                break;
            case 10:
                plat = "天天快报";
                break;
            case 11:
                plat = "一点资讯";
                break;
            case 12:
                plat = "土豆视频";
                break;
            case 13:
                plat = "爆米花";
                break;
            case 14:
                plat = "酷6视频";
                break;
            case 15:
                plat = "北京时间";
                break;
            case 16:
                plat = "微视";
                break;
            case 17:
                plat = "小影";
                break;
            case 18:
                plat = "百思不得姐";
                break;
            case 19:
                plat = "内涵段子";
                break;
            case 20:
                plat = "YY";
                break;
            default:
                break;
        }
        return plat;
    }
    /**
     * Numbering starts on Sunday: 1 gives 星期日 (Sunday), 2 gives 星期一 (Monday) and 7 gives 星期六
     * (Saturday). This is the same order as java.util.Calendar's DAY_OF_WEEK values, so a
     * Calendar.get(Calendar.DAY_OF_WEEK) result can be passed straight in.
     */
    public static String getWeek(int id){
        String week = "";
        switch (id){
            case 1:
                week = "星期日";
                break;
            case 2:
                week = "星期一";
                break;
            case 3:
                week = "星期二";
                break;
            case 4:
                week = "星期三";
                break;
            case 5:
                week = "星期四";
                break;
            case 6:
                week = "星期五";
                break;
            case 7:
                week = "星期六";
                break;
            default:
                break;
        }
        return week;
    }
}
