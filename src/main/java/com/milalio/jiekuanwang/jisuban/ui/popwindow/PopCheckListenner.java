/*
 * Callback that reports a selected option name, tagged with the popup that sent it.
 */
package com.milalio.jiekuanwang.jisuban.ui.popwindow;

public interface PopCheckListenner {

    int TAG_MONEY_POP = 1;
    int TAG_TYPE_POP = 2;
    int TAG_SORT_POP = 3;

    void onCheck(int tag, String name);

}
