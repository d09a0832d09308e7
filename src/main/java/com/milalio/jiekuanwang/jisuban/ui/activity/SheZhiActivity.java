/*
 * Settings screen whose rows either open WebViewActivity on a page bundled in the app's assets,
 * passing "url" and "title" extras, or show the business-contact text in a dialog. The quit button
 * hands logout to AccountManage.exit and closes the screen. The back icon and the system back key
 * both just finish the activity.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.utils.AccountManage;

//设置页面
public class SheZhiActivity extends Activity implements View.OnClickListener{
	
	private Button button;
	private ImageView img_back;
	private TextView tv_title;
	//产品介绍
	private LinearLayout lin_jieshao;
	//商务合作
	private LinearLayout lin_hezuo;
	//关于我们
	private LinearLayout lin_guanyu;

	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shezhi);
		
		lin_jieshao= (LinearLayout) findViewById(R.id.shezhi_lin_jieshao);
		lin_hezuo= (LinearLayout) findViewById(R.id.shezhi_lin_hezuo);
		lin_guanyu= (LinearLayout) findViewById(R.id.shezhi_lin_guanyu);
		
		button= (Button) findViewById(R.id.shezhi_quit);
		img_back= (ImageView) findViewById(R.id.back_title_back);
		tv_title= (TextView) findViewById(R.id.back_title_title);
		tv_title.setText("设置");
		
		img_back.setOnClickListener(this);
		lin_jieshao.setOnClickListener(this);
		lin_hezuo.setOnClickListener(this);
		lin_guanyu.setOnClickListener(this);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Built before the switch but launched only by the two web-page cases, which attach their
		// url and title extras to it.
		Intent intent= new Intent(this, WebViewActivity.class);
		
		switch (v.getId()) {
		case R.id.shezhi_lin_jieshao:
			// 设置页面点击产品介绍
			Bundle bundle1= new Bundle();
			bundle1.putString("url", "file:///android_asset/set_product.html");
			bundle1.putString("title", "产品介绍");
			intent.putExtras(bundle1);
			startActivity(intent);
			break;
			
		case R.id.shezhi_lin_hezuo:
			// The dialog's only button dismisses it; nothing else is launched from this row.
			AlertDialog dialog= new AlertDialog.Builder(SheZhiActivity.this)
			.setTitle("借款王商务合作联系方式")
			.setMessage("partner@contact.example\n" +
					"QQ:10000000")
			.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.create();
			dialog.show();
			
			break;
			
		case R.id.shezhi_lin_guanyu:
			// 设置页面点击关于我们
			Bundle bundle2= new Bundle();
			bundle2.putString("url", "file:///android_asset/p_aboutus.html");
			bundle2.putString("title", "关于我们");
			intent.putExtras(bundle2);
			startActivity(intent);
			break;
			
			//退出登录的按钮
		case R.id.shezhi_quit:
			// Logout is handed to AccountManage.exit before this screen closes.
			AccountManage.exit(SheZhiActivity.this);
			finish();
			break;

			//设置页面点击返回按钮
		case R.id.back_title_back:
			finish();
			break;
		}
	}
	
	//进入其他 Activity
	private void doIntent(Activity context,Class mclass){
		// The context argument only sets the Intent's source; the launch itself goes through this
		// activity's startActivity.
		Intent intent= new Intent(context, mclass);
		startActivity(intent);
	}

	/**
	 * Replaces the default back handling with a plain finish.
	 */
	public void onBackPressed() {
		finish();
	}
	
}
