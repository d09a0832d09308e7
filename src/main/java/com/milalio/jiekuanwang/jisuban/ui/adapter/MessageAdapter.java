/*
 * Shows message entries in a list by giving SuperAdapter the message_lv_item layout, a
 * MessageHolder for each newly inflated row, and a binding step that hands each entry to that
 * holder.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter;

import android.content.Context;
import android.view.View;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.holder.MessageHolder;
import com.milalio.jiekuanwang.jisuban.ui.entity.MessageBean;

import java.util.List;

public class MessageAdapter extends SuperAdapter<MessageHolder, MessageBean.Datas> {

    public MessageAdapter(Context context, List<MessageBean.Datas> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemlayout() {
        return R.layout.message_lv_item;
    }

    @Override
    protected MessageHolder getViewHoler(View view) {
        return new MessageHolder(view);
    }

    @Override
    protected void setViewsEntity(MessageHolder holder, MessageBean.Datas entity) {
        // Runs for new and recycled rows alike, so the holder must set every view it owns.
        holder.setEntity2Holer(entity);
    }
}
