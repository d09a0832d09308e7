/*
 * Binds loan product entries to rows of jisu_dae_daikuan_lv_item, showing a logo, name, applicant
 * count, loan time, rate and a star rating made of five checkboxes. The host registers an
 * AdapterItemListenner, and a click on a row reports the row's position to it through the view's
 * id. Rows are recycled through a ViewHolder in the view tag. For this reason, every bind first
 * clears all five star boxes before checking the ones the entry's rating calls for.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.entity.JiSu_DaE_DaiKuan_entity;
import com.milalio.jiekuanwang.jisuban.ui.utils.MyImageLoader;

import java.util.List;

public class JiSu_DaE_DaiKuan_Adapter extends BaseAdapter {

    private Context context;
    private List<JiSu_DaE_DaiKuan_entity> jiSu_daE_daiKuan_entityArrayList;
    private LayoutInflater layoutInflater;
    /**
     * Optional; while it is null, row clicks are ignored.
     */
    private AdapterItemListenner listenner;

    public JiSu_DaE_DaiKuan_Adapter(Context context, List<JiSu_DaE_DaiKuan_entity> jiSu_daE_daiKuan_entityArrayList){
        this.context = context;
        this.jiSu_daE_daiKuan_entityArrayList = jiSu_daE_daiKuan_entityArrayList;
        layoutInflater = LayoutInflater.from(context);
    }
    /**
     * Callback for row clicks. Its id argument receives the list position of the clicked row, not
     * an id taken from the entity.
     */
    public interface AdapterItemListenner{
        void onItemDown(int id);
    }

    /**
     * Can be set or replaced at any time. Each click reads the field when it happens, so rows
     * bound earlier also report to the newest listener.
     */
    public void setAdapterItemListenner(AdapterItemListenner listenner){
        this.listenner = listenner;
    }
    @Override
    public int getCount() {
        // A null list is reported as zero rows, so no row is ever requested from it.
        return jiSu_daE_daiKuan_entityArrayList==null?0:jiSu_daE_daiKuan_entityArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return jiSu_daE_daiKuan_entityArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null){
            view = layoutInflater.inflate(R.layout.jisu_dae_daikuan_lv_item,null);
            viewHolder = new ViewHolder();
            viewHolder.img_logo = (ImageView) view.findViewById(R.id.jsdedk_lv_item_img_logo);
            viewHolder.tv_count = (TextView) view.findViewById(R.id.jsdedk_lv_item_tv_count);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.jsdedk_lv_item_tv_name);
            viewHolder.tv_loan_time = (TextView) view.findViewById(R.id.jsdedk_lv_item_tv_loan_time);
            viewHolder.tv_rate = (TextView) view.findViewById(R.id.jsdedk_lv_item_tv_rate);
            viewHolder.cb1 = (CheckBox) view.findViewById(R.id.jsdedk_lv_item_cb1);
            viewHolder.cb2 = (CheckBox) view.findViewById(R.id.jsdedk_lv_item_cb2);
            viewHolder.cb3 = (CheckBox) view.findViewById(R.id.jsdedk_lv_item_cb3);
            viewHolder.cb4 = (CheckBox) view.findViewById(R.id.jsdedk_lv_item_cb4);
            viewHolder.cb5 = (CheckBox) view.findViewById(R.id.jsdedk_lv_item_cb5);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        // The string getters must return non-null, since their results are trimmed without a
        // check.
        String logo = jiSu_daE_daiKuan_entityArrayList.get(i).getLogo().trim();
        int count = jiSu_daE_daiKuan_entityArrayList.get(i).getCount();
        String name = jiSu_daE_daiKuan_entityArrayList.get(i).getName().trim();
        String loan_time = jiSu_daE_daiKuan_entityArrayList.get(i).getLoan_time().trim();
        String rate = jiSu_daE_daiKuan_entityArrayList.get(i).getRate().trim();
        int start = jiSu_daE_daiKuan_entityArrayList.get(i).getStart();

        // 复用的item先清空星级
        viewHolder.cb1.setChecked(false);
        viewHolder.cb2.setChecked(false);
        viewHolder.cb3.setChecked(false);
        viewHolder.cb4.setChecked(false);
        viewHolder.cb5.setChecked(false);

        // A rating of n checks the first n boxes: start 3 checks cb1 through cb3 and leaves cb4
        // and cb5 as the reset above set them.
        if (start == 1){
            viewHolder.cb1.setChecked(true);
        }else if (start == 2){
            viewHolder.cb1.setChecked(true);
            viewHolder.cb2.setChecked(true);
        }else if (start == 3){
            viewHolder.cb1.setChecked(true);
            viewHolder.cb2.setChecked(true);
            viewHolder.cb3.setChecked(true);
        }else if (start == 4){
            viewHolder.cb1.setChecked(true);
            viewHolder.cb2.setChecked(true);
            viewHolder.cb3.setChecked(true);
            viewHolder.cb4.setChecked(true);
        }else if (start == 5){
            viewHolder.cb1.setChecked(true);
            viewHolder.cb2.setChecked(true);
            viewHolder.cb3.setChecked(true);
            viewHolder.cb4.setChecked(true);
            viewHolder.cb5.setChecked(true);
        }else{
            // Any value outside 1 to 5, including 0 and negatives, checks all five boxes, the same
            // as a rating of 5.
            viewHolder.cb1.setChecked(true);
            viewHolder.cb2.setChecked(true);
            viewHolder.cb3.setChecked(true);
            viewHolder.cb4.setChecked(true);
            viewHolder.cb5.setChecked(true);
        }

        viewHolder.tv_name.setText(name);
        // The count is shown with a 人 suffix, so 120 appears as "120人".
        viewHolder.tv_count.setText(count+"人");
        viewHolder.tv_loan_time.setText(loan_time);
        viewHolder.tv_rate.setText(rate);
        MyImageLoader.picassoImage(viewHolder.img_logo,"http://new.loanapp.example"+logo);

        // The position is stored as the row view's id so the click listener can recover it. A
        // recycled row receives its new position here on every bind.
        view.setId(i);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listenner!=null)
                {
                    // The view passed in is the clicked row itself, the same view whose id was set
                    // above, so getId returns that row's current position.
                    listenner.onItemDown(view.getId());
                }

            }
        });
        return view;
    }

    static class ViewHolder{
        ImageView img_logo;
        TextView tv_count;
        TextView tv_name;
        TextView tv_loan_time;
        TextView tv_rate;
        CheckBox cb1;
        CheckBox cb2;
        CheckBox cb3;
        CheckBox cb4;
        CheckBox cb5;
    }
}
