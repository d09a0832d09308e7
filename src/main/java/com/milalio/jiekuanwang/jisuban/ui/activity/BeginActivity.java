/*
 * Launch screen that decides where the app opens. For a VIEW intent with a data URI it first sends
 * the URI's id query parameter to a statistics URL, and routes only once that request reports
 * success or failure; otherwise it routes at once. Routing opens the welcome screen on the first
 * run and the main screen afterwards, each after a 1.5-second timer.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.network.OkHttpRequest;

import java.util.Timer;
import java.util.TimerTask;

public class BeginActivity extends Activity implements OkHttpRequest.OkHttpRespose<Void> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_begin);
		doTotal();
	}
	
	//程序初始化
	private void init(){
		//引导界面初始化
		SharedPreferences pref = getSharedPreferences("JKW", 0);
		boolean first = pref.getBoolean("isFirstRun", true);
		SharedPreferences.Editor et = pref.edit();
		et.putString("phone", "");
		if(first){
			intent(WelcomeActivity.class);
			// The flag is cleared and committed only in this branch, so later launches take the
			// main-screen branch.
			et.putBoolean("isFirstRun", false);
			et.commit();
		}else{
			intent(MainActivity.class);
		}
	}
	
	//跳转
	private void intent(Class cla){
		final Intent intent = new Intent(BeginActivity.this,cla);
		Timer timer = new Timer();
		TimerTask task = new TimerTask(){
			public void run(){
				//返回键已关闭本页时不再跳转
				if (!isFinishing()) {
					startActivity(intent);
					finish();
				}
				timer.cancel();
			}
		};
		// Fires once after 1500 ms on the Timer's own thread; the task cancels the timer so that
		// thread ends after the single run.
		timer.schedule(task,1500);
	}
	
	//Intent统计
	private void doTotal(){
		Intent i_getvalue = getIntent();
	    String action = i_getvalue.getAction();
	    if(Intent.ACTION_VIEW.equals(action)){
	      Uri uri = i_getvalue.getData();
	      if(uri != null){//uri包含激活码
	        String id = uri.getQueryParameter("id");
	        OkHttpRequest.getInstance(2,2,2).doGet("http://new.loanapp.example/api/statistic/setstatis?id=" + id, Void.class, this);
	      }else{
	    	  init();
	      }
	    }else{
	    	init();
	    }
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void okHttpSucced(Void bean, String str) {
		init();
	}

	@Override
	public void okHttpFailed(String str) {
		init();
	}
}
