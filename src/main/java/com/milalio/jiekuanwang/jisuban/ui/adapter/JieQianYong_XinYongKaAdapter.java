/*
 * Binds credit-card entries to list rows that show a logo, a name, a count and up to two reason
 * lines. getView reuses recycled rows by their ViewHolder tag, then reads the entry at the
 * position and fills the row. The logo path is appended to a fixed host prefix and loaded through
 * MyImageLoader. Entry values are kept in instance fields that each bind overwrites.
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
import com.milalio.jiekuanwang.jisuban.ui.entity.JQY_XYK_entity;
import com.milalio.jiekuanwang.jisuban.ui.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

public class JieQianYong_XinYongKaAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * murl is read and trimmed for each row but is not shown anywhere in the row.
     */
    private String logo, name,murl;
    private List<String> reason;
    private int count;
    private ArrayList<JQY_XYK_entity> jqy_xyk_entityArrayList;

    public JieQianYong_XinYongKaAdapter(Context context, ArrayList<JQY_XYK_entity> jqyf_xyk_entities) {
        this.context = context;
        this.jqy_xyk_entityArrayList = jqyf_xyk_entities;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty; the other methods index it directly.
        return jqy_xyk_entityArrayList==null ? 0 : jqy_xyk_entityArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return jqy_xyk_entityArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView=layoutInflater.inflate(R.layout.jieqian_lv2_item,null);
            viewHolder=new ViewHolder();
            viewHolder.img_logo= (ImageView) convertView.findViewById(R.id.jieqian_lv2_item_img_logo);
            viewHolder.tv_name= (TextView) convertView.findViewById(R.id.jieqian_lv2_item_tv_name);
            viewHolder.tv_count= (TextView) convertView.findViewById(R.id.jieqian_lv2_item_tv_count);
            viewHolder.tv_reason1= (TextView) convertView.findViewById(R.id.jieqian_lv2_item_tv_reason1);
            viewHolder.tv_reason2= (TextView) convertView.findViewById(R.id.jieqian_lv2_item_tv_reason2);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }

        logo=jqy_xyk_entityArrayList.get(position).getLogo().trim();
        name=jqy_xyk_entityArrayList.get(position).getName().trim();
        count=jqy_xyk_entityArrayList.get(position).getCount();
        murl=jqy_xyk_entityArrayList.get(position).getMurl().trim();
        reason=jqy_xyk_entityArrayList.get(position).getReason();
        // Copies the reasons into an array; an empty list gives length 0, so the loop below sets
        // nothing and both reason lines stay blank.
        String [] str=reason.toArray(new String[reason.size()]);
        // Both reason views are cleared first because a recycled row keeps the text of its
        // previous entry; an entry with fewer than two reasons would otherwise show stale text.
        viewHolder.tv_reason1.setText("");
        viewHolder.tv_reason2.setText("");
        // Only the first two reasons are shown: with reasons "a", "b" and "c", tv_reason1 gets
        // "a", tv_reason2 gets "b" and "c" is never displayed.
        for(int j=0;j<str.length;j++){
            if(j==0){
                viewHolder.tv_reason1.setText(str[0]);
            }else if(j==1){
                viewHolder.tv_reason2.setText(str[1]);
            }
        }
        viewHolder.tv_name.setText(name);
        // Appending to "" turns the int into text; passing the int itself to setText would make
        // Android treat it as a string resource id.
        viewHolder.tv_count.setText(count+"");
        MyImageLoader.picassoImage(viewHolder.img_logo, "http://api.loans.example"+logo);
        return convertView;

    }

    static class ViewHolder{
        ImageView img_logo;
        TextView tv_name,tv_count,tv_reason1,tv_reason2;
    }
}
