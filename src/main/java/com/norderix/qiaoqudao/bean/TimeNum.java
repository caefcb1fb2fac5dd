package com.norderix.qiaoqudao.bean;

import java.io.Serializable;

/**
 * One row of video/getAddDbyAid: a day and that day's plays, as the reply's strings. fastjson
 * maps by setter name.
 */
public class TimeNum implements Serializable {
    private String time;
    private String play_num;

    public void setTime(String time) {
        this.time = time;
    }

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public String getTime() {
        return time;
    }

    public String getPlay_num() {
        return play_num;
    }
}
