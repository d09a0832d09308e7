/*
 * Supplies EntityAdapter with the item_records layout, a RecordsHolder built from each inflated
 * row, and a binding step that lets the holder fill its own views from a record entity.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter;

import android.content.Context;
import android.view.View;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.holder.RecordsHolder;
import com.milalio.jiekuanwang.jisuban.ui.entity.RecordsEntity;

import java.util.List;

public class RecordsAdapter extends EntityAdapter<RecordsHolder, RecordsEntity> {

    public RecordsAdapter(Context context, List<RecordsEntity> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemlayout() {
        return R.layout.item_records;
    }

    @Override
    protected RecordsHolder getViewHoler(View view) {
        return new RecordsHolder(view);
    }

    @Override
    protected void setViewsEntity(RecordsHolder holder, RecordsEntity entity) {
        // The holder copies the entity's values into its views on every bind.
        holder.setEntity2Holer(entity);
    }
}
