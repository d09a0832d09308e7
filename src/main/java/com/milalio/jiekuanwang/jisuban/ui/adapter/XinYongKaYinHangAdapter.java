/*
 * Binds credit-card bank entries to grid cells showing a logo, a name and an info text, reusing
 * the cell layout of the category grid. getView reuses a recycled cell through its ViewHolder tag,
 * trims the entry's strings, fills the cell and loads the logo from a fixed host prefix plus the
 * logo path. Each bind also stores the entry's murl, so getMurl returns the link of the cell drawn
 * most recently, not of a clicked one.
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

public class XinYongKaYinHangAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Each getView call overwrites these values with those of the entry it binds.
     */
    private String logo, name, murl, info;
    private ArrayList<JiLuXinYongKa_entity> jiLuXinYongKa_entityArrayList;

    public XinYongKaYinHangAdapter(Context context, ArrayList<JiLuXinYongKa_entity> xinyongka_lv_entitiess) {
        this.context = context;
        this.jiLuXinYongKa_entityArrayList = xinyongka_lv_entitiess;
        layoutInflater = LayoutInflater.from(context);
    }

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; the other methods index it directly.
        return jiLuXinYongKa_entityArrayList == null ? 0 : jiLuXinYongKa_entityArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return jiLuXinYongKa_entityArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.jieqian_gv_item, null);
            viewHodler = new ViewHodler();
            viewHodler.img_logo = (ImageView) convertView.findViewById(R.id.jieqian_gv_img_logo);
            viewHodler.tv_name = (TextView) convertView.findViewById(R.id.jieqian_gv_tv_name);
            // The info text goes into the view that the shared layout names profile.
            viewHodler.tv_info = (TextView) convertView.findViewById(R.id.jieqian_gv_tv_profile);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }

        logo = jiLuXinYongKa_entityArrayList.get(position).getLogo().trim();
        name = jiLuXinYongKa_entityArrayList.get(position).getName().trim();
        info = jiLuXinYongKa_entityArrayList.get(position).getInfo().trim();
        // trim runs on each string, so a null logo, name, info or murl throws here.
        murl = jiLuXinYongKa_entityArrayList.get(position).getMurl().trim();
        viewHodler.tv_name.setText(name);
        viewHodler.tv_info.setText(info);
        // Stores the trimmed link, so getMurl can return it after the bind.
        setMurl(murl);
        MyImageLoader.picassoImage(viewHodler.img_logo, "http://api.loans.example" + logo);
        return convertView;

    }

    static class ViewHodler {
        ImageView img_logo;
        TextView tv_name, tv_info;
    }
}
