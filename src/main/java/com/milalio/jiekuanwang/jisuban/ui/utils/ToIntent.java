/*
 * Starts two screens. toWebView opens WebViewActivity on a URL, and toLogin opens LoginActivity
 * with tag 2 and the URL to use after login.
 */
package com.milalio.jiekuanwang.jisuban.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.milalio.jiekuanwang.jisuban.ui.activity.LoginActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.WebViewActivity;

/**
 * 页面跳转
 */
public class ToIntent {

    /**
     * 打开网页
     */
    public void toWebView(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        // No new-task flag is added, so context should be an Activity; starting an activity from
        // any other context needs that flag.
        context.startActivity(intent);
    }

    /**
     * 去登录，登录成功后打开url（tag 2）
     */
    public void toLogin(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 2);
        bundle.putString("url", url);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
