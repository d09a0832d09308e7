/*
 * Loan-strategy page that shows a loading dialog, fetches a JSON list of articles from a fixed URL
 * over OkHttp and shows it in a list; tapping a row or the banner opens a web page. The request
 * callback runs off the main thread, builds the entries and the adapter, then posts a message to
 * the handler, which attaches the adapter on the UI thread. Page-view and session tracking starts
 * in onResume and ends in onPause.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.GongLueAdapter;
import com.milalio.jiekuanwang.jisuban.ui.dialog.LoadDialog;
import com.milalio.jiekuanwang.jisuban.ui.entity.GongLue_entity;
import com.milalio.jiekuanwang.jisuban.ui.utils.AccountManage;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToIntent;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DaiKuanGongLueActivity extends Activity implements View.OnClickListener{
	private ToIntent toIntent;
	private TextView tv_title;
	private ImageView img_back;
	private ImageView img_banner;
	private ListView listView;
	// 加载进度条
	private LoadDialog loadDialog;
	// 是否是登录
	private Boolean isLogin;

	private ArrayList<GongLue_entity> gonglue_ArrayList;
	private GongLueAdapter gonglueAdapter;

	private String URL_GongLue = "https://new.loanapp.example/api/loan/strategy/getstrategy";

	/**
	 * Created on the main thread while the activity is constructed, so its messages are handled
	 * there; what 1 means attaching the adapter built by the network callback.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				listView.setAdapter(gonglueAdapter);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daikuangonglue);
		loadDialog = new LoadDialog(this);
		tv_title = (TextView) findViewById(R.id.back_title_title);
		img_back = (ImageView) findViewById(R.id.back_title_back);
		listView = (ListView) findViewById(R.id.gonglue_lv);
		img_banner = (ImageView) findViewById(R.id.gonglue_img);
		tv_title.setText("贷款攻略");



		loadDialog.setLoadingText("网络加载中");
		loadDialog.show();

		isLogin = AccountManage.isLogin(this);
		toIntent = new ToIntent();
		getDatas();

		img_back.setOnClickListener(this);
		img_banner.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				// Index i matches gonglue_ArrayList because the adapter was built from that same
				// list.
				String murl = gonglue_ArrayList.get(i).getMurl();
				toIntent.toWebView(DaiKuanGongLueActivity.this, murl);
			}
		});
	}


	private void getDatas(){
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url(URL_GongLue).build();
		// enqueue runs asynchronously, so onCreate returns while the dialog stays up until a
		// callback dismisses it.
		client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				ToastUtils.say(DaiKuanGongLueActivity.this,"数据获取失败，网络错误~");
				loadDialog.dismiss();
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
					gonglue_ArrayList = new ArrayList<GongLue_entity>();
					try {
						JSONObject jb1 = new JSONObject(response.body().string()
								.trim());
						int i = jb1.getInt("status");
						// list is read before status is checked, so a response without it throws
						// JSONException and reaches the catch even when status is not 1.
						JSONArray jsonArray = jb1.getJSONArray("list");
						// Only status 1 fills the list; any other status leaves it empty, and the
						// page then shows an empty list.
						if (i == 1) {
							for (int j = 0; j < jsonArray.length(); j++) {
								JSONObject object = jsonArray.getJSONObject(j);
								String logo = object.getString("logo").trim();
								String title = object.getString("title").trim();
								String mtitle = object.getString("mtitle").trim();
								String murl = object.getString("murl").trim();
								// A reason value that cannot be read as an int throws and abandons
								// the whole list, not just this entry.
								int reason = object.getInt("reason");
								GongLue_entity gonglue_entity = new GongLue_entity();
								gonglue_entity.setLogo(logo);
								gonglue_entity.setTitle(title);
								gonglue_entity.setMtitle(mtitle);
								gonglue_entity.setMurl(murl);
								gonglue_entity.setReason(reason);
								gonglue_ArrayList.add(gonglue_entity);
							}
						}
						gonglueAdapter = new GongLueAdapter(
								DaiKuanGongLueActivity.this, gonglue_ArrayList);
						gonglueAdapter.notifyDataSetChanged();
						loadDialog.dismiss();
						handler.sendEmptyMessage(1);
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtils.say(DaiKuanGongLueActivity.this,"数据获取失败，网络错误~");
					}
					// Dismissed again after the try so that the dialog also closes on the
					// JSON-error path.
					loadDialog.dismiss();

			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.gonglue_img:
			// A banner tap opens this fixed external page in the in-app web view.
			String uri = "http://m.partner-loans.example/huodong/young?from=jieqianyong&hmsr=geinihua&hmpl=cps";
			toIntent.toWebView(DaiKuanGongLueActivity.this, uri);
			break;
		case R.id.back_title_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("贷款攻略"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("贷款攻略");
		MobclickAgent.onPause(this);
	}
}
