/*
 * Builds the server URLs the engines request by appending controller and action paths to one host
 * string during static initialization, and holds the errno value that counts as success.
 */
package com.norderix.qiaoqudao.constants;

public class QConstants {

    /**
     * 接口
     */
    public static int REQUEST_OK=0;

    /** 切换真实环境的区别 switchEnvironment */
    public static final boolean switchEnvironment =true;
    /**
     * Static fields initialize in textual order, so this must stay above NEWSERVICE, or the URLs
     * would be built from a null host; getHost() sets NEWHOST and returns the same string, so the
     * field holds it either way.
     */
    private static  String NEWHOST = getHost();
    public static final String NEWSERVICE = NEWHOST + "index.php/Mobile/";
    public static final String VIDEO = NEWSERVICE + "video/";
    public static final String FANS = NEWSERVICE + "Fans/";
    public static final String USER = NEWSERVICE + "user/";

    public static  String getHost() {
        NEWHOST = "http://stats.example/";
        return "http://stats.example/";
    }

    /* 登录 */
    public static final String MOBILE_LOGIN = USER + "mobileLogin";
    /** 今日视频总播放量构成比例 -- 饼图*/
    public static final String GETVIDEOL = VIDEO + "getVideoL";
    /** 数据看板*/
    public static final String GETINDEXP = VIDEO + "getIndexP";
    /** 增幅加载*/
    public static final String GETFANSPTHDT = FANS + "getPthDt";
    /** 历史增量加载*/
    public static final String GETPLAYPTHDT = VIDEO + "getPthDt";
    /** 粉丝数量*/
    public static final String GETFANSBYTYPE = FANS + "getFansByType";
    /** 历史播放增幅*/
    public static final String GETADDINFOH = VIDEO + "getAddinfoH";
    /** 视频播放加载*/
    public static final String GETADDINFODATA = VIDEO + "getAddinfo";
    /** 增粉趋势*/
    public static final String GETFANSDATAPTDDT = FANS + "getPtdDt";
    /** 增量趋势*/
    public static final String GETPLAYDATAPTDDT = VIDEO + "getPtdDt";
    /** 根据各平台各type的数据*/
    public static final String getadddbyaid = VIDEO + "getAddDbyAid";
}
