/*
 * Shows the home page's credit card area: a banner, a grid of banks and a list of card products,
 * each opening a link in a web view when tapped. onCreateView inflates the layout and keeps it in
 * view. onActivityCreated then finds the widgets, shows the loading dialog, attaches adapters over
 * two lists and starts two requests through getDatas. Each OkHttp callback parses the JSON into
 * entities and posts them to handler. Message case 0 or 1 replaces the matching list and refreshes
 * its adapter, so the click handlers index the same lists the adapters show. onResume and onPause
 * report page start and end to Umeng analytics.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.JieQianYong_XinYongKaAdapter;
import com.milalio.jiekuanwang.jisuban.ui.adapter.XinYongKaYinHangAdapter;
import com.milalio.jiekuanwang.jisuban.ui.dialog.LoadDialog;
import com.milalio.jiekuanwang.jisuban.ui.entity.JQY_XYK_entity;
import com.milalio.jiekuanwang.jisuban.ui.entity.JiLuXinYongKa_entity;
import com.milalio.jiekuanwang.jisuban.ui.utils.AccountManage;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToIntent;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToastUtils;
import com.milalio.jiekuanwang.jisuban.ui.widget.MyGridView;
import com.milalio.jiekuanwang.jisuban.ui.widget.MyListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页Viewpager信用卡专区
 */
public class XinYongFragment extends Fragment {
    /**
     * Kept from onCreateView so that onActivityCreated can look up the child widgets from it.
     */
    private View view;
    private MyGridView gridView;
    private MyListView listView;
    private JieQianYong_XinYongKaAdapter xinyongkaAdapter;
    private XinYongKaYinHangAdapter xinyongkayinhangAdapter;
    private LoadDialog loadDialog;
    /**
     * The two lists are passed to the adapters and changed in place only by handler, which then
     * calls notifyDataSetChanged; item clicks also read them by position.
     */
    private ArrayList<JQY_XYK_entity> xinyongka_ArrayList = new ArrayList<>();
    private ArrayList<JiLuXinYongKa_entity> jiluxinyongkaArrayList = new ArrayList<>();
    private Boolean flag = true;
    private ToIntent toIntent;
    /**
     * Both addresses answer with a JSON object holding status, msg and data; getDatas picks one by
     * its type argument.
     */
    private String URL_YinHangKa = "https://api.cardapp.example/api/card/bank/getallbank";
    private String URL_XinYongKa = "https://api.cardapp.example/api/card/product/getindexproduct";
    private ImageView img_banner;
    private Boolean isLogin;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container is not changed here; the fragment manager adds
        // the returned view itself.
        view = inflater.inflate(R.layout.activity_vp_xinyong, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //加载对象
        loadDialog = new LoadDialog(getActivity());
        flag = false;
        //初始化控件
        gridView = (MyGridView) view.findViewById(R.id.xinyong_gridview_yinhangfenlei);
        listView = (MyListView) view.findViewById(R.id.xinyong_listview_tuijian);
        img_banner = (ImageView) view.findViewById(R.id.xinyong_img_banner);
        //加载数据
        loadDialog.setLoadingText("网络加载中");
        loadDialog.show();
        isLogin = AccountManage.isLogin(getActivity());
        toIntent = new ToIntent();
        //银行卡推荐列表
        xinyongkayinhangAdapter = new XinYongKaYinHangAdapter(getActivity(), jiluxinyongkaArrayList);
        gridView.setAdapter(xinyongkayinhangAdapter);
        //信用卡推荐列表
        xinyongkaAdapter = new JieQianYong_XinYongKaAdapter(getActivity(), xinyongka_ArrayList);
        listView.setAdapter(xinyongkaAdapter);
        //开启异步线程加载数据
        getDatas(1);
        getDatas(2);
        //跳转至webview
        img_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fixed link, not taken from the server data.
                String uri = "http://promo.example/index?proId=PRODUCT_ID";
                toIntent.toWebView(getActivity(), uri);
            }
        });
        //跳转至webview
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the same list the grid's adapter was given, and handler keeps
                // that list in step with each refresh.
                toIntent.toWebView(getActivity(), jiluxinyongkaArrayList.get(position).getMurl());
            }
        });
        //跳转至webview
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String murl = xinyongka_ArrayList.get(position).getMurl();
                toIntent.toWebView(getActivity(), murl);
            }
        });
    }

    /**
     * @param type 1--银行卡;2--信用卡产品
     */
    private void getDatas(final int type) {
        // Only types 1 and 2 choose an address, and onActivityCreated calls getDatas with no other
        // value.
        String URL = "";
        switch (type) {
            case 1:
                URL = URL_YinHangKa;
                break;
            case 2:
                URL = URL_XinYongKa;
                break;
        }
        // Each call builds a new client; enqueue runs the request on OkHttp's own threads, so this
        // method returns at once.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(URL)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.say(getActivity(), "数据获取失败，网络错误~");
                loadDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // status and msg are read before status is checked, data only for status 1. If
                    // one of them is missing, this throws JSONException.
                    JSONObject json = new JSONObject(response.body().string().trim());
                    int status = json.getInt("status");
                    String msg = json.getString("msg").trim();
                    if (status == 1) {//status==1数据获取成功
                        JSONArray jsonArray = json.getJSONArray("data");
                        //服务器返回参数
                        if (type == 1) {
                            List<JiLuXinYongKa_entity> entities = new ArrayList<>();
                            // Each array element becomes one entity, in order, so a data array of
                            // three banks gives three grid cells; a missing key in any element
                            // throws, and nothing is posted for that request.
                            for (int index = 0; index < jsonArray.length(); index++) {
                                JSONObject jb = jsonArray.getJSONObject(index);
                                String logo = jb.getString("logo").trim();// 银行logo
                                String name = jb.getString("name").trim();// 银行名
                                String info = jb.getString("info").trim();// 描述
                                String murl = jb.getString("murl").trim();//跳转链接
                                JiLuXinYongKa_entity jiluxinyongka_entity = new JiLuXinYongKa_entity();
                                jiluxinyongka_entity.setLogo(logo);
                                jiluxinyongka_entity.setName(name);
                                jiluxinyongka_entity.setMurl(murl);
                                jiluxinyongka_entity.setInfo(info);
                                entities.add(jiluxinyongka_entity);
                            }
                            // The handler replaces the list's entries with these, so fetching again
                            // for a new view lists every entry once.
                            // type - 1 maps 1 to 0 and 2 to 1, which are the two handler cases.
                            handler.obtainMessage(type - 1, entities).sendToTarget();
                        } else if (type == 2) {
                            List<JQY_XYK_entity> entities = new ArrayList<>();
                            for (int index = 0; index < jsonArray.length(); index++) {
                                JSONObject object = jsonArray.getJSONObject(index);
                                int id = object.getInt("id");                           //id
                                String logo = object.getString("logo").trim();//图片
                                int count = object.getInt("count");
                                String name = object.getString("name").trim();// 信用卡名
                                String murl = object.getString("murl").trim();//跳转链接
                                // reason must be an array, and each of its items is read as a
                                // string, so an array of two items gives a two-element list in the
                                // same order.
                                JSONArray js = object.getJSONArray("reason");
                                List<String> reason = new ArrayList<>();
                                for (int i = 0; i < js.length(); i++) {
                                    reason.add(js.getString(i));
                                }
                                JQY_XYK_entity jqy_xyk_entity = new JQY_XYK_entity();
                                jqy_xyk_entity.setId(id);
                                jqy_xyk_entity.setLogo(logo);
                                jqy_xyk_entity.setCount(count);
                                jqy_xyk_entity.setName(name);
                                jqy_xyk_entity.setMurl(murl);
                                jqy_xyk_entity.setReason(reason);
                                entities.add(jqy_xyk_entity);
                            }
                            // Here type is 2, so this posts message code 1 for the card list.
                            handler.obtainMessage(type - 1, entities).sendToTarget();
                        }
                    } else if (status == 2) {
                        ToastUtils.say(getActivity(), msg);
                    }
                    loadDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadDialog.dismiss();
                }
            }
        });
    }

    //事件接受
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://银行卡推荐
                    // clear then addAll replaces the contents in place, keeping the same list
                    // object that the adapter and the click handler use.
                    jiluxinyongkaArrayList.clear();
                    // The unchecked cast relies on getDatas posting only a list of
                    // JiLuXinYongKa_entity with code 0.
                    jiluxinyongkaArrayList.addAll((List<JiLuXinYongKa_entity>) msg.obj);
                    xinyongkayinhangAdapter.notifyDataSetChanged();
                    break;
                case 1://信用卡推荐
                    xinyongka_ArrayList.clear();
                    xinyongka_ArrayList.addAll((List<JQY_XYK_entity>) msg.obj);
                    xinyongkaAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one in onPause, so Umeng can pair each start with its end for
        // this page.
        MobclickAgent.onPageStart("主页 信用卡");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主页 信用卡");
    }
}
