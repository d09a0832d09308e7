/*
 * Shows a pageable list of loan products fetched over HTTP, in one of two modes picked by the
 * "jisudae_need_id" extra ("5" or "6"), which sets the radio labels and the starting type pair.
 * The first page comes from the category endpoint through getData. Picking a radio button, or
 * changing the amount or term button text, switches to the search endpoint through getDatas,
 * clearing the list and resetting the offset. Both callbacks parse JSON on OkHttp's worker thread
 * and pass results to the main-thread handler, which appends them to the list behind the adapter
 * and hides the footer. Tapping a product opens JiSuDaEInfo with its id.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.JiSu_DaE_DaiKuan_Adapter;
import com.milalio.jiekuanwang.jisuban.ui.dialog.LoadDialog;
import com.milalio.jiekuanwang.jisuban.ui.entity.JiSu_DaE_DaiKuan_entity;
import com.milalio.jiekuanwang.jisuban.ui.utils.PopDataLists;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToastUtils;
import com.milalio.jiekuanwang.jisuban.ui.widget.SuperListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiSuDaEDaiKuanActivity extends Activity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextWatcher {

	private ImageView img_back;
	private TextView tv_title;
	private RadioGroup rg_leixing;
	private RadioButton rb1, rb2, rb3, rb4;
	private TextView btn_jine, btn_qixian;
	private PopupWindow moneyPop, dayPop;
	private ListView moneyListView, dayListView;
	private LinearLayout jisudae_lin;
	/**
	 * Mode id from the launching intent; compared with "5" and "6" and sent as "id" by getData.
	 */
	private String id;

	/**
	 * Defaults for the search amount and term. btnGetText overwrites both from the button text, so
	 * in mode 5 a search sends 2000 from the button label, not this 5000.
	 */
	private String money = "5000";
	private String day = "12";

	private SuperListView listView;
	private List<JiSu_DaE_DaiKuan_entity> jiSu_daE_daiKuan_entityArrayList;
	private JiSu_DaE_DaiKuan_Adapter jiSu_daE_daiKuan_adapter;

	/**
	 * Type pair sent by getDatas: type_a follows the mode (5 or 6) and type_b is 0 for the first
	 * radio button and a per-button value otherwise, as set in onCheckedChanged.
	 */
	private int type_a = 0;
	private int type_b = 0;
	/**
	 * Paging offset sent as "first": reset to 0 for each new query and raised by 10 on each
	 * load-more.
	 */
	private int first = 0;
	// Set once a type, the amount or the term is picked; load more then searches.
	private boolean filtered = false;
	private String URL_JiSuDaE = "http://service.example/api/borrow/product/getproductbytype";
	private String URL_SouSuo = "http://service.example/api/borrow/product/searchproduct";
	/**
	 * Shown once in onCreate and dismissed by every request callback, on success, parse failure or
	 * network failure.
	 */
	private LoadDialog loadDialog;

	/**
	 * Dims the window to 0.3 while a popup is open; each popup's dismiss override calls this again
	 * with 1.0. The dim-behind flag is added on every call and never cleared.
	 */
	public void backgroundAlpha(float bgAlpha) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jisu);
		loadDialog = new LoadDialog(this);
		tv_title = (TextView) findViewById(R.id.back_title_title);
		img_back = (ImageView) findViewById(R.id.back_title_back);
		rg_leixing = (RadioGroup) findViewById(R.id.daikuan_choose_rg);
		rb1 = (RadioButton) findViewById(R.id.daikuan_choose_rb1);
		rb2 = (RadioButton) findViewById(R.id.daikuan_choose_rb2);
		rb3 = (RadioButton) findViewById(R.id.daikuan_choose_rb3);
		rb4 = (RadioButton) findViewById(R.id.daikuan_choose_rb4);
		btn_jine = (TextView) findViewById(R.id.daikuan_choose_btn1);
		btn_qixian = (TextView) findViewById(R.id.daikuan_choose_btn2);
		jisudae_lin = (LinearLayout) findViewById(R.id.jisudae_lin);
		listView = (SuperListView) findViewById(R.id.jisudaikuan_lv);
		jiSu_daE_daiKuan_entityArrayList = new ArrayList<JiSu_DaE_DaiKuan_entity>();
		jiSu_daE_daiKuan_adapter = new JiSu_DaE_DaiKuan_Adapter(this,
				jiSu_daE_daiKuan_entityArrayList);
		listView.setAdapter(jiSu_daE_daiKuan_adapter);

		// Needs the extra to be present. An id other than "5" or "6" keeps the layout's labels and
		// leaves type_a and type_b at 0.
		Bundle bundle = getIntent().getExtras();
		id = bundle.getString("jisudae_need_id");
		if (id.equals("5")) {
			tv_title.setText("极速贷款");
			rb1.setText("全部");
			rb2.setText("上班族");
			rb3.setText("学生");
			rb4.setVisibility(View.INVISIBLE);
			type_a = 5;
			type_b = 0;
			// Set before the TextWatcher is attached below, so this change starts no search.
			btn_jine.setText("2000元");
		} else if (id.equals("6")) {
			tv_title.setText("大额贷款");
			rb1.setText("全部");
			rb2.setText("车贷");
			rb3.setText("房贷");
			rb4.setText("创业贷");
			type_a = 6;
			type_b = 0;
		}

		loadDialog.setLoadingText("网络加载中");
		loadDialog.show();
		// Runs before any listener is attached, so the first page always comes from the category
		// endpoint at offset 0.
		getData(id, first);
		img_back.setOnClickListener(this);
		rg_leixing.setOnCheckedChangeListener(this);
		btn_jine.setOnClickListener(this);
		btn_qixian.setOnClickListener(this);
		btn_jine.addTextChangedListener(this);
		btn_qixian.addTextChangedListener(this);

		listView.setOnLoadMoreListenner(new SuperListView.OnLoadMoreListenner() {
			@Override
			public void onLoadMore() {
				// Load-more moves the offset forward by 10 before sending, so successive pages
				// request 10, 20, 30 and so on. It goes on with the list that is shown: the
				// category list until a filter is picked, the search with the filters after that.
				if (filtered) {
					getDatas(type_a, type_b, money, day, first += 10);
				} else {
					getData(id, first += 10);
				}
			}
		});
		// onCreate already runs on the UI thread, so this runs at once. Both popups then exist
		// before any click, as onClick calls isShowing on them.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showMoneyPop();
				showDayPop();
			}
		});
	}

	/**
	 * Opens the product detail screen, passing the product id as a string under "info_need_id".
	 */
	private void doIntent(String infoNeedId) {
		Bundle bundle = new Bundle();
		bundle.putString("info_need_id", infoNeedId);
		Intent intent = new Intent(JiSuDaEDaiKuanActivity.this,
				JiSuDaEInfo.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Posts the mode id and offset as a form to the category endpoint. The parameter first shadows
	 * the field, and the callback runs off the main thread, so list changes go through handler.
	 */
	private void getData(String id, int first) {
		OkHttpClient client = new OkHttpClient();
		FormBody.Builder builder = new FormBody.Builder()
				.add("id", id)
				.add("first", String.valueOf(first));

		RequestBody body = builder.build();
		Request request = new Request.Builder().url(URL_JiSuDaE).post(body)
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				ToastUtils.say(JiSuDaEDaiKuanActivity.this, "数据获取失败，网络错误~");
				loadDialog.dismiss();
				handler.sendEmptyMessage(1);
			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				List<JiSu_DaE_DaiKuan_entity> entitis = new ArrayList<JiSu_DaE_DaiKuan_entity>();
				JSONObject jb1 = null;
				try {
					jb1 = new JSONObject(response.body().string().trim());
					int status = jb1.getInt("status");
					// "data" is read before the status check, so a reply without a data array
					// lands in the JSONException branch whatever its status.
					JSONArray jsonArray = jb1.getJSONArray("data");
					// Any other status adds nothing, and the dialog and footer are still cleared
					// below.
					if (status == 1) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jb = jsonArray.getJSONObject(i);
							int id = jb.getInt("id");
							String logo = jb.getString("logo").trim();
							String rate = jb.getString("rate").trim();
							int count = jb.getInt("count");
							int start = jb.getInt("start");
							String name = jb.getString("name").trim();
							String loan_time = jb.getString("loan_time").trim();
							JiSu_DaE_DaiKuan_entity jiSu_daE_daiKuan_entity = new JiSu_DaE_DaiKuan_entity();
							jiSu_daE_daiKuan_entity.setLogo(logo);
							jiSu_daE_daiKuan_entity.setRate(rate);
							jiSu_daE_daiKuan_entity.setCount(count);
							jiSu_daE_daiKuan_entity.setStart(start);
							jiSu_daE_daiKuan_entity.setName(name);
							jiSu_daE_daiKuan_entity.setLoan_time(loan_time);
							jiSu_daE_daiKuan_entity.setId(id);
							entitis.add(jiSu_daE_daiKuan_entity);
						}

						// Results are appended to the shared list by the handler, on the main
						// thread. Callers that start a new query reset first to 0 and clear the
						// list beforehand, so the new results replace the old ones.
						// The item listener is reinstalled on every successful response. It looks
						// up the product id by position in the shared list at click time.
						jiSu_daE_daiKuan_adapter
								.setAdapterItemListenner(new JiSu_DaE_DaiKuan_Adapter.AdapterItemListenner() {
									@Override
									public void onItemDown(int position) {
										int pid = jiSu_daE_daiKuan_entityArrayList
												.get(position).getId();
										doIntent(pid + "");
									}
								});

						handler.obtainMessage(0, entitis).sendToTarget();
					}

					// Runs after every parsed reply, including a non-1 status, so the footer is
					// hidden after each page.
					loadDialog.dismiss();
					handler.sendEmptyMessage(1);

				} catch (JSONException e) {
					e.printStackTrace();
					loadDialog.dismiss();
					handler.sendEmptyMessage(1);
				}

			}
		});
	}

	/**
	 * Built on the main thread and bound to its looper, so both cases run there. Case 0 appends a
	 * page to the shared list, and case 1 hides the list footer after each request.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				jiSu_daE_daiKuan_entityArrayList.addAll((List<JiSu_DaE_DaiKuan_entity>) msg.obj);
				jiSu_daE_daiKuan_adapter.notifyDataSetChanged();
				break;

			case 1:
				listView.hintBottomView();
				break;
			}
		}
	};

	/**
	 * Each popup opens only when it is not already showing, dimming the window first. Its dismiss
	 * override undoes the dimming.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_title_back:
			finish();
			break;
		case R.id.daikuan_choose_btn1:
			if (!moneyPop.isShowing()) {
				backgroundAlpha(0.3f);
				moneyPop.showAtLocation(jisudae_lin, Gravity.BOTTOM, jisudae_lin.getLayoutParams().width,
                        jisudae_lin.getLayoutParams().height / 3);
			}
			break;
		case R.id.daikuan_choose_btn2:
			if (!dayPop.isShowing()) {
				backgroundAlpha(0.3f);
				dayPop.showAtLocation(jisudae_lin, Gravity.BOTTOM, jisudae_lin.getLayoutParams().width,
                        jisudae_lin.getLayoutParams().height / 3);
			}
			break;
		}
	}

	/**
	 * Builds the amount popup once: PopDataLists rows keyed "money" fill the item text view. The
	 * popup takes the full display width and a third of its height.
	 */
	private void showMoneyPop() {
		PopDataLists popDataList = new PopDataLists();
		View popView = LayoutInflater.from(this).inflate(R.layout.my_pop_lv1,
				null);
		SimpleAdapter simpleAdapter = new SimpleAdapter(this,
				popDataList.getMoneyStr(), R.layout.my_pop_item1,
				new String[] { "money" },
				new int[] { R.id.my_pop_item_tv1 });
		moneyListView = (ListView) popView.findViewById(R.id.my_pop_listview1);
		moneyListView.setAdapter(simpleAdapter);
		// Overriding dismiss restores the window alpha however the popup closes, whether by
		// outside touch, back or an item pick.
		moneyPop = new PopupWindow(popView) {
			@Override
			public void dismiss() {
				super.dismiss();
				backgroundAlpha(1.0f);
			}
		};
		moneyPop.setWidth(getWindowManager().getDefaultDisplay().getWidth());
		moneyPop.setHeight(getWindowManager().getDefaultDisplay().getHeight() / 3);
		moneyPop.setFocusable(true);
		moneyPop.setOutsideTouchable(true);
		moneyPop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		moneyPop.update();
		moneyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {
				TextView tv = (TextView) view.findViewById(R.id.my_pop_item_tv1);
				// setText fires afterTextChanged even when the chosen value equals the current
				// one, so every pick starts a fresh search.
				btn_jine.setText(tv.getText().toString().trim());
				if (moneyPop.isShowing()) {
					moneyPop.dismiss();
				}
			}
		});
	}

	/**
	 * Same setup as the amount popup, but its rows are keyed "day" and it writes to the term
	 * button.
	 */
	private void showDayPop() {
		PopDataLists popDataList = new PopDataLists();
		View popView = LayoutInflater.from(this).inflate(R.layout.my_pop_lv2,
				null);
		SimpleAdapter simpleAdapter = new SimpleAdapter(this,
				popDataList.getDayStr(), R.layout.my_pop_item2,
				new String[] { "day" },
				new int[] { R.id.my_pop_item_tv2 });
		dayListView = (ListView) popView.findViewById(R.id.my_pop_listview2);
		dayListView.setAdapter(simpleAdapter);
		dayPop = new PopupWindow(popView) {
			@Override
			public void dismiss() {
				super.dismiss();
				backgroundAlpha(1.0f);
			}
		};
		dayPop.setWidth(getWindowManager().getDefaultDisplay().getWidth());
		dayPop.setHeight(getWindowManager().getDefaultDisplay().getHeight() / 3);
		dayPop.setTouchable(true);
		dayPop.setFocusable(true);
		dayPop.setOutsideTouchable(true);
		dayPop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		dayPop.update();
		dayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {
				TextView tv = (TextView) view.findViewById(R.id.my_pop_item_tv2);
				// As with the amount, this text change starts a new search through
				// afterTextChanged.
				btn_qixian.setText(tv.getText().toString().trim());
				if (dayPop.isShowing()) {
					dayPop.dismiss();
				}
			}
		});
	}

	/**
	 * Strips one trailing character from the amount label and two from the term label, e.g.
	 * "2000元" becomes "2000". Both fields are read together, so either change sends both current
	 * values.
	 */
	private void btnGetText() {
		money = cutLenth(1, btn_jine.getText().toString().trim());
		day = cutLenth(2, btn_qixian.getText().toString().trim());
	}

	/**
	 * Marks the screen as filtered, then resets the offset and empties the list before fetching,
	 * so the new search results replace the old rows instead of being appended.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		filtered = true;
		first = 0;
		jiSu_daE_daiKuan_entityArrayList.clear();
		jiSu_daE_daiKuan_adapter.notifyDataSetChanged();
		switch (checkedId) {
		case R.id.daikuan_choose_rb1:
			String tv1 = rb1.getText().toString().trim();
			// The label check is paired with the mode id. If neither branch matches, the previous
			// type pair is sent unchanged.
			if (tv1.equals("全部") && id.equals("5")) {
				type_a = 5;
				type_b = 0;
			} else if (tv1.equals("全部") && id.equals("6")) {
				type_a = 6;
				type_b = 0;
			}
			btnGetText();
			getDatas(type_a, type_b, money, day, first);
			break;
		case R.id.daikuan_choose_rb2:
			String tv2 = rb2.getText().toString().trim();
			if (tv2.equals("上班族") && id.equals("5")) {
				type_a = 5;
				type_b = 1;
			} else if (tv2.equals("车贷") && id.equals("6")) {
				type_a = 6;
				type_b = 5;
			}
			btnGetText();
			getDatas(type_a, type_b, money, day, first);
			break;
		case R.id.daikuan_choose_rb3:
			String tv3 = rb3.getText().toString().trim();
			if (tv3.equals("学生") && id.equals("5")) {
				type_a = 5;
				type_b = 2;
			} else if (tv3.equals("房贷") && id.equals("6")) {
				type_a = 6;
				type_b = 6;
			}
			btnGetText();
			getDatas(type_a, type_b, money, day, first);
			break;
		// This button is hidden in mode 5, so only mode 6 reaches it, and it sets 6 and 7 without
		// checking its label.
		case R.id.daikuan_choose_rb4:
			type_a = 6;
			type_b = 7;
			btnGetText();
			getDatas(type_a, type_b, money, day, first);
			break;
		}
	}

	/**
	 * Posts the type pair, amount, term and offset to the search endpoint. Unlike getData, a
	 * network failure shows no toast and only clears the dialog and footer.
	 */
	private void getDatas(final int typea, final int typeb, final String moneys,
			final String days, final int first) {
		OkHttpClient client = new OkHttpClient();
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("type_a", typea + "").add("type_b", typeb + "")
				.add("money", moneys).add("day", days)
				.add("first", String.valueOf(first));
		RequestBody body = builder.build();
		Request request = new Request.Builder().url(URL_SouSuo).post(body)
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				loadDialog.dismiss();
				handler.sendEmptyMessage(1);
			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				List<JiSu_DaE_DaiKuan_entity> entityList = new ArrayList<JiSu_DaE_DaiKuan_entity>();
				JSONObject jb1 = null;
				try {
					jb1 = new JSONObject(response.body().string().trim());
					int status = jb1.getInt("status");
					JSONArray jsonArray = jb1.getJSONArray("data");
					// As in getData, items are posted only when status is 1 and every item parsed.
					if (status == 1) {
						JSONObject jb = null;
						for (int i = 0; i < jsonArray.length(); i++) {
							jb = jsonArray.getJSONObject(i);
							int id = jb.getInt("id");
							String logo = jb.getString("logo").trim();
							String rate = jb.getString("rate").trim();
							int count = jb.getInt("count");
							int start = jb.getInt("start");
							String name = jb.getString("name").trim();
							String loan_time = jb.getString("loan_time").trim();
							JiSu_DaE_DaiKuan_entity jiSu_daE_daiKuan_entity = new JiSu_DaE_DaiKuan_entity();
							jiSu_daE_daiKuan_entity.setLogo(logo);
							jiSu_daE_daiKuan_entity.setRate(rate);
							jiSu_daE_daiKuan_entity.setCount(count);
							jiSu_daE_daiKuan_entity.setStart(start);
							jiSu_daE_daiKuan_entity.setName(name);
							jiSu_daE_daiKuan_entity.setLoan_time(loan_time);
							jiSu_daE_daiKuan_entity.setId(id);
							entityList.add(jiSu_daE_daiKuan_entity);
						}
						// Same position lookup as in getData, reading the shared list at click
						// time.
						jiSu_daE_daiKuan_adapter
								.setAdapterItemListenner(new JiSu_DaE_DaiKuan_Adapter.AdapterItemListenner() {
									@Override
									public void onItemDown(int position) {
										int pid = jiSu_daE_daiKuan_entityArrayList
												.get(position).getId();
										doIntent(pid + "");
									}
								});
						handler.obtainMessage(0, entityList).sendToTarget();
					}
					// Hides the footer after every parsed reply, so load-more can be triggered
					// again.
					loadDialog.dismiss();
					handler.sendEmptyMessage(1);
				} catch (JSONException e) {
					e.printStackTrace();
					loadDialog.dismiss();
					handler.sendEmptyMessage(1);
				}
			}
		});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Fires for either button. It re-reads both labels, sets filtered so load-more goes on with
	 * the search, and restarts from offset 0 with an empty list.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		btnGetText();
		filtered = true;
		first = 0;
		jiSu_daE_daiKuan_entityArrayList.clear();
		jiSu_daE_daiKuan_adapter.notifyDataSetChanged();
		getDatas(type_a, type_b, money, day, first);
	}

	// Drops the trailing unit characters from the button text
	private String cutLenth(int cutCount, String text) {
		// Needs text at least cutCount characters long: an empty amount label, or a term label
		// shorter than two characters, throws StringIndexOutOfBoundsException.
		return text.substring(0, text.length() - cutCount);
	}

	/**
	 * Starts the named analytics page and session. onPause ends the same page name, so the two
	 * calls stay paired.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("极速、大额贷款");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("极速、大额贷款");
		MobclickAgent.onPause(this);
	}
}
