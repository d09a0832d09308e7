/*
 * Sets SearchMoneyHolder's tvNum, tvName and imgLogo from the source view by id, each one required
 * and type-checked by the Finder, and clears them again on unbind. After unbind the target is
 * null, so a second call throws IllegalStateException.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.milalio.jiekuanwang.jisuban.R;

public class SearchMoneyHolder_ViewBinding<T extends SearchMoneyHolder> implements Unbinder {
  protected T target;

  public SearchMoneyHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvNum = finder.findRequiredViewAsType(source, R.id.gv_item_money_tv_num, "field 'tvNum'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.gv_item_money_tv_name, "field 'tvName'", TextView.class);
    target.imgLogo = finder.findRequiredViewAsType(source, R.id.gv_item_money_img, "field 'imgLogo'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNum = null;
    target.tvName = null;
    target.imgLogo = null;

    this.target = null;
  }
}
