/*
 * One recommended loan product: id, logo, name, applicant count and reason text, all with plain
 * getters and setters.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

/**
 * 首页推荐借款产品
 */
public class JQY_DK_entity {
    private int id;
    private String logo;
    private String name;
    private int count;
    /**
     * reason here is a single String, unlike the String list in JQY_XYK_entity.
     */
    private String reason;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
