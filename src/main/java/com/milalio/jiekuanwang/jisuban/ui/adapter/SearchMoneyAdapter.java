/*
 * Shows loan amount options in a grid through SuperAdapter: jieqian_gv_item_money is inflated once
 * per new cell, a SearchMoneyHolder is tagged onto it, and each bind hands the entry at that
 * position to the holder.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter;

import android.content.Context;
import android.view.View;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.holder.SearchMoneyHolder;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchMoneyBean;

import java.util.List;

public class SearchMoneyAdapter extends SuperAdapter<SearchMoneyHolder, SearchMoneyBean.Datas> {
    /**
     * 借款额度
     */
    public SearchMoneyAdapter(Context context, List<SearchMoneyBean.Datas> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemlayout() {
        return R.layout.jieqian_gv_item_money;
    }

    @Override
    protected SearchMoneyHolder getViewHoler(View view) {
        return new SearchMoneyHolder(view);
    }

    @Override
    protected void setViewsEntity(SearchMoneyHolder holder, SearchMoneyBean.Datas entity) {
        holder.setEntity2Holer(entity);
    }
}
