/*
 * Fills RecordsHolder's six view fields from the source view, and clears them again later. The
 * constructor looks each field up by id as a TextView through the Finder. The Finder fails with
 * the quoted field name if a view is missing or has another type. unbind sets the same fields to
 * null and drops the target, so the holder no longer keeps the views.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.milalio.jiekuanwang.jisuban.R;

public class RecordsHolder_ViewBinding<T extends RecordsHolder> implements Unbinder {
  protected T target;

  public RecordsHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.productTitleTv = finder.findRequiredViewAsType(source, R.id.product_title, "field 'productTitleTv'", TextView.class);
    target.productDateTv = finder.findRequiredViewAsType(source, R.id.product_date, "field 'productDateTv'", TextView.class);
    target.recordsMoneyTv = finder.findRequiredViewAsType(source, R.id.records_money, "field 'recordsMoneyTv'", TextView.class);
    target.recordsDeadlineTv = finder.findRequiredViewAsType(source, R.id.records_deadline, "field 'recordsDeadlineTv'", TextView.class);
    target.recordsStatusTv = finder.findRequiredViewAsType(source, R.id.records_status, "field 'recordsStatusTv'", TextView.class);
    target.repayDateTv = finder.findRequiredViewAsType(source, R.id.repay_date, "field 'repayDateTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productTitleTv = null;
    target.productDateTv = null;
    target.recordsMoneyTv = null;
    target.recordsDeadlineTv = null;
    target.recordsStatusTv = null;
    target.repayDateTv = null;

    this.target = null;
  }
}
