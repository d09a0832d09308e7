/*
 * Binds credit card records to rows of jiluxinyongka_lv_item, showing only a name and a logo. The
 * logo is loaded by MyImageLoader from a fixed host prefix plus the record's logo path. Rows are
 * inflated once and then recycled, with their two child views cached in a ViewHolder stored as the
 * view's tag.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.entity.JiLuXinYongKa_entity;
import com.milalio.jiekuanwang.jisuban.ui.utils.MyImageLoader;

import java.util.ArrayList;

public class JiLuXinYongKaAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<JiLuXinYongKa_entity> jiLuXinYongKa_entityArrayList;
    private LayoutInflater layoutInflater;

    public JiLuXinYongKaAdapter(Context context,ArrayList<JiLuXinYongKa_entity> jiLuXinYongKa_entityArrayList){
        this.context = context;
        this.jiLuXinYongKa_entityArrayList = jiLuXinYongKa_entityArrayList;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list is reported as zero rows, so getView and getItem are never reached for it.
        return jiLuXinYongKa_entityArrayList==null?0:jiLuXinYongKa_entityArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return jiLuXinYongKa_entityArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null){
            view = layoutInflater.inflate(R.layout.jiluxinyongka_lv_item,null);
            viewHolder = new ViewHolder();
            viewHolder.img_logo = (ImageView) view.findViewById(R.id.jiluxinyongka_lv_item_img_logo);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.jiluxinyongka_lv_item_tv_name);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both getters must return non-null, since their results are trimmed without a check. The
        // logo path is appended to the prefix verbatim, so "/a.png" yields the prefix followed
        // directly by "/a.png".
        String logo = jiLuXinYongKa_entityArrayList.get(i).getLogo().trim();
        String name = jiLuXinYongKa_entityArrayList.get(i).getName().trim();

        viewHolder.tv_name.setText(name);
        MyImageLoader.picassoImage(viewHolder.img_logo,"http://new.loanapp.example"+logo);


        return view;
    }

    /**
     * Caches the two child views so that recycled rows skip findViewById.
     */
    static class ViewHolder{
        ImageView img_logo;
        TextView tv_name;
    }
}
