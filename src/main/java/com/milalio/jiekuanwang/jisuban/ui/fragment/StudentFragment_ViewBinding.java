/*
 * Wires StudentFragment to its layout. The constructor looks up every bound view by id and stores
 * it in the fragment's field. For the seven selector rows it also attaches a click listener that
 * forwards to showStuPup. Each clickable view is kept in its own field here so that unbind can
 * detach the listener later. unbind reverses all of this and may run only once, using the target
 * field as the marker.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.milalio.jiekuanwang.jisuban.R;

public class StudentFragment_ViewBinding<T extends StudentFragment> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, kept only so that unbind can remove that view's listener.
   */
  private View view2131493055;

  private View view2131493056;

  private View view2131493077;

  private View view2131493053;

  private View view2131493072;

  private View view2131493080;

  private View view2131493081;

  /**
   * Fails if any required view is missing or has the wrong type. The quoted text passed to each
   * lookup names the field and method for that error message.
   */
  public StudentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etName = finder.findRequiredViewAsType(source, R.id.person_name, "field 'etName'", EditText.class);
    target.etIDCard = finder.findRequiredViewAsType(source, R.id.person_ID_card, "field 'etIDCard'", EditText.class);
    target.etSchool = finder.findRequiredViewAsType(source, R.id.person_school, "field 'etSchool'", EditText.class);
    // Selector rows use findRequiredView and then castView because the same view serves both the
    // field and the click binding.
    view = finder.findRequiredView(source, R.id.person_schooling_record, "field 'tvSchoolingRecord' and method 'showStuPup'");
    target.tvSchoolingRecord = finder.castView(view, R.id.person_schooling_record, "field 'tvSchoolingRecord'", TextView.class);
    view2131493055 = view;
    // ButterKnife's debouncing listener filters out repeat clicks that arrive in quick succession
    // before calling showStuPup with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStuPup(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_schooling_join_time, "field 'tvSchoolingTime' and method 'showStuPup'");
    target.tvSchoolingTime = finder.castView(view, R.id.person_schooling_join_time, "field 'tvSchoolingTime'", TextView.class);
    view2131493056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStuPup(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_phone_use_time, "field 'tvPhoneTime' and method 'showStuPup'");
    target.tvPhoneTime = finder.castView(view, R.id.person_phone_use_time, "field 'tvPhoneTime'", TextView.class);
    view2131493077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStuPup(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_credit_card, "field 'tvCreditCard' and method 'showStuPup'");
    target.tvCreditCard = finder.castView(view, R.id.person_credit_card, "field 'tvCreditCard'", TextView.class);
    view2131493053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStuPup(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_iPay_num, "field 'tvIPayNum' and method 'showStuPup'");
    target.tvIPayNum = finder.castView(view, R.id.person_iPay_num, "field 'tvIPayNum'", TextView.class);
    view2131493072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStuPup(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_success_record, "field 'tvSuccessRecord' and method 'showStuPup'");
    target.tvSuccessRecord = finder.castView(view, R.id.person_success_record, "field 'tvSuccessRecord'", TextView.class);
    view2131493080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStuPup(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_credit_standing, "field 'tvCreditStanding' and method 'showStuPup'");
    target.tvCreditStanding = finder.castView(view, R.id.person_credit_standing, "field 'tvCreditStanding'", TextView.class);
    view2131493081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStuPup(p0);
      }
    });
    // The two emergency-contact fields are plain bindings with no click handler.
    target.etName_ = finder.findRequiredViewAsType(source, R.id.person_name_, "field 'etName_'", EditText.class);
    target.etPhoneNum_ = finder.findRequiredViewAsType(source, R.id.person_phone_num_, "field 'etPhoneNum_'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these drops the fragment's references to its views; the fragment's methods that
    // read them cannot run after this.
    target.etName = null;
    target.etIDCard = null;
    target.etSchool = null;
    target.tvSchoolingRecord = null;
    target.tvSchoolingTime = null;
    target.tvPhoneTime = null;
    target.tvCreditCard = null;
    target.tvIPayNum = null;
    target.tvSuccessRecord = null;
    target.tvCreditStanding = null;
    target.etName_ = null;
    target.etPhoneNum_ = null;

    // Removes each listener before dropping the reference, so these views no longer call into the
    // target.
    view2131493055.setOnClickListener(null);
    view2131493055 = null;
    view2131493056.setOnClickListener(null);
    view2131493056 = null;
    view2131493077.setOnClickListener(null);
    view2131493077 = null;
    view2131493053.setOnClickListener(null);
    view2131493053 = null;
    view2131493072.setOnClickListener(null);
    view2131493072 = null;
    view2131493080.setOnClickListener(null);
    view2131493080 = null;
    view2131493081.setOnClickListener(null);
    view2131493081 = null;

    // Marks the binding as cleared, which the check at the start of unbind relies on.
    this.target = null;
  }
}
