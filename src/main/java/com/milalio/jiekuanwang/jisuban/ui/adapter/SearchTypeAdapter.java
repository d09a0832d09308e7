package com.milalio.jiekuanwang.jisuban.ui.adapter;

import android.content.Context;
import android.view.View;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.holder.SearchTypeHolder;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchTypeBean;

import java.util.List;

/**
 * One cell per SearchTypeBean.Datas item, using jieqian_gv_item_type. SuperAdapter recycles cells,
 * and SearchTypeHolder fills them.
 */
public class SearchTypeAdapter extends SuperAdapter<SearchTypeHolder, SearchTypeBean.Datas> {
    /**
     * 借款类型
     */
    public SearchTypeAdapter(Context context, List<SearchTypeBean.Datas> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemlayout() {
        return R.layout.jieqian_gv_item_type;
    }

    @Override
    protected SearchTypeHolder getViewHoler(View view) {
        return new SearchTypeHolder(view);
    }

    @Override
    protected void setViewsEntity(SearchTypeHolder holder, SearchTypeBean.Datas entity) {
        holder.setEntity2Holer(entity);
    }
}
