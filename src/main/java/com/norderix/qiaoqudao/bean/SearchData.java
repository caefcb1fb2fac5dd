/*
 * Serializable value object for one search result: an id, an aid, a title, a platform, a play
 * count and two time values, each a String with a plain getter and setter and no checks or
 * defaults.
 */
package com.norderix.qiaoqudao.bean;

import java.io.Serializable;

public class SearchData implements Serializable {
    private String id;
    private String aid;
    private String title;
    private String platform;
    /**
     * Stored as received text, so callers must parse it before comparing or adding play counts.
     */
    private String play_num;
    /**
     * Neither time field is parsed or validated here, so any format passes through unchanged.
     */
    private String a_create_time;
    private String add_t;

    public void setId(String id) {
        this.id = id;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public void setA_create_time(String a_create_time) {
        this.a_create_time = a_create_time;
    }

    public void setAdd_t(String add_t) {
        this.add_t = add_t;
    }

    public String getId() {
        return id;
    }

    public String getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlay_num() {
        return play_num;
    }

    public String getA_create_time() {
        return a_create_time;
    }

    public String getAdd_t() {
        return add_t;
    }
}
