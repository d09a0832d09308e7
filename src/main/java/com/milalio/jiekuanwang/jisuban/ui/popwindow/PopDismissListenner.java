/*
 * Callback that reports, by tag, which popup has just closed.
 */
package com.milalio.jiekuanwang.jisuban.ui.popwindow;

public interface PopDismissListenner {

    int TAG_MONEY_POP = 1;
    int TAG_TYPE_POP = 2;
    int TAG_SORT_POP = 3;

    void onDismiss(int tag);

}
