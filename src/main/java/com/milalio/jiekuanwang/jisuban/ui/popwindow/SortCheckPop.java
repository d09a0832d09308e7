/*
 * A sort-choice popup with five text options, exactly one of which is highlighted, starting with
 * the first. Tapping an option highlights it, passes its displayed text to PopCheckListenner under
 * TAG_SORT_POP, then closes the popup. Closing through the no-argument dismiss also notifies
 * PopDismissListenner under TAG_SORT_POP, while dismiss(false) closes without that notice. Both
 * listeners are optional and skipped while null.
 */
package com.milalio.jiekuanwang.jisuban.ui.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;

public class SortCheckPop extends PopupWindow implements View.OnClickListener,View.OnTouchListener{

    /**
     * Index order matches view ids tv1 to tv5 and the index passed to check.
     */
    private TextView[] textViews = new TextView[5];
    private PopCheckListenner popCheckListenner;

    public SortCheckPop(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_check_sort, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // onTouch returns false, so the interceptor never consumes an event and touches reach the
        // normal handling.
        setTouchInterceptor(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        init();
        // Must follow init, because check dereferences every array slot.
        check(0);
    }

    public void setTextCheckListenner(PopCheckListenner popCheckListenner) {
        this.popCheckListenner = popCheckListenner;
    }

    private void init() {
        textViews[0] = (TextView) getContentView().findViewById(R.id.checkout_sort_tv1);
        textViews[1] = (TextView) getContentView().findViewById(R.id.checkout_sort_tv2);
        textViews[2] = (TextView) getContentView().findViewById(R.id.checkout_sort_tv3);
        textViews[3] = (TextView) getContentView().findViewById(R.id.checkout_sort_tv4);
        textViews[4] = (TextView) getContentView().findViewById(R.id.checkout_sort_tv5);

        textViews[0].setOnClickListener(this);
        textViews[1].setOnClickListener(this);
        textViews[2].setOnClickListener(this);
        textViews[3].setOnClickListener(this);
        textViews[4].setOnClickListener(this);
    }

    /**
     * Highlights slot i and resets the rest; an i outside 0 to 4 leaves none highlighted.
     */
    private void check(int i) {
        for (int p = 0; p < textViews.length; p++) {
            textViews[p].setBackgroundResource(i == p ? R.drawable.check_bg_on : R.drawable.check_bg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkout_sort_tv1:
                check(0);
                break;
            case R.id.checkout_sort_tv2:
                check(1);
                break;
            case R.id.checkout_sort_tv3:
                check(2);
                break;
            case R.id.checkout_sort_tv4:
                check(3);
                break;
            case R.id.checkout_sort_tv5:
                check(4);
                break;
        }
        // The listener receives the option's displayed text, not its index.
        if (popCheckListenner != null) {
            TextView textView = (TextView) v;
            popCheckListenner.onCheck(PopCheckListenner.TAG_SORT_POP, textView.getText().toString());
        }
        // Goes through the overriding dismiss, so the dismiss listener is notified after every
        // pick.
        dismiss();

    }

    private PopDismissListenner dismissListenner;

    public void setDismissListenner(PopDismissListenner dismissListenner) {
        this.dismissListenner = dismissListenner;
    }

    /**
     * 消失的时候是否需要发送广播
     *
     * @param isBroadcast
     */
    public void dismiss(boolean isBroadcast) {
        // Passing false closes the popup without notifying dismissListenner.
        super.dismiss();
        if (isBroadcast && dismissListenner != null) {
            dismissListenner.onDismiss(PopDismissListenner.TAG_SORT_POP);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Outside touches and the back key also arrive through this method, so they notify the dismiss
     * listener too.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        dismiss(true);
    }
}
