/*
 * A type-choice popup with eight text options, exactly one of which is highlighted, starting with
 * the first. Tapping an option highlights it, passes its displayed text to PopCheckListenner under
 * TAG_TYPE_POP and closes the popup. The no-argument dismiss then notifies PopDismissListenner
 * under TAG_TYPE_POP, while dismiss(false) closes silently. Both listeners are optional and
 * skipped while null.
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

public class TypeCheckPop extends PopupWindow implements View.OnClickListener,View.OnTouchListener{

    /**
     * Slots 0 to 7 map to view ids tv1 to tv8 in order; the array length bounds the highlight loop
     * in check.
     */
    private TextView[] textViews = new TextView[8];
    private PopCheckListenner popCheckListenner;

    public TypeCheckPop(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_check_type, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The interceptor's onTouch returns false, so no touch is consumed here.
        setTouchInterceptor(this);
        // A non-null transparent background lets PopupWindow handle outside touches and the back
        // key without drawing anything behind the layout.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        init();
        // Runs after init, since check touches all eight views; the first option starts
        // highlighted.
        check(0);
    }

    public void setTextCheckListenner(PopCheckListenner popCheckListenner) {
        this.popCheckListenner = popCheckListenner;
    }

    private void init() {
        textViews[0] = (TextView) getContentView().findViewById(R.id.checkout_type_tv1);
        textViews[1] = (TextView) getContentView().findViewById(R.id.checkout_type_tv2);
        textViews[2] = (TextView) getContentView().findViewById(R.id.checkout_type_tv3);
        textViews[3] = (TextView) getContentView().findViewById(R.id.checkout_type_tv4);
        textViews[4] = (TextView) getContentView().findViewById(R.id.checkout_type_tv5);
        textViews[5] = (TextView) getContentView().findViewById(R.id.checkout_type_tv6);
        textViews[6] = (TextView) getContentView().findViewById(R.id.checkout_type_tv7);
        textViews[7] = (TextView) getContentView().findViewById(R.id.checkout_type_tv8);

        textViews[0].setOnClickListener(this);
        textViews[1].setOnClickListener(this);
        textViews[2].setOnClickListener(this);
        textViews[3].setOnClickListener(this);
        textViews[4].setOnClickListener(this);
        textViews[5].setOnClickListener(this);
        textViews[6].setOnClickListener(this);
        textViews[7].setOnClickListener(this);

    }

    /**
     * Highlights slot i and resets the other seven; for i = 3 only the fourth view gets
     * check_bg_on.
     */
    private void check(int i) {
        for (int p = 0; p < textViews.length; p++) {
            textViews[p].setBackgroundResource(i == p ? R.drawable.check_bg_on : R.drawable.check_bg);
        }
    }

    @Override
    public void onClick(View v) {
        // Each id maps to its zero-based slot, so tv6 selects slot 5.
        switch (v.getId()) {
            case R.id.checkout_type_tv1:
                check(0);
                break;
            case R.id.checkout_type_tv2:
                check(1);
                break;
            case R.id.checkout_type_tv3:
                check(2);
                break;
            case R.id.checkout_type_tv4:
                check(3);
                break;
            case R.id.checkout_type_tv5:
                check(4);
                break;
            case R.id.checkout_type_tv6:
                check(5);
                break;
            case R.id.checkout_type_tv7:
                check(6);
                break;
            case R.id.checkout_type_tv8:
                check(7);
                break;
        }
        // The listener receives the option's displayed text rather than the slot index, so callers
        // match on text.
        if (popCheckListenner != null) {
            TextView textView = (TextView) v;
            popCheckListenner.onCheck(PopCheckListenner.TAG_TYPE_POP, textView.getText().toString());
        }
        // The overriding dismiss runs here, so every pick also notifies popDismissListenner.
        dismiss();

    }

    private PopDismissListenner popDismissListenner;

    public void setDismissListenner(PopDismissListenner popDismissListenner) {
        this.popDismissListenner = popDismissListenner;
    }

    /**
     * 消失的时候是否需要通知监听
     *
     * @param isBroadcast
     */
    public void dismiss(boolean isBroadcast) {
        // With false, the popup closes without notifying popDismissListenner.
        super.dismiss();
        // Notifies only when asked to and when a listener has been set.
        if (isBroadcast && popDismissListenner != null) {
            popDismissListenner.onDismiss(PopDismissListenner.TAG_TYPE_POP);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * PopupWindow's own closing on outside touch or the back key calls this override, so those
     * paths notify the dismiss listener as well.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        dismiss(true);
    }
}
