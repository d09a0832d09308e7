/*
 * Plain data holder for one banner entry with one int and three String fields; nothing validates
 * them, so unset Strings stay null and id stays 0.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

/**
 * 轮播图数据
 */

public class BannerEntity {
    // 唯一标识ID
    private int id;
    // 轮播图片地址
    private String img;
    // 点击跳转的链接
    private String murl;
    // 简介
    private String info;

    /**
     * Unset String fields print as the text null, since string concatenation converts a null
     * reference that way.
     */
    @Override
    public String toString() {
        return "BannerEntity{" +
                "id=" + id +
                ", img='" + img + '\'' +
                ", murl='" + murl + '\'' +
                ", info='" + info + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
