/*
 * One loan-guide item: logo, title, second title mtitle and link murl, each with a plain getter
 * and setter.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

/**
 * 贷款攻略
 */
public class GongLue_entity {
    private String logo;
    private String title;
    private String mtitle;
    private String murl;
    /**
     * reason is an int here, while JQY_DK_entity keeps reason as a String and JQY_XYK_entity keeps
     * it as a list of strings.
     */
    private int reason;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMtitle() {
        return mtitle;
    }

    public void setMtitle(String mtitle) {
        this.mtitle = mtitle;
    }

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }
}
