/*
 * A plain bean with an empty constructor and setters, plus a two-field constructor; being
 * Serializable, it can travel in an Intent extra or a Bundle.
 */
package com.norderix.qiaoqudao.bean;

import java.io.Serializable;

/**
 * One platform id and its count, both as the reply's strings.
 */
public class PlatNumAdd implements Serializable {
    private String plat;
    private String num;

    public PlatNumAdd() {
    }

    public PlatNumAdd(String plat, String num) {
        this.plat = plat;
        this.num = num;
    }

    public String getPlat() {
        return plat;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
