/*
 * Fills SearchTypeHolder's logo and name view fields from a source view, and clears them again on
 * unbind.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.milalio.jiekuanwang.jisuban.R;

public class SearchTypeHolder_ViewBinding<T extends SearchTypeHolder> implements Unbinder {
  protected T target;

  public SearchTypeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field when the view is missing or
    // has another type.
    target.imgLogo = finder.findRequiredViewAsType(source, R.id.gv_item_type_img_logo, "field 'imgLogo'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.gv_item_type_tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLogo = null;
    target.tvName = null;

    this.target = null;
  }
}
