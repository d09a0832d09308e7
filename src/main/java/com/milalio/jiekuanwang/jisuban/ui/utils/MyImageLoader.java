/*
 * Loads a URL into an ImageView through Picasso's application-context instance, sized to the
 * view's layout params.
 */
package com.milalio.jiekuanwang.jisuban.ui.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * picasso 加载工具类
 */

public class MyImageLoader {

    public static void picassoImage(ImageView imageView, String url) {
        ViewGroup.LayoutParams para =  imageView.getLayoutParams();
        // RGB_565 uses two bytes per pixel, and centerInside fits the image within that size while
        // keeping its aspect ratio.
        Picasso.with(imageView.getContext().getApplicationContext()).load(url).resize(para.width,para.height).config(Bitmap.Config.RGB_565).centerInside().into(imageView);
    }

}
