/*
 * Feeds a list of strings to a list view, one mypop_item row per string. setDataList swaps the
 * list and tells the view to redraw.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * MyPopupWindow的选项列表
 */
public class MyPopupAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list, so getCount returns 0 before setDataList is called.
     */
    private List<String> dataList = new ArrayList<>();

    public MyPopupAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference, not a copy. It must be non-null, because getCount calls
     * size on it.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when no recycled view is offered; a reused row just gets its text
        // replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mypop_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.mypop_item_tv)).setText(dataList.get(position));
        return convertView;
    }
}
