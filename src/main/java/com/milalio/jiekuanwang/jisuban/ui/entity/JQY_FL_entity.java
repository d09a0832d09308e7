/*
 * One loan category: id, logo, name and profile text. It has only getters, so its fields keep the
 * values they got at creation.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

/**
 * 借款分类
 */
public class JQY_FL_entity {
    private int id;
    private String logo;
    private String name;
    private String profile;

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }
}
