/*
 * Shows a centered toast built from a custom layout, reusing one static Toast so rapid calls
 * replace its text rather than queueing new toasts. The first call inflates the view with the
 * application context. Later calls find the text and background views inside that same view and
 * change only the text, the duration and, for short toasts, the background.
 */
package com.milalio.jiekuanwang.jisuban.ui.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milalio.jiekuanwang.jisuban.R;

/**
 * 自定义Toast
 */
public class MyToast {
    /**
     * Null until the first show call; afterwards every show method updates and reshows this
     * instance.
     */
    private static Toast mToast = null;

    /**
     * @param c       上下文
     * @param msg      显示消息
     * @param duration 显示时长
     */
    private static Toast showCustomerToast(Context c, String msg, int duration) {
        // Falls back to the default toast background drawable.
        return showCustomerToast(c, msg, duration, R.drawable.book_reading_toast_bg);
    }

    /**
     * @param c        上下文
     * @param msg      显示消息
     * @param duration 显示时长
     * @param resid    背景图片
     */
    private static Toast showCustomerToast(Context c, String msg, int duration, int resid) {
        // Inflated with no parent, so the root's layout attributes from XML are not applied.
        View layout = LayoutInflater.from(c).inflate(R.layout.my_customer_toast_layout, null);
        TextView textView = (TextView) layout.findViewById(R.id.chapterName);
        RelativeLayout relativeLayout = (RelativeLayout) layout.findViewById(R.id.custom_toast_rel);
        relativeLayout.setBackgroundResource(resid);
        textView.setText(msg);
        // The application context keeps the static toast from holding an Activity.
        Toast toast = new Toast(c.getApplicationContext());
        toast.setDuration(duration);
        //当显示长度不能满足需求时可用setMargin(float horizontalMargin, float verticalMargin) 对toast的边界进行微调
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);

        return toast;

    }

    /**
     * Toast长时显示
     *
     * @param c
     * @param msg
     */
    public static void showCustomerToastLong(Context c, String msg) {
        if (mToast == null) {
            mToast = showCustomerToast(c, msg, Toast.LENGTH_LONG);
        } else {
            // The long variant leaves the background as it was, so a toast last shown with a
            // custom resid keeps that background.
            TextView txt_msg = (TextView) mToast.getView().findViewById(R.id.chapterName);
            txt_msg.setText(msg);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();
    }

    /**
     * Toast短时显示
     *
     * @param c
     * @param msg
     */
    public static void showCustomerToastShot(Context c, String msg) {
        showCustomerToastShot(c, msg, R.drawable.book_reading_toast_bg);
    }

    /**
     * Toast短时显示
     *
     * @param c
     * @param msg
     * @param resid 背景图片
     */
    public static void showCustomerToastShot(Context c, String msg, int resid) {
        if (mToast == null) {
            mToast = showCustomerToast(c, msg, Toast.LENGTH_SHORT, resid);
        } else {
            mToast.getView().findViewById(R.id.custom_toast_rel).setBackgroundResource(resid);
            TextView txt_msg = (TextView) mToast.getView().findViewById(R.id.chapterName);
            txt_msg.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

}
