/*
 * Binds MyInfoActivity's annotated view fields and click handlers to the views found in source,
 * and undoes that on unbind. The constructor looks up each required view, casts it to the field's
 * type, and keeps the two clickable views so unbind can detach their listeners.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.widget.NoScrollViewPager;
import com.milalio.jiekuanwang.jisuban.ui.widget.SwitchBarView;

public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> implements Unbinder {
  protected T target;

  private View view2131493026;

  private View view2131493024;

  public MyInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.switchBarView = finder.findRequiredViewAsType(source, R.id.my_info_check, "field 'switchBarView'", SwitchBarView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.back_title_title, "field 'titleTextView'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.my_info_vp, "field 'viewPager'", NoScrollViewPager.class);
    target.lin = finder.findRequiredViewAsType(source, R.id.my_info_lin, "field 'lin'", LinearLayout.class);
    // The upload view is looked up once and serves both the tvUpload field and the doUpload click
    // handler.
    view = finder.findRequiredView(source, R.id.back_title_share, "field 'tvUpload' and method 'doUpload'");
    target.tvUpload = finder.castView(view, R.id.back_title_share, "field 'tvUpload'", TextView.class);
    view2131493026 = view;
    // DebouncingOnClickListener drops a second click arriving before the first has been processed,
    // so a fast double tap runs doUpload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUpload();
      }
    });
    target.tvPercent = finder.findRequiredViewAsType(source, R.id.person_info_tv_percent, "field 'tvPercent'", TextView.class);
    target.pbPercent = finder.findRequiredViewAsType(source, R.id.person_info_pb_percent, "field 'pbPercent'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.back_title_back, "method 'back'");
    view2131493024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchBarView = null;
    target.titleTextView = null;
    target.viewPager = null;
    target.lin = null;
    target.tvUpload = null;
    target.tvPercent = null;
    target.pbPercent = null;

    // Removing the listeners drops the views' references to target held by the anonymous click
    // handlers.
    view2131493026.setOnClickListener(null);
    view2131493026 = null;
    view2131493024.setOnClickListener(null);
    view2131493024 = null;

    this.target = null;
  }
}
