/*
 * Fills a grid item with an amount, a name and a logo from a SearchMoneyBean entry. ButterKnife
 * binds the three views in the constructor. setEntity2Holer sets the two texts and has Picasso
 * load the image asynchronously into the ImageView.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchMoneyBean;

public class SearchMoneyHolder extends BaseViewHoler<SearchMoneyBean.Datas> {

    @BindView(R.id.gv_item_money_tv_num)
    TextView tvNum;
    @BindView(R.id.gv_item_money_tv_name)
    TextView tvName;
    @BindView(R.id.gv_item_money_img)
    ImageView imgLogo;

    public SearchMoneyHolder(View viewGroup) {
        super(viewGroup);
        ButterKnife.bind(this, viewGroup);
    }

    @Override
    public void setEntity2Holer(SearchMoneyBean.Datas data) {
        tvNum.setText(data.getMoney());
        tvName.setText(data.getInfo());
        // The image address is a fixed host prefix with getPic appended as is, with no separator
        // added. RGB_565 uses two bytes per pixel instead of four, which halves bitmap memory but
        // drops the alpha channel.
        Picasso.with(imgLogo.getContext())
                .load("http://images.example"+data.getPic())
                .config(Bitmap.Config.RGB_565)
                .into(imgLogo);
    }

}
