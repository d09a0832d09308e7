/*
 * One bank or credit card entry: logo, name, info text and two links, murl and surl, each with a
 * plain getter and setter.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

/**
 * 银行（信用卡）
 */
public class JiLuXinYongKa_entity {
    private String logo;
    private String name;
    private String info;
    /**
     * murl and surl are independent Strings, and this class sets no rule between them.
     */
    private String murl;
    private String surl;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }
}
