/*
 * A loading dialog built from dialog_loading. Its message can be changed with setLoadingText once
 * construction is done.
 */
package com.milalio.jiekuanwang.jisuban.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;

/**
 * 加载中对话框。dismiss 可以在网络回调的工作线程中调用，Dialog 会转到主线程执行。
 */
public class LoadDialog extends Dialog {

    private TextView tvLoading;

    public LoadDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        // Taps outside the dialog don't close it, but the back key still can, because cancelable
        // keeps its default.
        setCanceledOnTouchOutside(false);
        tvLoading = (TextView) findViewById(R.id.loading_tv_text);
    }

    public void setLoadingText(String text) {
        tvLoading.setText(text);
    }
}
