/*
 * Shows a message list screen: a ListView bound to a MessageAdapter over a list that starts empty,
 * a fixed title text, and a back icon that closes the screen.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.MessageAdapter;
import com.milalio.jiekuanwang.jisuban.ui.entity.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */

public class MessageActivity extends Activity {
    private ListView listView;
    private ImageView imgBack;
    private TextView tvTitle;
    private MessageAdapter messageAdapter;
    private List<MessageBean.Datas> datasList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);

        //页面初始化
        listView = (ListView) findViewById(R.id.message_lv);
        imgBack = (ImageView) findViewById(R.id.back_title_back);
        tvTitle = (TextView) findViewById(R.id.back_title_title);

        datasList = new ArrayList<>();
        // The adapter is built over datasList before it is set on the ListView.
        messageAdapter = new MessageAdapter(this, datasList);
        listView.setAdapter(messageAdapter);

        tvTitle.setText("消息中心");

        /** 点击事件 */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        //点击返回键
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen started this one; no result is set.
                finish();
            }
        });
    }
}
