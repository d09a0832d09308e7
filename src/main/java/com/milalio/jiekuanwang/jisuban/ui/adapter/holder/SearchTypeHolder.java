/*
 * Fills a grid item with a type's name and logo from a SearchTypeBean entry. ButterKnife binds the
 * two views in the constructor, and setEntity2Holer sets the text and loads the logo through
 * Picasso.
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
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchTypeBean;

public class SearchTypeHolder extends BaseViewHoler<SearchTypeBean.Datas> {

    @BindView(R.id.gv_item_type_img_logo)
    ImageView imgLogo;
    @BindView(R.id.gv_item_type_tv_name)
    TextView tvName;

    public SearchTypeHolder(View viewGroup) {
        super(viewGroup);
        ButterKnife.bind(this, viewGroup);
    }

    @Override
    public void setEntity2Holer(SearchTypeBean.Datas data) {
        tvName.setText(data.getName());
        // getLogo is appended unchanged to the fixed host prefix; RGB_565 drops alpha and halves
        // bitmap memory compared with four bytes per pixel.
        Picasso.with(imgLogo.getContext())
                .load("http://images.example"+data.getLogo())
                .config(Bitmap.Config.RGB_565)
                .into(imgLogo);

    }

}
