/*
 * Base for list adapters holding entities of type D, with one holder of type T per row; subclasses
 * give the row layout, build the holder from an inflated view and copy an entity into it. getView
 * inflates and tags a holder only for new rows, reuses the tag for recycled ones, and then binds
 * the entry at the position. The list passed in is stored and edited in place.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class SuperAdapter<T, D> extends BaseAdapter {
    private Context context;
    private List<D> datas;
    private LayoutInflater inflater;

    public SuperAdapter(Context context, List<D> datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // The list must not be null; the constructor stores it as given, with no check.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(getItemlayout(), null);
            holder = getViewHoler(convertView);
            convertView.setTag(holder);
        } else {
            // The tag always holds what getViewHoler returned, so this unchecked cast to T holds
            // as long as rows are created only in the branch above.
            holder = (T) convertView.getTag();
        }
        D entity = datas.get(position);
        setViewsEntity(holder, entity);
        return convertView;
    }

    /**
     * Appends to the stored list and notifies, so the grid or list redraws with the new rows.
     */
    public void addItemEntitys(List<D> entitys) {
        datas.addAll(entitys);
        notifyDataSetChanged();
    }

    /**
     * Empties the stored list and refills it, so the caller's original list object ends up holding
     * the new entries.
     */
    public void resetItemEntitys(List<D> newEntitys) {
        datas.clear();
        datas.addAll(newEntitys);
        notifyDataSetChanged();
    }

    /**
     * Unlike the two methods above, this does not notify; after adding, the caller must call
     * notifyDataSetChanged, for example once after a batch of adds.
     */
    public void addItemEntity(D entities) {
        datas.add(entities);
    }

    /**
     * 获得item Layout
     */
    protected abstract int getItemlayout();

    /**
     * 获得Viewholer
     */
    protected abstract T getViewHoler(View view);

    /**
     * 设置数据
     */
    protected abstract void setViewsEntity(T holder, D entity);


}
