/*
 * Contract for supplying a layout id and setting up its inflated view.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import android.view.View;

public interface IFrag {
    int getLayout();
    void initView(View view);
}
