/*
 * Loads one list of entries with an OkHttp GET and shows them, and tapping a row opens
 * WebViewActivity on that row's surl. The call is asynchronous, so parsing happens off the main
 * thread. The parsed batch is handed to handler, which appends it to the adapter's backing list
 * and refreshes the view on the main thread. The loading dialog opens before the request and
 * closes on failure, on a parse error, and after any parsed reply.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.activity.WebViewActivity;
import com.milalio.jiekuanwang.jisuban.ui.adapter.JiLuXinYongKaAdapter;
import com.milalio.jiekuanwang.jisuban.ui.dialog.LoadDialog;
import com.milalio.jiekuanwang.jisuban.ui.entity.JiLuXinYongKa_entity;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToastUtils;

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

public class JiLuXinYongKaFragment extends Fragment {
    private View view;
    private ListView listView;
    /**
     * Created with the fragment and shared with the adapter; it grows only inside handler.
     */
    private ArrayList<JiLuXinYongKa_entity> jiluxinyongkaArrayList = new ArrayList<>();
    private JiLuXinYongKaAdapter jiluxinyongkaAdapter;
    private String URL_JiLuXinYongKa = "http://api.loanhub.example/api/card/bank/getallbank";
    private LoadDialog loadDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.jiluxinyongka_frame, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadDialog = new LoadDialog(getActivity());
        listView = (ListView) view.findViewById(R.id.jiluxinyongka_lv);
        loadDialog.setLoadingText("网络加载中");
        loadDialog.show();
        jiluxinyongkaAdapter = new JiLuXinYongKaAdapter(getActivity(), jiluxinyongkaArrayList);
        listView.setAdapter(jiluxinyongkaAdapter);
        getDatas();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the backing list directly, which works because the adapter is
                // built over this same list.
                String surl = jiluxinyongkaArrayList.get(i).getSurl();
                toWebView(surl);
            }
        });
    }

    private void toWebView(String surl) {
        Bundle mBundle = new Bundle();
        // The address travels as the "url" string extra.
        mBundle.putString("url", surl);
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    private void getDatas() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(URL_JiLuXinYongKa)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread rather than
        // the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.say(getActivity(), "数据获取失败，网络错误~");
                loadDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                try {
                    // string() reads the whole body into memory and closes it.
                    JSONObject jb1 = new JSONObject(response.body().string().trim());
                    int status = jb1.getInt("status");
                    // data is read before status, so a reply without the array lands in the
                    // JSONException branch.
                    JSONArray jsonArray = jb1.getJSONArray("data");
                    if (status == 1) {
                        List<JiLuXinYongKa_entity> entities = new ArrayList<JiLuXinYongKa_entity>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jb = jsonArray.getJSONObject(i);
                            // A missing key throws here and drops the whole batch, since entities
                            // is sent only after the loop.
                            String logo = jb.getString("logo").trim();
                            String name = jb.getString("name").trim();
                            String surl = jb.getString("surl").trim();
                            JiLuXinYongKa_entity jiluxinyongka_entity = new JiLuXinYongKa_entity();
                            jiluxinyongka_entity.setLogo(logo);
                            jiluxinyongka_entity.setName(name);
                            jiluxinyongka_entity.setSurl(surl);
                            entities.add(jiluxinyongka_entity);
                        }
                        // The batch rides as the message's obj, so the shared list and the adapter
                        // are touched only on the main thread.
                        handler.obtainMessage(0, entities).sendToTarget();
                    }
                    loadDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadDialog.dismiss();
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // obj is the batch built in onResponse, appended after any rows already
                    // present.
                    jiluxinyongkaArrayList.addAll((List<JiLuXinYongKa_entity>) msg.obj);
                    jiluxinyongkaAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Must use the same page name as onPageEnd in onPause so MobclickAgent can pair the two
        // calls.
        MobclickAgent.onPageStart("申请记录 信用卡");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("申请记录 信用卡");
    }
}
