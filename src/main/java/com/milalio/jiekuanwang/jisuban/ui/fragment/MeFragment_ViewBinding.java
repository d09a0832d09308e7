/*
 * Connects MeFragment to its layout. The constructor looks up tvPhone and seven clickable views
 * through the finder and gives each one a DebouncingOnClickListener that calls the matching
 * @OnClick method; both me_item3 and profile_image call toMyInfoActivity. unbind reverses all of
 * this, nulling the field and every listener, and it may run only once per binding.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.milalio.jiekuanwang.jisuban.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * Each view field keeps a bound view so that unbind can clear its click listener.
   */
  private View view2131492983;

  private View view2131492985;

  private View view2131492981;

  private View view2131492986;

  private View view2131492988;

  private View view2131492984;

  private View view2131492987;

  public MeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field or method in ButterKnife's error when the view is
    // missing from the layout.
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.me_tv_phone, "field 'tvPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.me_item1, "method 'toMyRecordsActivity'");
    view2131492983 = view;
    // A debouncing listener drops repeated quick clicks, so one tap does not start the same
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyRecordsActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.me_item3, "method 'toMyInfoActivity'");
    view2131492985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyInfoActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_image, "method 'toMyInfoActivity'");
    view2131492981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyInfoActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.me_lin_message, "method 'toMessageActivity'");
    view2131492986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessageActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.me_setting, "method 'toSettingActivity'");
    view2131492988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSettingActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.me_watching, "method 'toJiLuActivity'");
    view2131492984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toJiLuActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.me_lin_invite, "method 'toInvite'");
    view2131492987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, tvPhone is null, which is why MeFragment removes its pending phone messages
    // before calling unbind.
    target.tvPhone = null;

    view2131492983.setOnClickListener(null);
    view2131492983 = null;
    view2131492985.setOnClickListener(null);
    view2131492985 = null;
    view2131492981.setOnClickListener(null);
    view2131492981 = null;
    view2131492986.setOnClickListener(null);
    view2131492986 = null;
    view2131492988.setOnClickListener(null);
    view2131492988 = null;
    view2131492984.setOnClickListener(null);
    view2131492984 = null;
    view2131492987.setOnClickListener(null);
    view2131492987 = null;

    // Marks the binding as cleared for the check at the start of unbind.
    this.target = null;
  }
}
