/*
 * Base type for list item holders that display an entity of type T.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter.holder;

import android.view.View;

public abstract class BaseViewHoler<T> {
    public BaseViewHoler(View viewGroup) {
    }

    public abstract void setEntity2Holer(T data);
}
