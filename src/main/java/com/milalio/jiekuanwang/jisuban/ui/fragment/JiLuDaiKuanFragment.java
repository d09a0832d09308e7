/*
 * Shows a paged list of records for the signed-in user in a SuperListView. Each page is a Volley
 * POST that carries userid and the offset first. The reply's data array is parsed into
 * JiLuDaiKuan_entity objects and appended to the list the adapter shares. A load-more callback
 * raises first by 10 and fetches again. Results reach the view through handler: message 0
 * refreshes the adapter, and message 1 hides the list's bottom view after a request ends.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.adapter.JiLuDaiKuanAdapter;
import com.milalio.jiekuanwang.jisuban.ui.dialog.LoadDialog;
import com.milalio.jiekuanwang.jisuban.ui.entity.JiLuDaiKuan_entity;
import com.milalio.jiekuanwang.jisuban.ui.entity.UserEntity;
import com.milalio.jiekuanwang.jisuban.ui.utils.AccountManage;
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

public class JiLuDaiKuanFragment extends Fragment {
    private View view;
    private SuperListView listView;
    private JiLuDaiKuanAdapter jiludaikuanAdapter;
    private ArrayList<JiLuDaiKuan_entity> jiLuDaiKuan_entityArrayList;
    private LoadDialog loadDialog;
    /**
     * Offset of the next page: 0 for the first request, then 10, 20 and so on, one step per
     * load-more.
     */
    private int first = 0;
    private RequestQueue mQueue;
    private String URL_JiLuDaiKuan = "http://api.loanhub.example/api/borrow/record/getrecord";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.jiludaikuan_frame, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadDialog = new LoadDialog(getActivity());
        listView = (SuperListView) view.findViewById(R.id.jiludaikuan_lv);
        jiLuDaiKuan_entityArrayList = new ArrayList<>();
        jiludaikuanAdapter = new JiLuDaiKuanAdapter(getActivity(),jiLuDaiKuan_entityArrayList);
        listView.setAdapter(jiludaikuanAdapter);
        mQueue = Volley.newRequestQueue(getActivity());
        loadDialog.setLoadingText("网络加载中");
        loadDialog.show();
        getDatas(first);

        listView.setOnLoadMoreListenner(new SuperListView.OnLoadMoreListenner() {
            @Override
            public void onLoadMore() {
                // The field is raised before the request is built, so the third page sends
                // first=20.
                first = first+10;
                getDatas(first);
            }
        });

    }

    /**
     * The parameter shadows the field and is final because getParams reads it later, when Volley
     * builds the request body.
     */
    private void getDatas(final int first) {
        StringRequest s = new StringRequest(Request.Method.POST, URL_JiLuDaiKuan, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                List<JiLuDaiKuan_entity> entityList = new ArrayList<>();
                try {
                    // Volley decodes with ISO-8859-1 when the response names no charset. Turning
                    // the string back into those bytes and decoding them as UTF-8 recovers
                    // multi-byte text.
                    String s1 = new String(s.getBytes("iso-8859-1"), "UTF-8");
                    //最外层的json对象
                    JSONObject jsonObject = new JSONObject(s1);
                    // data is read before status, so a reply with no data array goes to the
                    // JSONException branch whatever its status.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jb = jsonArray.getJSONObject(i);
                            // getString throws on a missing key, which drops the whole page,
                            // because entityList is merged only after the loop finishes.
                            String logo = jb.getString("logo").trim();
                            String name = jb.getString("name").trim();
                            String murl = jb.getString("murl").trim();
                            String money = jb.getString("money").trim();
                            String rate = jb.getString("rate").trim();
                            String term = jb.getString("term").trim();
                            String time = jb.getString("time").trim();
                            JiLuDaiKuan_entity jiludaikuan_entity = new JiLuDaiKuan_entity();
                            jiludaikuan_entity.setLogo(logo);
                            jiludaikuan_entity.setName(name);
                            jiludaikuan_entity.setMurl(murl);
                            jiludaikuan_entity.setMoney(money);
                            jiludaikuan_entity.setRate(rate);
                            jiludaikuan_entity.setTerm(term);
                            jiludaikuan_entity.setTime(time);
                            entityList.add(jiludaikuan_entity);

                        }
                        jiLuDaiKuan_entityArrayList.addAll(entityList);

                        handler.sendEmptyMessage(0);
                    }

                    // Any parsed reply, whatever its status, closes the dialog and hides the
                    // bottom view; only status 1 adds rows.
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
                ToastUtils.say(getActivity(), "数据获取失败，网络错误~");
                loadDialog.dismiss();
                handler.sendEmptyMessage(1);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // Called when the request is sent, so it uses the user stored at that moment.
                UserEntity userEntity = AccountManage.getUserEntitiy(getActivity());
                Map<String, String> map = new HashMap<String, String>();
                map.put("userid", userEntity.getUserId());
                map.put("first",String.valueOf(first));
                return map;
            }
        };
        // Sets a 10000 ms timeout with Volley's default retry count and backoff multiplier.
        s.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(s);
        mQueue.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onActivityCreated makes a new queue for the next view
        mQueue.stop();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    jiludaikuanAdapter.notifyDataSetChanged();
                    break;

                case 1:
                    // Sent when a parsed reply or a network error ends a request, so the bottom
                    // view is hidden then.
                    listView.hintBottomView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * cutLenth(1, "5000元") returns "5000"; an i above the length makes substring throw.
     */
    public static String cutLenth(int i, String str) {
        return str.substring(0, str.length() - i);//去掉末尾i个字符
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the onPageEnd call in onPause for MobclickAgent to pair them.
        MobclickAgent.onPageStart("申请记录 贷款");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("申请记录 贷款");
    }
}
