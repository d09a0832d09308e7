/*
 * Feeds one popup grid from one of three lists, loan amounts, loan types or sort orders, picked by
 * whichever setter was called last. Each setter stores its list and sets TAG, and getCount,
 * getItem and getView switch on TAG so that only that list is read. Each cell is a single text
 * view whose text comes from the entry and whose background shows whether the entry is checked.
 * TAG is static, so it is shared by every instance of this adapter.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchMoneyBean;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchOrderBean;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchTypeBean;

import java.util.ArrayList;
import java.util.List;

public class SearchPopAdapter extends BaseAdapter {
    /**
     * Each list starts empty, so one not yet set reads as size 0.
     */
    private List<SearchMoneyBean.Datas> moneyList = new ArrayList<>();
    private List<SearchTypeBean.Datas> typeList = new ArrayList<>();
    private List<SearchOrderBean> orderList = new ArrayList<>();
    private Context context;
    /**
     * Null until a setter runs; a switch on a null String throws NullPointerException, so a setter
     * must be called before the grid asks for its count.
     */
    private static String TAG;
    private static final String MONEY = "money";
    private static final String TYPE = "type";
    private static final String ORDER = "order";


    public SearchPopAdapter(Context context) {
        this.context = context;
    }

    /**
     * No notifyDataSetChanged here; after switching lists the caller must notify so the grid
     * redraws with the new count.
     */
    public void setMoneyList(List<SearchMoneyBean.Datas> moneyList) {
        this.TAG = MONEY;
        this.moneyList = moneyList;
    }

    public void setTypeList(List<SearchTypeBean.Datas> typeList) {
        this.TAG = TYPE;
        this.typeList = typeList;
    }

    public void setOrderList(List<SearchOrderBean> orderList) {
        this.TAG = ORDER;
        this.orderList = orderList;
    }

    @Override
    public int getCount() {
        // Stays 0 if TAG matches none of the three keys.
        int i = 0;
        switch (TAG) {
            case MONEY:
                i = moneyList.size();
                break;
            case TYPE:
                i = typeList.size();
                break;
            case ORDER:
                i = orderList.size();
                break;
        }
        return i;
    }

    @Override
    public Object getItem(int position) {
        // Stays null if TAG matches none of the three keys.
        Object object = null;
        switch (TAG) {
            case MONEY:
                object = moneyList.get(position);
                break;
            case TYPE:
                object = typeList.get(position);
                break;
            case ORDER:
                object = orderList.get(position);
                break;
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_gv_item,
                    null, false);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.pop_gv_item_cb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Each branch sets both text and background, because a recycled cell keeps the look of the
        // entry it showed before. For example, a cell reused from a checked amount to show an
        // unchecked one is switched from button_choose_or to button_choose_gr.
        switch (TAG) {
            case MONEY:
                viewHolder.textView.setText(moneyList.get(position).getMoney());
                if (moneyList.get(position).isChecked()) {
                    viewHolder.textView.setBackgroundResource(R.drawable.button_choose_or);
                } else {
                    viewHolder.textView.setBackgroundResource(R.drawable.button_choose_gr);
                }
                break;
            case TYPE:
                viewHolder.textView.setText(typeList.get(position).getName());
                if (typeList.get(position).isChecked()) {
                    viewHolder.textView.setBackgroundResource(R.drawable.button_choose_or);
                } else {
                    viewHolder.textView.setBackgroundResource(R.drawable.button_choose_gr);
                }
                break;
            case ORDER:
                viewHolder.textView.setText(orderList.get(position).getName());
                if (orderList.get(position).isChecked()) {
                    viewHolder.textView.setBackgroundResource(R.drawable.button_choose_or);
                } else {
                    viewHolder.textView.setBackgroundResource(R.drawable.button_choose_gr);
                }
                break;
        }
        return convertView;

    }

    private class ViewHolder {
        TextView textView;
    }
}
