/*
 * Holds the image view and two text views of a message list row, looked up once by id in the
 * constructor from the row view passed in. Later fills of the row can then reuse these references
 * instead of searching the layout again.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.entity.MessageBean;

public class MessageHolder extends BaseViewHoler<MessageBean.Datas> {

    private ImageView imgBit;
    private TextView tvInfo;
    private TextView tvTime;

    public MessageHolder(View viewGroup) {
        super(viewGroup);
        imgBit = (ImageView) viewGroup.findViewById(R.id.message_lv_item_img_bit);
        tvInfo = (TextView) viewGroup.findViewById(R.id.message_lv_item_tv_info);
        tvTime = (TextView) viewGroup.findViewById(R.id.message_lv_item_tv_time);
    }

    @Override
    public void setEntity2Holer(MessageBean.Datas data) {

    }

}
