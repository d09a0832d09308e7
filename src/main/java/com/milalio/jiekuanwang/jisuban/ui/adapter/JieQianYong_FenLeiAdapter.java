/*
 * Binds a list of category entries to grid cells, each showing a logo, a name and a profile text.
 * getView reuses a recycled cell through its ViewHolder tag, reads the entry at the position,
 * trims its strings and loads the logo by joining its path to a fixed host prefix. The entry's
 * values are cached in instance fields, so after each bind they hold the values of the last cell
 * drawn, not of a selected one.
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
import com.milalio.jiekuanwang.jisuban.ui.entity.JQY_FL_entity;
import com.milalio.jiekuanwang.jisuban.ui.utils.MyImageLoader;

import java.util.ArrayList;

public class JieQianYong_FenLeiAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private String logo, name, profile;
    private ArrayList<JQY_FL_entity> jqy_fl_entityArrayList;
    /**
     * Overwritten by every getView call with the id of the entry just bound, so its value follows
     * drawing order, such as scrolling, rather than a user's choice.
     */
    private int id;

    public JieQianYong_FenLeiAdapter(Context context, ArrayList<JQY_FL_entity> fl_entities) {
        this.context = context;
        this.jqy_fl_entityArrayList = fl_entities;
        layoutInflater = LayoutInflater.from(context);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be attached before data arrives; getItem
        // and getView still index the list directly.
        return jqy_fl_entityArrayList == null ? 0 : jqy_fl_entityArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return jqy_fl_entityArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflation and the findViewById lookups run only for a new cell; recycled cells get
            // their holder back from the tag.
            convertView = layoutInflater.inflate(R.layout.jieqian_gv_item, null);
            viewHolder = new ViewHolder();
            viewHolder.img_logo = (ImageView) convertView.findViewById(R.id.jieqian_gv_img_logo);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.jieqian_gv_tv_name);
            viewHolder.tv_profile = (TextView) convertView.findViewById(R.id.jieqian_gv_tv_profile);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // trim runs on each string, so an entry whose logo, name or profile is null throws here.
        logo = jqy_fl_entityArrayList.get(position).getLogo().trim();
        name = jqy_fl_entityArrayList.get(position).getName().trim();
        profile = jqy_fl_entityArrayList.get(position).getProfile().trim();
        id = jqy_fl_entityArrayList.get(position).getId();

        viewHolder.tv_name.setText(name);
        viewHolder.tv_profile.setText(profile);
        // The logo path is appended to the host prefix as is, with no separator added between
        // them.
        MyImageLoader.picassoImage(viewHolder.img_logo, "http://api.loans.example" + logo);

        return convertView;
    }

    static class ViewHolder {
        ImageView img_logo;
        TextView tv_name, tv_profile;
    }

}
