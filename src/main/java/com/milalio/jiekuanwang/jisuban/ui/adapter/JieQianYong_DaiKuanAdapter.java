/*
 * Binds loan entries to rows of jieqian_lv1_item, showing a name, a reason line, a count and a
 * logo. Unlike the other adapters, it first copies each entry's fields into adapter-level fields
 * and then sets them on the row. Those fields, including id, therefore always hold the values of
 * whichever row was bound last. Rows are recycled through a ViewHolder kept in the view tag.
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
import com.milalio.jiekuanwang.jisuban.ui.entity.JQY_DK_entity;
import com.milalio.jiekuanwang.jisuban.ui.utils.MyImageLoader;

import java.util.List;

public class JieQianYong_DaiKuanAdapter extends BaseAdapter {

    private Context context;
    private List<JQY_DK_entity> jqy_dk_entityArrayList;
    private LayoutInflater layoutInflater;
    /**
     * Overwritten on every getView call with the bound entry's id, so a value given to setId lasts
     * only until the next row is bound.
     */
    private int id;
    private int count;
    private String name,logo,reason;

    public JieQianYong_DaiKuanAdapter(Context context, List<JQY_DK_entity> jqy_dk_entityArrayList){
        this.context = context;
        this.jqy_dk_entityArrayList = jqy_dk_entityArrayList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the id of the most recently bound row, which depends on the order in which rows were
     * drawn while scrolling, not on any selection.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so getView and getItem are never reached for it.
        return jqy_dk_entityArrayList==null?0:jqy_dk_entityArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return jqy_dk_entityArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null){
            view = layoutInflater.inflate(R.layout.jieqian_lv1_item,null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) view.findViewById(R.id.jieqian_lv1_item_tv_name);
            viewHolder.tv_reason = (TextView) view.findViewById(R.id.jieqian_lv1_item_tv_reason);
            viewHolder.tv_count = (TextView) view.findViewById(R.id.jieqian_lv1_item_tv_count);
            viewHolder.img_logo = (ImageView) view.findViewById(R.id.jieqian_lv1_item_img_logo);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

      // The logo, name and reason getters must return non-null, since each result is trimmed
      // without a check.
      logo = jqy_dk_entityArrayList.get(i).getLogo().trim();
       name = jqy_dk_entityArrayList.get(i).getName().trim();
      count = jqy_dk_entityArrayList.get(i).getCount();
      reason = jqy_dk_entityArrayList.get(i).getReason().trim();
        id = jqy_dk_entityArrayList.get(i).getId();

        viewHolder.tv_name.setText(name);
        // The int is turned into decimal text, since setText(int) would read the number as a
        // string resource id.
        viewHolder.tv_count.setText(count+"");
        viewHolder.tv_reason.setText(reason);
        MyImageLoader.picassoImage(viewHolder.img_logo,"http://new.loanapp.example"+logo);


        return view;
    }

    /**
     * Caches the four child views so that recycled rows skip findViewById.
     */
    static class ViewHolder{
        ImageView img_logo;
        TextView tv_name;
        TextView tv_reason;
        TextView tv_count;
    }
}
