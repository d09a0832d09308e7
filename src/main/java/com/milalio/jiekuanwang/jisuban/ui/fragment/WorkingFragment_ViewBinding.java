/*
 * Connects a WorkingFragment's form widgets to its layout through Butter Knife. The constructor
 * looks up each view by resource id under source and stores it in the matching field of target.
 * For thirteen text views it also sets a click listener that forwards the clicked view to
 * target.showWorPop. Each lookup goes through the Finder, which fails with a message naming the
 * field when an id is missing or has the wrong widget type, so any layout change must keep every
 * id and type used here. unbind reverses the constructor: it clears all eighteen fields on target,
 * removes the thirteen listeners and drops target, so a second call throws.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.milalio.jiekuanwang.jisuban.R;

/**
 * T lets the same binding serve WorkingFragment or any subclass of it, while keeping the field
 * types those subclasses declare.
 */
public class WorkingFragment_ViewBinding<T extends WorkingFragment> implements Unbinder {
  /**
   * Holds the fragment while bound; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Each of the thirteen View fields keeps a clickable widget apart from target's own field, so
   * unbind can still remove its listener after target's fields are cleared.
   */
  private View tvLevelEducationView;

  private View tvMaritalStatusView;

  private View tvCompanyTypeView;

  private View tvWorkingYearView;

  private View tvPhoneTimeView;

  private View tvSocialView;

  private View tvAccumulationView;

  private View tvCreditCardView;

  private View tvIPayNumView;

  private View tvHouseView;

  private View tvCarView;

  private View tvSuccessRecordView;

  private View tvCreditStandingView;

  /**
   * The lookups assign target's fields one at a time, so if any of the eighteen fails, the
   * exception leaves the earlier fields set and the later ones unset.
   */
  public WorkingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Typed lookups find and cast in one step; the five EditText fields bound this way get no
    // listener.
    target.etName = finder.findRequiredViewAsType(source, R.id.person_name, "field 'etName'", EditText.class);
    target.etIDCard = finder.findRequiredViewAsType(source, R.id.person_ID_card, "field 'etIDCard'", EditText.class);
    target.etMonthlyIncome = finder.findRequiredViewAsType(source, R.id.person_monthly_income, "field 'etMonthlyIncome'", EditText.class);
    View view;
    // The description names both the field and the method, so a missing id reports both of its
    // uses.
    view = finder.findRequiredView(source, R.id.person_level_of_education, "field 'tvLevelEducation' and method 'showWorPop'");
    // castView checks that the widget is a TextView, while view stays typed as View for the
    // listener and for the kept reference.
    target.tvLevelEducation = finder.castView(view, R.id.person_level_of_education, "field 'tvLevelEducation'", TextView.class);
    tvLevelEducationView = view;
    // DebouncingOnClickListener calls doClick only while its shared enabled flag is set and
    // re-enables it on the next main-thread post, so a quick second tap on any bound view is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same method with the clicked view, so showWorPop has to
        // tell the fields apart by that view.
        target.showWorPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_marital_status, "field 'tvMaritalStatus' and method 'showWorPop'");
    target.tvMaritalStatus = finder.castView(view, R.id.person_marital_status, "field 'tvMaritalStatus'", TextView.class);
    tvMaritalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWorPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_company_type, "field 'tvCompanyType' and method 'showWorPop'");
    target.tvCompanyType = finder.castView(view, R.id.person_company_type, "field 'tvCompanyType'", TextView.class);
    tvCompanyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWorPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_working_year, "field 'tvWorkingYear' and method 'showWorPop'");
    target.tvWorkingYear = finder.castView(view, R.id.person_working_year, "field 'tvWorkingYear'", TextView.class);
    tvWorkingYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWorPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_phone_use_time, "field 'tvPhoneTime' and method 'showWorPop'");
    target.tvPhoneTime = finder.castView(view, R.id.person_phone_use_time, "field 'tvPhoneTime'", TextView.class);
    tvPhoneTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWorPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_social_security, "field 'tvSocial' and method 'showWorPop'");
    target.tvSocial = finder.castView(view, R.id.person_social_security, "field 'tvSocial'", TextView.class);
    tvSocialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWorPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_accumulation_fund, "field 'tvAccumulation' and method 'showWorPop'");
    target.tvAccumulation = finder.castView(view, R.id.person_accumulation_fund, "field 'tvAccumulation'", TextView.class);
    tvAccumulationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWorPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_credit_card, "field 'tvCreditCard' and method 'showWorPop'");
    target.tvCreditCard = finder.castView(view, R.id.person_credit_card, "field 'tvCreditCard'", TextView.class);
    tvCreditCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWorPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_iPay_num, "field 'tvIPayNum' and method 'showWorPop'");
    target.tvIPayNum = finder.castView(view, R.id.person_iPay_num, "field 'tvIPayNum'", TextView.class);
    tvIPayNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWorPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_house, "field 'tvHouse' and method 'showWorPop'");
    target.tvHouse = finder.castView(view, R.id.person_house, "field 'tvHouse'", TextView.class);
    tvHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWorPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_car, "field 'tvCar' and method 'showWorPop'");
    target.tvCar = finder.castView(view, R.id.person_car, "field 'tvCar'", TextView.class);
    tvCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWorPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_success_record, "field 'tvSuccessRecord' and method 'showWorPop'");
    target.tvSuccessRecord = finder.castView(view, R.id.person_success_record, "field 'tvSuccessRecord'", TextView.class);
    tvSuccessRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWorPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_credit_standing, "field 'tvCreditStanding' and method 'showWorPop'");
    target.tvCreditStanding = finder.castView(view, R.id.person_credit_standing, "field 'tvCreditStanding'", TextView.class);
    tvCreditStandingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWorPop(p0);
      }
    });
    // etName_ is found by its own id, distinct from etName's, so the two fields hold different
    // widgets.
    target.etName_ = finder.findRequiredViewAsType(source, R.id.person_name_, "field 'etName_'", EditText.class);
    target.etPhoneNum_ = finder.findRequiredViewAsType(source, R.id.person_phone_num_, "field 'etPhoneNum_'", EditText.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the null check and the clears below use one reference.
    T target = this.target;
    // A null target means unbind already ran; a second call fails here before anything else is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field means the fragment no longer holds these widgets once it is unbound.
    target.etName = null;
    target.etIDCard = null;
    target.etMonthlyIncome = null;
    target.tvLevelEducation = null;
    target.tvMaritalStatus = null;
    target.tvCompanyType = null;
    target.tvWorkingYear = null;
    target.tvPhoneTime = null;
    target.tvSocial = null;
    target.tvAccumulation = null;
    target.tvCreditCard = null;
    target.tvIPayNum = null;
    target.tvHouse = null;
    target.tvCar = null;
    target.tvSuccessRecord = null;
    target.tvCreditStanding = null;
    target.etName_ = null;
    target.etPhoneNum_ = null;

    // Each anonymous listener captures target, so removing it from the view ends that hold; only
    // then is the kept view released.
    tvLevelEducationView.setOnClickListener(null);
    tvLevelEducationView = null;
    tvMaritalStatusView.setOnClickListener(null);
    tvMaritalStatusView = null;
    tvCompanyTypeView.setOnClickListener(null);
    tvCompanyTypeView = null;
    tvWorkingYearView.setOnClickListener(null);
    tvWorkingYearView = null;
    tvPhoneTimeView.setOnClickListener(null);
    tvPhoneTimeView = null;
    tvSocialView.setOnClickListener(null);
    tvSocialView = null;
    tvAccumulationView.setOnClickListener(null);
    tvAccumulationView = null;
    tvCreditCardView.setOnClickListener(null);
    tvCreditCardView = null;
    tvIPayNumView.setOnClickListener(null);
    tvIPayNumView = null;
    tvHouseView.setOnClickListener(null);
    tvHouseView = null;
    tvCarView.setOnClickListener(null);
    tvCarView = null;
    tvSuccessRecordView.setOnClickListener(null);
    tvSuccessRecordView = null;
    tvCreditStandingView.setOnClickListener(null);
    tvCreditStandingView = null;

    // Clearing target last marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
