/*
 * Wires BusinessFragment's 13 annotated fields to views found in the source, and routes clicks on
 * the seven picker views to showBusPop. The constructor does every lookup and listener setup at
 * once, using the required-view lookups of the Finder. unbind reverses all of it: it nulls the
 * fields, detaches the listeners and clears the target. Because of that, unbind may run only once
 * per binding.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.milalio.jiekuanwang.jisuban.R;

public class BusinessFragment_ViewBinding<T extends BusinessFragment> implements Unbinder {
    /**
     * Held until unbind; unbind treats null here as bindings already cleared.
     */
    protected T target;

    /**
     * The seven stored views are exactly the clickable pickers, kept so unbind can detach their
     * listeners after the target's own fields have been nulled.
     */
    private View view2131493073;

    private View view2131493077;

    private View view2131493053;

    private View view2131493070;

    private View view2131493071;

    private View view2131493080;

    private View view2131493081;

    public BusinessFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Reused for each clickable view: found once, cast into the target field, stored, then
        // given its listener.
        View view;
        target.etName = finder.findRequiredViewAsType(source, R.id.person_name, "field 'etName'", EditText.class);
        target.etIDCard = finder.findRequiredViewAsType(source, R.id.person_ID_card, "field 'etIDCard'", EditText.class);
        target.etAnnualIncome = finder.findRequiredViewAsType(source, R.id.person_annual_income, "field 'etAnnualIncome'", EditText.class);
        target.etCompanyName = finder.findRequiredViewAsType(source, R.id.person_company_name, "field 'etCompanyName'", EditText.class);
        // The description string names both the field and the method, so a failed lookup reports
        // every binding that depends on this view.
        view = finder.findRequiredView(source, R.id.person_level_of_education, "field 'tvLevelEducation' and method 'showBusPop'");
        target.tvLevelEducation = finder.castView(view, R.id.person_level_of_education, "field 'tvLevelEducation'", TextView.class);
        view2131493073 = view;
        // The debouncing listener drops rapid repeat clicks. All seven listeners pass the clicked
        // view to showBusPop, which picks the list by that view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBusPop(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_phone_use_time, "field 'tvPhoneTime' and method 'showBusPop'");
        target.tvPhoneTime = finder.castView(view, R.id.person_phone_use_time, "field 'tvPhoneTime'", TextView.class);
        view2131493077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBusPop(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_credit_card, "field 'tvCreditCard' and method 'showBusPop'");
        target.tvCreditCard = finder.castView(view, R.id.person_credit_card, "field 'tvCreditCard'", TextView.class);
        view2131493053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBusPop(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_house, "field 'tvHouse' and method 'showBusPop'");
        target.tvHouse = finder.castView(view, R.id.person_house, "field 'tvHouse'", TextView.class);
        view2131493070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBusPop(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_car, "field 'tvCar' and method 'showBusPop'");
        target.tvCar = finder.castView(view, R.id.person_car, "field 'tvCar'", TextView.class);
        view2131493071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBusPop(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_success_record, "field 'tvSuccessRecord' and method 'showBusPop'");
        target.tvSuccessRecord = finder.castView(view, R.id.person_success_record, "field 'tvSuccessRecord'", TextView.class);
        view2131493080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBusPop(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_credit_standing, "field 'tvCreditStanding' and method 'showBusPop'");
        target.tvCreditStanding = finder.castView(view, R.id.person_credit_standing, "field 'tvCreditStanding'", TextView.class);
        view2131493081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBusPop(p0);
            }
        });
        // The two contact fields take no click handler, so no view is stored for them.
        target.etName_ = finder.findRequiredViewAsType(source, R.id.person_name_, "field 'etName_'", EditText.class);
        target.etPhoneNum_ = finder.findRequiredViewAsType(source, R.id.person_phone_num_, "field 'etPhoneNum_'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etName = null;
        target.etIDCard = null;
        target.etAnnualIncome = null;
        target.etCompanyName = null;
        target.tvLevelEducation = null;
        target.tvPhoneTime = null;
        target.tvCreditCard = null;
        target.tvHouse = null;
        target.tvCar = null;
        target.tvSuccessRecord = null;
        target.tvCreditStanding = null;
        target.etName_ = null;
        target.etPhoneNum_ = null;

        // Removing each listener drops the anonymous listener that captures target, so the views
        // no longer reach the fragment.
        view2131493073.setOnClickListener(null);
        view2131493073 = null;
        view2131493077.setOnClickListener(null);
        view2131493077 = null;
        view2131493053.setOnClickListener(null);
        view2131493053 = null;
        view2131493070.setOnClickListener(null);
        view2131493070 = null;
        view2131493071.setOnClickListener(null);
        view2131493071 = null;
        view2131493080.setOnClickListener(null);
        view2131493080 = null;
        view2131493081.setOnClickListener(null);
        view2131493081 = null;

        // Clearing target last lets any later unbind call hit the check above.
        this.target = null;
    }
}
