/*
 * Binds one loan search result to a list row. The constructor lets ButterKnife fill the annotated
 * view fields from the row view. setEntity2Holer then writes the name, applicant count, rate and
 * loan time, shows the recommend mark from showLogo, checks the star boxes and loads the logo.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchBean;
import com.milalio.jiekuanwang.jisuban.ui.utils.MyImageLoader;

/**
 * 借款搜索结果的一行：名称、人数、利率、放款时间、星级，前三名显示推荐标记
 */
public class SearchHolder extends BaseViewHoler<SearchBean.Datas.Datass> {
    @BindView(R.id.jsdedk_lv_item_tv_name)
    TextView tvName;
    @BindView(R.id.jsdedk_lv_item_tv_count)
    TextView tvCount;
    @BindView(R.id.jsdedk_lv_item_tv_rate)
    TextView tvRate;
    @BindView(R.id.jsdedk_lv_item_tv_loan_time)
    TextView tvLoanTime;
    @BindView(R.id.jsdedk_lv_item_img_logo)
    ImageView imgLogo;
    @BindView(R.id.jsdedk_lv_item_img_show)
    ImageView imgShow;
    @BindView(R.id.jsdedk_lv_item_cb1)
    CheckBox cb1;
    @BindView(R.id.jsdedk_lv_item_cb2)
    CheckBox cb2;
    @BindView(R.id.jsdedk_lv_item_cb3)
    CheckBox cb3;
    @BindView(R.id.jsdedk_lv_item_cb4)
    CheckBox cb4;
    @BindView(R.id.jsdedk_lv_item_cb5)
    CheckBox cb5;

    public SearchHolder(View viewGroup) {
        super(viewGroup);
        ButterKnife.bind(this, viewGroup);
    }

    @Override
    public void setEntity2Holer(SearchBean.Datas.Datass data) {
        tvName.setText(data.getName());
        // count is an int, so it is turned into text here; 120 becomes "120人".
        tvCount.setText(data.getCount() + "人");
        tvRate.setText(data.getRate());
        tvLoanTime.setText(data.getLoan_time());
        // INVISIBLE instead of GONE keeps the row layout the same whether or not the mark shows.
        imgShow.setVisibility(data.isShowLogo() ? View.VISIBLE : View.INVISIBLE);
        // 星级1-5，其他值按5星显示，与JiSu_DaE_DaiKuan_Adapter相同
        int start = data.getStart() >= 1 && data.getStart() <= 5 ? data.getStart() : 5;
        // i < start checks the first start boxes and clears the rest, which matters for recycled
        // rows. With start 3, cb1 to cb3 are checked and cb4 and cb5 are cleared. With 0 or 7,
        // start falls back to 5 and all five are checked.
        CheckBox[] stars = {cb1, cb2, cb3, cb4, cb5};
        for (int i = 0; i < stars.length; i++) {
            stars[i].setChecked(i < start);
        }
        // The logo field holds a path, which is appended to a fixed host before loading.
        MyImageLoader.picassoImage(imgLogo, "http://new.loanapp.example" + data.getLogo());
    }
}
