/*
 * Shows an about screen built from the shared toast layout: it sets the title and hides one
 * relative layout inside it. The back icon and the back key both just finish the activity.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;

public class GuanYuActivity extends Activity {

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

        tv_title.setText("关于我们");
        // HuanKuanActivity uses the same layout but leaves this view visible, so it is hidden only
        // on this screen.
        relativeLayout.setVisibility(View.INVISIBLE);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuanYuActivity.this.finish();
            }
        });


    }

    /**
     * Replaces the default back handling with a plain finish, so it does the same as tapping the
     * back icon.
     */
    @Override
    public void onBackPressed() {
        GuanYuActivity.this.finish();
    }
}
