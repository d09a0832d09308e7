/*
 * One recommended credit card: logo, name, applicant count, link murl and several reason strings.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

import java.util.List;

/**
 * 推荐信用卡
 */
public class JQY_XYK_entity {
    private int id;
    private String logo;
    private int count;
    private String name;
    private String murl;
    /**
     * reason holds several strings rather than one, and it is null until set.
     */
    private List<String> reason;

    /**
     * id can be set, but there is no getter, so nothing outside this class can read it back.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public List<String> getReason() {
        return reason;
    }

    public void setReason(List<String> reason) {
        this.reason = reason;
    }
}
