/*
 * Shows the "我的申请" screen: a ListView filled through RecordsAdapter with ten generated entries.
 * ButterKnife binds the list and title fields and sends a back-icon click to goBack, which closes
 * the screen.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.RecordsAdapter;
import com.milalio.jiekuanwang.jisuban.ui.entity.RecordsEntity;

import java.util.ArrayList;
import java.util.List;

public class MyRecordsActivity extends AppCompatActivity {
    @BindView(R.id.myrecords_lv)
    ListView lv;
    @BindView(R.id.back_title_title)
    TextView titleTextView;
    private RecordsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecords);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // lv and titleTextView stay null until it runs, and both are used right after.
        ButterKnife.bind(this);
        titleTextView.setText("我的申请");
        init();
    }

    @OnClick(R.id.back_title_back)
    public void goBack(){
        this.finish();
    }


    private void init() {
        // Runs after binding because it sets the adapter on lv.
        adapter = new RecordsAdapter(MyRecordsActivity.this, getData());
        lv.setAdapter(adapter);
    }

    private List<RecordsEntity> getData(){
        List<RecordsEntity> data = new ArrayList<>();
        // Builds ten identical entries, each with every text field set to "--" and status 1; this
        // list is the adapter's whole content.
        for (int i = 0; i < 10; i++) {
            RecordsEntity recordsEntity = new RecordsEntity();
            recordsEntity.setTitle("--");
            recordsEntity.setBorrowdeadline("--");
            recordsEntity.setBorrowMoney("--");
            recordsEntity.setRecodeTime("--");
            recordsEntity.setRepayData("--");
            recordsEntity.setStatus(1);
            data.add(recordsEntity);
        }
        return data;
    }
}
