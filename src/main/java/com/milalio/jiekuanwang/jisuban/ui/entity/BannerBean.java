/*
 * Parsed banner response: status and msg come from BaseBean, and data lists the banners, each with
 * an image path and the link to open on tap.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

import java.util.List;

/**
 * 轮播图接口返回的数据
 */
public class BannerBean extends BaseBean {
    private List<Datas> data;

    public List<Datas> getData() {
        return data;
    }

    public static class Datas {
        // 图片路径
        private String img;
        // 点击跳转的链接
        private String murl;

        public String getImg() {
            return img;
        }

        public String getMurl() {
            return murl;
        }
    }
}
