/*
 * Binds and later releases the eleven views of a SearchHolder row: four text views, two image
 * views and five check boxes. The constructor keeps the target and fetches every view from the
 * source by id through the Finder. The Finder checks that each view exists and has the expected
 * class, and names the field in its error. unbind reverses this field by field and then nulls the
 * target. That lets the views be collected and marks the binding as spent.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter.holder;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.milalio.jiekuanwang.jisuban.R;

public class SearchHolder_ViewBinding<T extends SearchHolder> implements Unbinder {
  protected T target;

  public SearchHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvName = finder.findRequiredViewAsType(source, R.id.jsdedk_lv_item_tv_name, "field 'tvName'", TextView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.jsdedk_lv_item_tv_count, "field 'tvCount'", TextView.class);
    target.tvRate = finder.findRequiredViewAsType(source, R.id.jsdedk_lv_item_tv_rate, "field 'tvRate'", TextView.class);
    target.tvLoanTime = finder.findRequiredViewAsType(source, R.id.jsdedk_lv_item_tv_loan_time, "field 'tvLoanTime'", TextView.class);
    target.imgLogo = finder.findRequiredViewAsType(source, R.id.jsdedk_lv_item_img_logo, "field 'imgLogo'", ImageView.class);
    target.imgShow = finder.findRequiredViewAsType(source, R.id.jsdedk_lv_item_img_show, "field 'imgShow'", ImageView.class);
    // The five check boxes are looked up by their own ids; a row layout lacking any one of them
    // fails here, not when that check box is first used.
    target.cb1 = finder.findRequiredViewAsType(source, R.id.jsdedk_lv_item_cb1, "field 'cb1'", CheckBox.class);
    target.cb2 = finder.findRequiredViewAsType(source, R.id.jsdedk_lv_item_cb2, "field 'cb2'", CheckBox.class);
    target.cb3 = finder.findRequiredViewAsType(source, R.id.jsdedk_lv_item_cb3, "field 'cb3'", CheckBox.class);
    target.cb4 = finder.findRequiredViewAsType(source, R.id.jsdedk_lv_item_cb4, "field 'cb4'", CheckBox.class);
    target.cb5 = finder.findRequiredViewAsType(source, R.id.jsdedk_lv_item_cb5, "field 'cb5'", CheckBox.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a repeat call: the target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvCount = null;
    target.tvRate = null;
    target.tvLoanTime = null;
    target.imgLogo = null;
    target.imgShow = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;

    this.target = null;
  }
}
