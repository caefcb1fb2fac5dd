/*
 * Serializable holder for a platform's play count and two fan counts, all Strings set and read
 * through plain accessors with no validation, so a null or non-numeric value is stored as given.
 */
package com.norderix.qiaoqudao.bean;

import java.io.Serializable;

/**
 * 类名:TopPlayData<br>
 * 这里写一下功能-热门视频
 */
public class TopPlayData implements Serializable {
    private String play_num;
    private String platform;
    /**
     * Kept apart from fans_all_num; neither value is derived from the other here.
     */
    private String fans_num;
    private String fans_all_num;

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlay_num() {
        return play_num;
    }

    public String getPlatform() {
        return platform;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public void setFans_all_num(String fans_all_num) {
        this.fans_all_num = fans_all_num;
    }

    public String getFans_num() {
        return fans_num;
    }

    public String getFans_all_num() {
        return fans_all_num;
    }

}
