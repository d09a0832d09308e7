/*
 * A one-line text view that scrolls new text in from below. The constructor makes this view its
 * own factory, so TextSwitcher creates two TextView children, and it installs 500 ms slide
 * animations. setText writes into the hidden child without switching, and next then brings that
 * child in.
 */
package com.milalio.jiekuanwang.jisuban.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 竖直滚动的文字：setText 把文字放到下一行，next 让它从下往上滚入
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory must run before any setText, because setText reads getChildAt on the children
        // the factory creates.
        setFactory(this);
        // RELATIVE_TO_SELF values are fractions of the view's height. The incoming line starts one
        // height below, and the outgoing line ends one height above.
        setInAnimation(scroll(1f, 0f));
        setOutAnimation(scroll(0f, -1f));
    }

    private Animation scroll(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        return textView;
    }

    /**
     * 设置下一行的文字：没有显示的那一行，按 getDisplayedChild() 取
     */
    @Override
    public void setText(CharSequence text) {
        ((TextView) getChildAt(getDisplayedChild() == 0 ? 1 : 0)).setText(text);
    }

    /**
     * 滚动到下一行
     */
    public void next() {
        // next only switches children, so call setText first; otherwise the hidden child's older
        // text scrolls back in.
        showNext();
    }
}
