/*
 * Serializable holder for fan counts, kept as four strings with plain setters and getters. Nothing
 * is parsed or checked, so each value is null until its setter runs, and callers convert numbers
 * themselves.
 */
package com.norderix.qiaoqudao.bean;

import java.io.Serializable;

/**
 * Content: 粉丝数
 */

public class FansNumData implements Serializable {

    private String fans_num;
    private String yes_num;
    private String plusToday;
    private String plusYesteday;

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public void setYes_num(String yes_num) {
        this.yes_num = yes_num;
    }

    public void setPlusToday(String plusToday) {
        this.plusToday = plusToday;
    }

    public void setPlusYesteday(String plusYesteday) {
        this.plusYesteday = plusYesteday;
    }

    public String getFans_num() {
        return fans_num;
    }

    public String getYes_num() {
        return yes_num;
    }

    public String getPlusToday() {
        return plusToday;
    }

    public String getPlusYesteday() {
        return plusYesteday;
    }

}
