/*
 * Shows a full-width drop-down of five amount options from R.layout.popup_check_money and keeps
 * exactly one of them highlighted. A click highlights the tapped option, passes its displayed text
 * to the check listener with TAG_MONEY_POP, and closes the window. Closing through dismiss() also
 * notifies the dismiss listener; dismiss(false) closes without telling it.
 */
package com.milalio.jiekuanwang.jisuban.ui.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;

public class MoneyCheckPop extends PopupWindow implements View.OnClickListener, View.OnTouchListener {

    /**
     * Index i holds the view with id checkout_money_tv(i+1), and check() and onClick use the same
     * indexes.
     */
    private TextView[] textViews = new TextView[5];

    private PopCheckListenner popCheckListenner;
    private PopDismissListenner popDismissListenner;

    public MoneyCheckPop(Context context) {
        // The layout is inflated with a null parent, so the window's own width and height, set
        // below, decide its size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_check_money, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // onTouch always returns false, so every touch still goes through the popup's normal
        // handling.
        setTouchInterceptor(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
        // The first option starts highlighted. The highlight lives in the views' backgrounds, so
        // reopening this instance shows the last choice.
        check(0);
    }

    private void init() {
        textViews[0] = (TextView) getContentView().findViewById(R.id.checkout_money_tv1);
        textViews[1] = (TextView) getContentView().findViewById(R.id.checkout_money_tv2);
        textViews[2] = (TextView) getContentView().findViewById(R.id.checkout_money_tv3);
        textViews[3] = (TextView) getContentView().findViewById(R.id.checkout_money_tv4);
        textViews[4] = (TextView) getContentView().findViewById(R.id.checkout_money_tv5);
        textViews[0].setOnClickListener(this);
        textViews[1].setOnClickListener(this);
        textViews[2].setOnClickListener(this);
        textViews[3].setOnClickListener(this);
        textViews[4].setOnClickListener(this);
    }

    public void setTextCheckListenner(PopCheckListenner popCheckListenner) {
        this.popCheckListenner = popCheckListenner;
    }

    /**
     * Gives the view at position the "on" background and every other view the plain one; a
     * position outside 0 to 4 clears all highlights.
     */
    private void check(int position) {
        for (int i = 0; i < textViews.length; i++) {
            if (position == i) {
                textViews[i].setBackgroundResource(R.drawable.check_bg_on);
            } else {
                textViews[i].setBackgroundResource(R.drawable.check_bg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkout_money_tv1:
                check(0);
                break;
            case R.id.checkout_money_tv2:
                check(1);
                break;
            case R.id.checkout_money_tv3:
                check(2);
                break;
            case R.id.checkout_money_tv4:
                check(3);
                break;
            case R.id.checkout_money_tv5:
                check(4);
                break;
        }
        // The listener gets the tapped view's text, not its index. With no listener set, a click
        // still highlights the option and closes the window.
        if (popCheckListenner != null) {
            TextView textView = (TextView) v;
            popCheckListenner.onCheck(PopCheckListenner.TAG_MONEY_POP, textView.getText().toString());
        }
        dismiss();
    }

    public void setDismissListenner(PopDismissListenner listenner) {
        this.popDismissListenner = listenner;
    }

    /**
     * With isBroadcast false the window closes silently and the dismiss listener is not called.
     */
    public void dismiss(boolean isBroadcast) {
        super.dismiss();
        if (isBroadcast && popDismissListenner != null) {
            popDismissListenner.onDismiss(PopDismissListenner.TAG_MONEY_POP);
        }
    }

    @Override
    public void dismiss() {
        // dismiss() goes through dismiss(true), so every close made through this method, including
        // the one after a click, notifies the dismiss listener.
        super.dismiss();
        dismiss(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
