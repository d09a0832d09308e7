/*
 * Shows one borrowing record in a list row. The constructor binds six text views through
 * ButterKnife, which fills the annotated fields by id. setEntity2Holer then copies the record's
 * title, time, amount, deadline, status label and repayment date into those views. The fields are
 * package-private because the binding class in the same package assigns them directly.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.entity.RecordsEntity;

public class RecordsHolder extends BaseViewHoler<RecordsEntity> {

    @BindView(R.id.product_title)
    TextView productTitleTv;

    @BindView(R.id.product_date)
    TextView productDateTv;

    @BindView(R.id.records_money)
    TextView recordsMoneyTv;

    @BindView(R.id.records_deadline)
    TextView recordsDeadlineTv;

    @BindView(R.id.records_status)
    TextView recordsStatusTv;

    @BindView(R.id.repay_date)
    TextView repayDateTv;

    public RecordsHolder(View view) {
        super(view);
        // Must run before setEntity2Holer, because the view fields stay null until bind fills
        // them.
        ButterKnife.bind(this, view);
    }

    @Override
    public void setEntity2Holer(RecordsEntity recordsEntity) {
        productTitleTv.setText(recordsEntity.getTitle());
        productDateTv.setText(recordsEntity.getRecodeTime());

        recordsMoneyTv.setText(recordsEntity.getBorrowMoney());
        recordsDeadlineTv.setText(recordsEntity.getBorrowdeadline());
        // Status 1 selects the first label; every other value, including 0 or an unknown code,
        // shows the second.
        recordsStatusTv.setText(recordsEntity.getStatus() == 1 ? "审核中" : "申请成功");

        repayDateTv.setText(recordsEntity.getRepayData());
    }
}
