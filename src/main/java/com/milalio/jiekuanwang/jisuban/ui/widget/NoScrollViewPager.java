/*
 * A ViewPager whose swipe gestures can be switched off through setNoScroll, so that page changes
 * come only from code such as setCurrentItem.
 */
package com.milalio.jiekuanwang.jisuban.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止手势滑动的ViewPager，页面只由代码切换
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * False by default, so swiping works until setNoScroll(true) is called.
     */
    private boolean noScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While noScroll is set, the short circuit skips the superclass, so the touch goes
        // unhandled and the page does not move.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here also leaves touches to the child views instead of letting the pager
        // take them.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
