/*
 * Shows the welcome screen, and tapping its start button opens MainActivity.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.milalio.jiekuanwang.jisuban.R;

/**
 * 首次运行的引导页，点击进入首页
 */
public class WelcomeActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.welcome_btn_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, MainActivity.class));
        // finish drops the welcome screen from the back stack, so back in MainActivity doesn't
        // return here.
        finish();
    }
}
