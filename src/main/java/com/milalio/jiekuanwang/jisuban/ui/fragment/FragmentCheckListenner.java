/*
 * Callback that hands a single boolean flag through onCheckFrag.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

public interface FragmentCheckListenner {
    void onCheckFrag(boolean is);

}
