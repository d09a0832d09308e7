/*
 * Shows a progress-query screen with the same toast layout as the introduction screen but leaves
 * every part of it visible, changing only the title text; both the back icon and the system back
 * key finish it.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;

public class JinDuActivity extends Activity {
    private ImageView img_back;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toast);
        img_back = (ImageView) findViewById(R.id.back_title_back);
        tv_title = (TextView) findViewById(R.id.back_title_title);
        tv_title.setText("进度查询");
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        finish();
    }

}
