/*
 * ViewPager whose one-argument setCurrentItem passes straight to the parent, so it behaves like a
 * plain ViewPager.
 */
package com.milalio.jiekuanwang.jisuban.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SwitchViewPager extends ViewPager {

    public SwitchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchViewPager(Context context) {
        super(context);
    }

    /**
     * The overload with an animate flag is inherited unchanged.
     */
    @Override
    public void setCurrentItem(int item) {

        super.setCurrentItem(item);
    }
}
