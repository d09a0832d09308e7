/*
 * Shows a searchable list of loan products for an amount and a term, loading them page by page
 * from a remote endpoint. The amount and term arrive in the launching intent and are posted with
 * two type codes. The rows returned are appended to a list that the adapter shares. Tapping the
 * amount or term label opens a bottom popup of preset values; picking one changes the label, and
 * the text watcher then clears the list and starts again from offset 0. Scrolling to the end asks
 * for the next 10 rows, and tapping a row opens the product detail screen with that row's id.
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
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.JiSu_DaE_DaiKuan_Adapter;
import com.milalio.jiekuanwang.jisuban.ui.dialog.LoadDialog;
import com.milalio.jiekuanwang.jisuban.ui.entity.JiSu_DaE_DaiKuan_entity;
import com.milalio.jiekuanwang.jisuban.ui.utils.PopDataLists;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToastUtils;
import com.milalio.jiekuanwang.jisuban.ui.widget.SuperListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款搜索页面
 **/

public class DaiKuanSouSuoActivity extends Activity implements View.OnClickListener,TextWatcher{

    private TextView tv_title,tv_jine,tv_qixian;
    private ImageView img_back;
    private LinearLayout sousuo_lin;

    private SuperListView listView;

    /**
     * Search type codes are sent with every request; the defaults of "0" are replaced by the
     * launching intent's extras in onCreate.
     */
    private String type_a="0";
    private String type_b="0";
    /**
     * Holds the amount as sent to the server; after a popup pick it is the label text with its
     * one-character unit removed, so "5000元" becomes "5000".
     */
    private String money="5000元";
    private String day="12个月";

    private PopupWindow moneyPop,dayPop;
    private ListView moneyListView,dayListView;
    private JiSu_DaE_DaiKuan_Adapter jiSu_daE_daiKuan_adapter;
    private ArrayList<JiSu_DaE_DaiKuan_entity> jiSu_daE_daiKuan_entityArrayList;
    /**
     * Row offset of the last page requested; load-more adds 10, a failed load-more takes 10 back,
     * and any change of amount or term resets it to 0.
     */
    private int first=0;

    private LoadDialog loadDialog;
    /**
     * One queue serves every search on this screen; onDestroy stops it, and afterTextChanged
     * cancels the requests tagged with this screen.
     */
    private RequestQueue mQueue;

    private String URL_SouSuo="http://new.loanapp.example/api/borrow/product/searchproduct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daikuansousuo);
        loadDialog= new LoadDialog(this);

        tv_title=(TextView)findViewById(R.id.back_title_title);
        img_back=(ImageView)findViewById(R.id.back_title_back);
        tv_jine=(TextView)findViewById(R.id.daikuan_sousuo_btn1);
        tv_qixian=(TextView)findViewById(R.id.daikuan_sousuo_btn2);
        listView=(SuperListView)findViewById(R.id.daikuansousuo_lv);
        sousuo_lin=(LinearLayout)findViewById(R.id.sousuo_lin);

        tv_title.setText("贷款搜索");

        jiSu_daE_daiKuan_entityArrayList=new ArrayList<>();
        jiSu_daE_daiKuan_adapter=new JiSu_DaE_DaiKuan_Adapter(DaiKuanSouSuoActivity.this,jiSu_daE_daiKuan_entityArrayList);
        listView.setAdapter(jiSu_daE_daiKuan_adapter);

        // The screen expects its intent to carry extras with all four keys; amount and term are
        // expected without units, since the labels add "元" and "个月" themselves.
        Bundle bundle=getIntent().getExtras();
        type_a=bundle.getString("sousuo_type_a");
        type_b=bundle.getString("sousuo_type_b");
        money=bundle.getString("sousuo_money");
        day=bundle.getString("sousuo_day");

        // Both labels are set before the text watchers are attached below, so this first display
        // does not start a second search.
        tv_jine.setText(money+"元");
        tv_qixian.setText(day+"个月");

        loadDialog.setLoadingText("网络加载中");
        loadDialog.show();
        mQueue = Volley.newRequestQueue(DaiKuanSouSuoActivity.this);
        // The first page uses offset 0 and the raw extras; later searches take their values from
        // the labels.
        getDatas(money,day,first);

        //点击事件
        img_back.setOnClickListener(this);
        tv_jine.setOnClickListener(this);
        tv_qixian.setOnClickListener(this);

        // Both labels share one watcher, so a change to either one re-reads both labels and
        // reloads.
        tv_jine.addTextChangedListener(this);
        tv_qixian.addTextChangedListener(this);

        //上拉加载
        listView.setOnLoadMoreListenner(new SuperListView.OnLoadMoreListenner() {
            @Override
            public void onLoadMore() {
                // Moves the field offset forward by 10 before the request is built, so offsets go
                // 0, 10, 20; the error listener takes 10 back if the request fails.
                getDatas(money,day,first=first+10);
            }
        });

        //pop弹出框
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // onCreate runs on the UI thread, so this runnable runs at once and both popups
                // exist before onClick can use them.
                showMoneyPop();
                showDayPop();
            }
        });

    }

    /**
     * 跳转产品详情页面
     */

    private void doIntent(String id){
        // Passes the product id as a string under the key that the detail screen reads.
        Bundle bundle=new Bundle();
        bundle.putString("info_need_id",id);
        Intent intent=new Intent(DaiKuanSouSuoActivity.this,JiSuDaEInfo.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 刷新列表 / 隐藏底部加载视图
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 redraws the list after rows are added; message 1 hides the list's bottom
            // loading view after any request ends.
            switch (msg.what){
                case 0:
                    jiSu_daE_daiKuan_adapter.notifyDataSetChanged();
                    break;
                case 1:
                    listView.hintBottomView();
                    break;
            }
        }
    };

    /**
     * 请求数据
     */
    private void getDatas(final String money, final String day, final int first){
        // Every call goes through the screen's one request queue, which stops with the screen.
        StringRequest s = new StringRequest(Request.Method.POST, URL_SouSuo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Rows are collected in a local list first and appended to the shared list only
                // after the whole array has parsed.
                List<JiSu_DaE_DaiKuan_entity> entityList = new ArrayList<>();
                try {
                    // Re-encoding as ISO-8859-1 turns each character back into the one byte it
                    // came from, and those bytes are then read as UTF-8, so Chinese text in the
                    // body is decoded correctly.
                    String s = new String(response.getBytes("iso-8859-1"), "UTF-8");
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");

                    // Any status other than 1 adds no rows, but the loading dialog and the bottom
                    // view are still cleared below.
                    if (status == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jb = jsonArray.getJSONObject(i);

                            int id = jb.getInt("id");
                            String logo = jb.getString("logo").trim();
                            String name = jb.getString("name").trim();
                            String reason = jb.getString("reason").trim();
                            int count = jb.getInt("count");
                            String loan_time = jb.getString("loan_time").trim();
                            int start = jb.getInt("start");
                            String rate = jb.getString("rate").trim();

                            JiSu_DaE_DaiKuan_entity jiSu_daE_daiKuan_entity = new JiSu_DaE_DaiKuan_entity();
                            jiSu_daE_daiKuan_entity.setLogo(logo);
                            jiSu_daE_daiKuan_entity.setName(name);
                            jiSu_daE_daiKuan_entity.setReason(reason);
                            jiSu_daE_daiKuan_entity.setCount(count);
                            jiSu_daE_daiKuan_entity.setLoan_time(loan_time);
                            jiSu_daE_daiKuan_entity.setStart(start);
                            jiSu_daE_daiKuan_entity.setRate(rate);
                            jiSu_daE_daiKuan_entity.setId(id);

                            entityList.add(jiSu_daE_daiKuan_entity);
                        }

                        // Appending rather than replacing lets each load-more page extend the
                        // list; afterTextChanged is the only place that clears it.
                        jiSu_daE_daiKuan_entityArrayList.addAll(entityList);
                        // Re-registered on each response; it looks the id up by position in the
                        // current shared list, so taps stay correct as pages are added.
                        jiSu_daE_daiKuan_adapter.setAdapterItemListenner(new JiSu_DaE_DaiKuan_Adapter.AdapterItemListenner() {
                            @Override
                            public void onItemDown(int position) {
                                int pid=jiSu_daE_daiKuan_entityArrayList.get(position).getId();
                                doIntent(""+pid);
                            }
                        });

                        handler.sendEmptyMessage(0);
                    }

                    // Runs whether or not rows were added, so an empty or refused answer still
                    // closes the dialog and stops the bottom loader.
                    loadDialog.dismiss();
                    handler.sendEmptyMessage(1);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadDialog.dismiss();
                    handler.sendEmptyMessage(1);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Within this request, first is the offset it was sent with, not the field, so the
                // roll-back below works from the failed page: a failed offset of 20 leaves the
                // field at 10, and the next scroll asks for 20 again.
                ToastUtils.say(DaiKuanSouSuoActivity.this, "数据获取失败，网络错误~");
                // The next load-more asks for the page that failed again.
                if (first > 0) DaiKuanSouSuoActivity.this.first = first - 10;
                loadDialog.dismiss();
                handler.sendEmptyMessage(1);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();

                // The type codes are read from the fields when the body is built, while amount,
                // term and offset are the values captured when getDatas was called.
                map.put("type_a",type_a);
                map.put("type_b",type_b);
                map.put("money",money);
                map.put("day",day);
                // The offset is sent as decimal text, such as "20" for the third page.
                map.put("first",String.valueOf(first));

                return map;
            }
        };

        // Tagged with the screen, so a change of amount or term cancels the answers still on the way.
        s.setTag(this);
        mQueue.add(s);
        mQueue.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.daikuan_sousuo_btn1:
                // The guard stops a second tap from showing a popup that is already open; the
                // background is dimmed first and restored by the popup's overridden dismiss.
                if (!moneyPop.isShowing()){
                    backgroundAlpha(0.3f);
                    moneyPop.showAtLocation(sousuo_lin, Gravity.BOTTOM, sousuo_lin.getLayoutParams().width,sousuo_lin.getLayoutParams().height/3);
                }
                break;
            case R.id.daikuan_sousuo_btn2:
                if (!dayPop.isShowing()){
                    backgroundAlpha(0.3f);
                    dayPop.showAtLocation(sousuo_lin, Gravity.BOTTOM, sousuo_lin.getLayoutParams().width,sousuo_lin.getLayoutParams().height/3);
                }
                break;
            case R.id.back_title_back:
                // finish() alone ends the screen; onDestroy then stops the request queue.
                finish();
                break;
        }
    }

    /**
     * 贷款金额弹出框
     */
    private void showMoneyPop(){
        PopDataLists popDataList=new PopDataLists();
        LayoutInflater layoutInflater=LayoutInflater.from(DaiKuanSouSuoActivity.this);
        View popView=layoutInflater.inflate(R.layout.my_pop_lv1,null);

        SimpleAdapter simpleAdapter=new SimpleAdapter(DaiKuanSouSuoActivity.this,
                popDataList.getMoneyStr(),
                R.layout.my_pop_item1,
                new String[]{"money"},
                new int[]{R.id.my_pop_item_tv1});

        moneyListView=(ListView)popView.findViewById(R.id.my_pop_listview1);
        moneyListView.setAdapter(simpleAdapter);

        // Overriding dismiss covers every way the popup closes, whether by an outside tap or by a
        // pick, so the window alpha always returns to 1.
        moneyPop=new PopupWindow(popView){
            @Override
            public void dismiss() {
                super.dismiss();
                backgroundAlpha(1f);
            }
        };
        // Full screen width and one third of the screen height, taken from the default display.
        moneyPop.setWidth(getWindowManager().getDefaultDisplay().getWidth());   //获取屏幕宽度
        moneyPop.setHeight(getWindowManager().getDefaultDisplay().getHeight()/3);  //获取屏幕1/3高度
        // Being focusable and outside-touchable with a background drawable lets a tap outside the
        // popup close it.
        moneyPop.setFocusable(true);    //点击空白处，窗口消失
        moneyPop.setOutsideTouchable(true);
        moneyPop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        moneyPop.update();

        moneyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView textView=(TextView)view.findViewById(R.id.my_pop_item_tv1);
                // Setting the label fires afterTextChanged, which strips the unit and reloads from
                // offset 0, so the picked text must end in the one-character unit.
                tv_jine.setText(textView.getText().toString().trim());

                if (moneyPop.isShowing()){
                    moneyPop.dismiss();
                }
            }
        });

    }

    public void backgroundAlpha(float bgAlpha)
    {
        // Changes the alpha of the whole activity window, 0.3 while a popup is open and 1 after it
        // closes; the dim-behind flag is added each time and never cleared.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 贷款期限弹出框
     */
    private void showDayPop(){
        PopDataLists popDataList=new PopDataLists();
        LayoutInflater layoutInflater=LayoutInflater.from(DaiKuanSouSuoActivity.this);
        View popView=layoutInflater.inflate(R.layout.my_pop_lv2,null);

        SimpleAdapter simpleAdapter=new SimpleAdapter(DaiKuanSouSuoActivity.this,
                popDataList.getDayStr(),
                R.layout.my_pop_item2,
                new String[]{"day"},
                new int[]{R.id.my_pop_item_tv2});

        dayListView=(ListView)popView.findViewById(R.id.my_pop_listview2);
        dayListView.setAdapter(simpleAdapter);

        dayPop=new PopupWindow(popView){
            @Override
            public void dismiss() {
                super.dismiss();
                backgroundAlpha(1f);
            }
        };
        dayPop.setWidth(getWindowManager().getDefaultDisplay().getWidth());   //获取屏幕宽度
        dayPop.setHeight(getWindowManager().getDefaultDisplay().getHeight()/3);  //获取屏幕1/3高度
        dayPop.setTouchable(true);    //设置可点击
        dayPop.setFocusable(true);    //点击空白处，窗口消失
        dayPop.setOutsideTouchable(true);
        dayPop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dayPop.update();

        dayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView textView=(TextView)view.findViewById(R.id.my_pop_item_tv2);
                tv_qixian.setText(textView.getText().toString().trim());

                if (dayPop.isShowing()){
                    dayPop.dismiss();
                }
            }
        });
    }

    /**
     * 金额、期限文本变化监听
     */

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // One character is cut from the amount label and two from the term label, so "12个月" is
        // sent as "12".
        money=cutLenth(1,tv_jine.getText().toString().trim());
        day=cutLenth(2,tv_qixian.getText().toString().trim());

        // Reset the offset, drop old rows and cancel the answers still on the way, so results for
        // the new amount or term are not mixed with the previous ones.
        first=0;
        mQueue.cancelAll(this);
        jiSu_daE_daiKuan_entityArrayList.clear();
        jiSu_daE_daiKuan_adapter.notifyDataSetChanged();
        getDatas(money, day,first);
    }

    private String cutLenth(int cut,String text){
        // Drops the last cut characters, for example cutLenth(2, "12个月") gives "12"; text shorter
        // than cut makes substring throw StringIndexOutOfBoundsException.
        return text.substring(0,text.length()-cut);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so requests still waiting are not handled once the screen
        // has been destroyed.
        mQueue.stop();
    }

    /**
     * 友盟统计activity生命周期
     */
    public void onResume() {
        super.onResume();
        // The page start and end events use the same page name as the one in onPause, so the
        // analytics agent can pair each visit to this screen.
        MobclickAgent.onPageStart("贷款搜索");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("贷款搜索");
        MobclickAgent.onPause(this);
    }
}
