/*
 * Hands a list of ImageViews to BannerAdapter as its pages, with no paging logic of its own.
 */
package com.milalio.jiekuanwang.jisuban.ui.widget;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import top.daltelix.widget.bannerholder.adapters.BannerAdapter;

/**
 * SwitchBarView的图片页，按BannerAdapter的方式分页显示同一个ImageView集合
 */
public class MyPagerAdapter extends BannerAdapter {

    @SuppressWarnings("unchecked")
    public MyPagerAdapter(List<ImageView> imageViews) {
        // The two casts turn List<ImageView> into the List<View> that BannerAdapter takes; a cast
        // passes the same list object on.
        super((List<View>) (List<? extends View>) imageViews);
    }
}
