/*
 * Generic base for list adapters that recycle row views through a holder object. Subclasses supply
 * three things: the row layout, a holder of type T built from a newly inflated row, and the code
 * that copies one item of type D into that holder. getView inflates a row and tags it with its
 * holder only when no recycled view is passed; otherwise it reuses the holder from the tag. It
 * then always rebinds the item at the given position. The backing list belongs to the caller, and
 * the add and reset methods change it in place.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class EntityAdapter<T,D> extends BaseAdapter {
    /**
     * Held by reference, so changes the caller makes to the same list also change what the adapter
     * shows after the next notification.
     */
    private List<D> datas;
    private LayoutInflater inflater;

    private Context context;

    public Context getContext() {
        return context;
    }

    public EntityAdapter(Context context, List<D> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id shifts whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T viewHoler;
        if(convertView == null)
        {
           convertView = inflater.inflate(getItemlayout(),null);
            viewHoler = getViewHoler(convertView);
            convertView.setTag(viewHoler);
        }else
        {
            // The cast relies on every view created in the branch above carrying its T holder as
            // its tag.
            viewHoler = (T) convertView.getTag();
        }

        D d = datas.get(position);

        setViewsEntity(viewHoler,d);

        return convertView;
    }

    public void addItemEntitys(List<D> entitys)
    {
       datas.addAll(entitys);
        notifyDataSetChanged();
    }

    public void resetItemEntitys(List<D> entitys){
        // Clearing first makes this a replacement rather than an append, followed by one
        // notification for the whole new contents.
        datas.clear();
        datas.addAll(entitys);
        notifyDataSetChanged();
    }

    public void addItemEntity(D d){
        // Unlike the two methods above, this does not call notifyDataSetChanged, so the caller
        // must notify before the new row appears.
        datas.add(d);
    }

    /**
     * 返回的item view的布局
     */
    protected abstract int getItemlayout();

    /**
     * 获取T 类的ViewHolder
     * @param convertView
     */
    protected abstract T getViewHoler(View convertView);

    /**
     * 设置控件的属性或者给控件设置值 数据
     * @param viewHoler
     * @param d
     */
    protected abstract void setViewsEntity(T viewHoler, D d);

}
