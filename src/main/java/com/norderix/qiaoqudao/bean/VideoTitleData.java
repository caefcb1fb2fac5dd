/*
 * Serializable holder for a video's title, platform, play count and two time values; every field
 * is a String that stays null until its setter is called, and nothing here checks or converts the
 * values.
 */
package com.norderix.qiaoqudao.bean;

import java.io.Serializable;

public class VideoTitleData  implements Serializable{
    private String title;
    private String platform;
    private String a_create_time;
    private String add_t;
    /**
     * Text rather than a number, so sorting by it needs parsing first; as strings, "9" sorts after
     * "10".
     */
    private String play_num;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setA_create_time(String a_create_time) {
        this.a_create_time = a_create_time;
    }

    public void setAdd_t(String add_t) {
        this.add_t = add_t;
    }

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public String getTitle() {
        return title;
    }

    public String getPlatform() {
        return platform;
    }

    public String getA_create_time() {
        return a_create_time;
    }

    public String getAdd_t() {
        return add_t;
    }

    public String getPlay_num() {
        return play_num;
    }
}
