/*
 * Binds a list of guide entries to rows of gonglue_lv_item, showing a logo, a bracketed title, a
 * subtitle and a numeric reason value. Rows are recycled through a ViewHolder stored in the view's
 * tag, so the four child lookups run only when a row is first inflated. The logo image is loaded
 * by MyImageLoader from a fixed host prefix joined to the entry's logo path.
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
import com.milalio.jiekuanwang.jisuban.ui.entity.GongLue_entity;
import com.milalio.jiekuanwang.jisuban.ui.utils.MyImageLoader;

import java.util.ArrayList;

public class GongLueAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<GongLue_entity> gongLue_entityArrayList;
    private LayoutInflater layoutInflater;

    public GongLueAdapter(Context context,ArrayList<GongLue_entity> gongLue_entityArrayList){
        this.context = context;
        this.gongLue_entityArrayList = gongLue_entityArrayList;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the list view never calls getView or getItem
        // for it.
        return gongLue_entityArrayList==null?0:gongLue_entityArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return gongLue_entityArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null){
            view = layoutInflater.inflate(R.layout.gonglue_lv_item,null);
            viewHolder = new ViewHolder();
            viewHolder.img_logo = (ImageView) view.findViewById(R.id.gonglue_lv_item_img_logo);
            viewHolder.tv_title = (TextView) view.findViewById(R.id.gonglue_lv_item_tv_title);
            viewHolder.tv_mtitle = (TextView) view.findViewById(R.id.gonglue_lv_item_tv_mtitle);
            viewHolder.tv_reason = (TextView) view.findViewById(R.id.gonglue_lv_item_tv_reason);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        // Each string getter must return non-null, since trim is called on the result without a
        // check.
        String logo = gongLue_entityArrayList.get(i).getLogo().trim();
        int reason = gongLue_entityArrayList.get(i).getReason();
        String title = gongLue_entityArrayList.get(i).getTitle().trim();
        String mtitle = gongLue_entityArrayList.get(i).getMtitle().trim();
        gongLue_entityArrayList.get(i).getMurl().trim();

        // The title is wrapped in full-width brackets, so "借款" is shown as "【借款】".
        viewHolder.tv_title.setText("【"+title+"】");
        viewHolder.tv_mtitle.setText(mtitle);
        // Concatenating with an empty string turns the int into its decimal text, since
        // setText(int) would read the number as a string resource id.
        viewHolder.tv_reason.setText(reason+"");
        MyImageLoader.picassoImage(viewHolder.img_logo,"http://new.loanapp.example"+logo);


        return view;
    }

    /**
     * Caches the row's child views so that recycled rows skip findViewById.
     */
    static class ViewHolder{
        ImageView img_logo;
        TextView tv_title;
        TextView tv_mtitle;
        TextView tv_reason;
    }
}
