/*
 * Shows the application-record screen: a title bar with a back button and a RadioGroup that swaps
 * the content frame between the loan-record fragment and the credit-card-record fragment. onCreate
 * fills the frame with the loan fragment, and after that each radio change replaces it through
 * showFragment.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.fragment.JiLuDaiKuanFragment;
import com.milalio.jiekuanwang.jisuban.ui.fragment.JiLuXinYongKaFragment;

/**
 * 申请记录：贷款记录和信用卡记录两页
 */
public class JiLuActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jilu);
        ((TextView) findViewById(R.id.back_title_title)).setText("申请记录");
        findViewById(R.id.back_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.jilu_rg);
        radioGroup.setOnCheckedChangeListener(this);
        // Setting the listener fires no callback, so the first page has to be shown here.
        showFragment(new JiLuDaiKuanFragment());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each switch builds a new fragment, so a page's state is lost when the user flips away
        // and back. Ids other than the two buttons are ignored.
        switch (checkedId) {
            case R.id.jilu_rb_daikuan:
                showFragment(new JiLuDaiKuanFragment());
                break;
            case R.id.jilu_rb_xinyongka:
                showFragment(new JiLuXinYongKaFragment());
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment jilu_frame holds before adding the new one, and commit
        // is applied later on the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.jilu_frame, fragment).commit();
    }
}
