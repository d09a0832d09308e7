/*
 * Lists single products from search results using SuperAdapter's row reuse with the
 * jisu_dae_daikuan_lv_item layout. A SearchHolder is built once per inflated row and then filled
 * from the matching entry on every bind.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter;

import android.content.Context;
import android.view.View;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.holder.SearchHolder;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchBean;

import java.util.List;

public class SearchAdapter extends SuperAdapter<SearchHolder, SearchBean.Datas.Datass> {
    /**
     * 搜索产品(单个)
     */
    public SearchAdapter(Context context, List<SearchBean.Datas.Datass> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemlayout() {
        return R.layout.jisu_dae_daikuan_lv_item;
    }

    @Override
    protected SearchHolder getViewHoler(View view) {
        return new SearchHolder(view);
    }

    @Override
    protected void setViewsEntity(SearchHolder holder, SearchBean.Datas.Datass entity) {
        holder.setEntity2Holer(entity);
    }
}
