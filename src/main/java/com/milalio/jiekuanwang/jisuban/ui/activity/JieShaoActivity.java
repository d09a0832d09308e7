/*
 * Shows a static introduction screen using the shared toast layout. The title is set in code and
 * the quanlikaifa_rela block is hidden with INVISIBLE, which keeps its space in the layout but
 * does not draw it. Both the back icon and the system back key only finish the activity.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;

public class JieShaoActivity extends Activity {
    private ImageView img_back;
    private TextView tv_title;
    private RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toast);
        img_back = (ImageView) findViewById(R.id.back_title_back);
        tv_title = (TextView) findViewById(R.id.back_title_title);
        relativeLayout = (RelativeLayout) findViewById(R.id.quanlikaifa_rela);
        relativeLayout.setVisibility(View.INVISIBLE);
        tv_title.setText("产品介绍");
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
