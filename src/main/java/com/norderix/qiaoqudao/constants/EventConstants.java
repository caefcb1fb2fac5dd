/*
 * Integer request codes, 1000 through 1018, that callers pass to the engine methods as requestCode
 * and that come back in each EventMessage posted on EventBus, letting subscribers match a message
 * to its request; each value must stay distinct.
 */
package com.norderix.qiaoqudao.constants;

public class EventConstants {
    public static final int getVideoL=1000;//今日视频总构成比例标题加载
    public static final int refreshVideoL=1001;//刷新今日视频
    public static final int getIndexP =1002;//数据看板
    public static final int postData =1003;//公用提交参数
    public static final int refreshData =1004;//通用刷新
    public static final int getFANSadd =1005;//FANS增长  ；历史增幅
    public static final int getPLAYadd =1006;//播放量增长   历史播放量增长
    public static final int getfansbytype =1007;//粉丝数量
    public static final int GETADDINFOH =1008;//各平台历史播放量addinfoh
    public static final int refreshADDINFOH =1009;//addinfoh刷新上一页
    public static final int getFansData =1010;//增粉趋势
    public static final int getPlayData =1011;//增量趋势
    public static final int getPlayDataTitle =1012;//视频播放加载
    public static final int refreshPlayDataTitle =1013;//刷新视频播放加载
    public static final int getAddDbyAid =1014;//根据aid获取播放详细数据
    public static final int refreshAddDbyAid =1015;//根据aid获取播放详细数据
    public static final int refreshMainVideoL =1016;//今日视频总构成比例标题加载
    public static final int getMainDVideoL =1017;//今日视频总构成比例标题加载
    /**
     * MainEngine posts this code itself, in addition to the caller's code, when getIndexP gets
     * errno 1007.
     */
    public static final int clearData =1018;//清除数据
}
