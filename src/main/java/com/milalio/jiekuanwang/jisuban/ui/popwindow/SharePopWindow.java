/*
 * A share panel that spans the full screen width and is one eighth of the screen height tall, with
 * four tappable entries. The window registers itself as the click listener for all four entries.
 * showPopupWindow toggles it, showing it at the bottom of the parent's window or dismissing it if
 * it is already open.
 */
package com.milalio.jiekuanwang.jisuban.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;

public class SharePopWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private TextView tv_friend, tv_weixin, tv_qq, tv_space;

    public SharePopWindow(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.share_pop, null);

        // Display sizes are in pixels; on a 1080×1920 screen the panel becomes 1080 wide and
        // 1920/8 = 240 tall.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(h / 8);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with the white background set below, lets a touch outside the panel close it.
        this.setOutsideTouchable(true);

        this.update();
        // 实例化一个白色的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        tv_friend = (TextView) contentView.findViewById(R.id.share_pop_tv_friend);
        tv_weixin = (TextView) contentView.findViewById(R.id.share_pop_tv_weixin);
        tv_qq = (TextView) contentView.findViewById(R.id.share_pop_tv_qq);
        tv_space = (TextView) contentView.findViewById(R.id.share_pop_tv_space);


        tv_friend.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_space.setOnClickListener(this);

    }

    /**
     * A second call while the panel is open closes it instead of showing it again. The offsets
     * come from the parent's layout params, the width as x and one eighth of the height as y.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM, parent.getLayoutParams().width,
                    parent.getLayoutParams().height / 8);

        } else {
            this.dismiss();
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {


            default:
                break;

        }


    }

}
