/*
 * Shows plain and custom toasts from any thread. Each method posts its work to a Handler on the
 * main Looper, so the toast is queued and appears later, not inside the call.
 */
package com.milalio.jiekuanwang.jisuban.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示工具类。网络回调在工作线程中调用，所以提示都转到主线程显示。
 */
public class ToastUtils {

    /**
     * 普通提示
     */
    public static void say(final Context context, final String msg) {
        // Each call makes a new Handler on the main Looper. The context stays referenced until the
        // posted Runnable has run.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 自定义提示，默认背景
     */
    public static void sayToast(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MyToast.showCustomerToastShot(context, msg);
            }
        });
    }

    /**
     * 自定义提示
     *
     * @param resid 背景（颜色或图片资源）
     */
    public static void sayToast(final Context context, final String msg, final int resid) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MyToast.showCustomerToastShot(context, msg, resid);
            }
        });
    }
}
