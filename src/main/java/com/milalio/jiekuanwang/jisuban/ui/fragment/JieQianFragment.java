/*
 * Builds the loan home page: a list of loan products under a header with a banner, a count, a
 * vertically scrolling line of text and two grids of amount and type filters. onActivityCreated
 * inflates the header through initView, wires the grid clicks, shows the loading dialog and starts
 * four requests, each of whose replies fills its own list or adapter. The product reply reaches
 * the list through listHandler. Taps lead elsewhere: a product row opens JiSuDaEInfo with its id,
 * a banner opens its murl in a web view, and a grid cell passes its id to MainActivity. Each time
 * the page becomes visible, getLaba asks again for the scrolling text, and this class's
 * okHttpSucced refills autoText and may start autoTextTask, which onDestroy stops.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.activity.JiSuDaEInfo;
import com.milalio.jiekuanwang.jisuban.ui.activity.MainActivity;
import com.milalio.jiekuanwang.jisuban.ui.adapter.JieQianYong_DaiKuanAdapter;
import com.milalio.jiekuanwang.jisuban.ui.adapter.SearchMoneyAdapter;
import com.milalio.jiekuanwang.jisuban.ui.adapter.SearchTypeAdapter;
import com.milalio.jiekuanwang.jisuban.ui.dialog.LoadDialog;
import com.milalio.jiekuanwang.jisuban.ui.entity.BannerBean;
import com.milalio.jiekuanwang.jisuban.ui.entity.BannerEntity;
import com.milalio.jiekuanwang.jisuban.ui.entity.JQY_DK_entity;
import com.milalio.jiekuanwang.jisuban.ui.entity.LabaBean;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchMoneyBean;
import com.milalio.jiekuanwang.jisuban.ui.entity.SearchTypeBean;
import com.milalio.jiekuanwang.jisuban.ui.network.OkHttpRequest;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToIntent;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToastUtils;
import com.milalio.jiekuanwang.jisuban.ui.widget.AutoVerticalScrollTextView;
import com.milalio.jiekuanwang.jisuban.ui.widget.MyGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.daltelix.widget.bannerholder.BannerHolder;

/**
 * Serves as the LabaBean callback for getLaba, besides being the page itself; the annotation
 * silences the lint warning raised by the extra constructor below.
 */
@SuppressLint("ValidFragment")
public class JieQianFragment extends Fragment implements OkHttpRequest.OkHttpRespose<LabaBean> {

    /**
     * Root view from onCreateView; initView looks up the list inside it, so it must be set first.
     */
    private View view;
    /**
     * Header row of listView1, holding the banner, the count, the scrolling text and both grids;
     * it takes list position 0.
     */
    private View head;
    private ListView listView1;
    private JieQianYong_DaiKuanAdapter daikuanAdapter;
    /**
     * Backing list shared with daikuanAdapter; because of the header, list position p maps to
     * index p - 1 here.
     */
    private List<JQY_DK_entity> daikuan_ArrayList;
    /**
     * Created in initView for bannerHolder and run by getImag with the banner image URLs.
     */
    private GetBitmapTask getBitmapTask;
    private BannerHolder bannerHolder;
    /**
     * Rebuilt by getImag in the same order as the image URLs, so a banner position indexes its
     * entry here; each entry holds only the target murl.
     */
    private List<BannerEntity> bannerArrayList;
    private TextView tvCount;
    private AutoVerticalScrollTextView tvCongratuaton;
    private MainActivity mainActivity;
    private MyGridView gvMoney;
    private MyGridView gvType;
    /**
     * Handed to moneyAdapter and read by the gvMoney click listener by position; typeList below
     * plays the same part for gvType.
     */
    private List<SearchMoneyBean.Datas> moneyList = new ArrayList<>();
    private List<SearchTypeBean.Datas> typeList = new ArrayList<>();
    private SearchMoneyAdapter moneyAdapter;
    private SearchTypeAdapter typeAdapter;
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Index in autoText of the line shown last. autoTextTask advances before it shows, so after
     * okHttpSucced resets it to 0 with three lines, the shown order is 1, 2, 0, 1, and so on; with
     * one line, it stays 0.
     */
    private int index = 0;
    /**
     * Bound to the main looper, so autoTextTask always runs on the UI thread, whichever thread
     * posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set true by the first run of autoTextTask and reset nowhere in this class;
     * setUserVisibleHint reads it so that later visits do not post a second copy of the loop.
     */
    private boolean isRunning;
    /**
     * True only when the page became visible before the loop ever ran; okHttpSucced starts the
     * loop only then.
     */
    private boolean isAutoStart;

    /**
     * Created without a looper argument, so it runs on the looper of the thread that builds the
     * fragment; getDatas sends to it from OkHttp's callback thread, so the list and adapter change
     * on that looper instead.
     */
    private Handler listHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 2, whose obj is a List<JQY_DK_entity>, is acted on; other messages are
            // ignored.
            switch (msg.what) {
                case 2:
                    daikuan_ArrayList.addAll((List<JQY_DK_entity>) msg.obj);
                    daikuanAdapter.notifyDataSetChanged();

                    break;
            }
        }
    };
    /**
     * Created in onActivityCreated before any request starts, because getImag and both getDatas
     * callbacks dismiss it.
     */
    private LoadDialog loadDialog;
    /**
     * Lines for the scrolling text, cleared and refilled on each successful laba reply.
     */
    private List<String> autoText = new ArrayList<>();

    /**
     * 自动滚动：每2.5秒显示下一条文字，循环执行
     */
    private Runnable autoTextTask = new Runnable() {
        @Override
        public void run() {
            isRunning = true;
            //当所有数据结束时，从头开始滚动
            if (index < autoText.size() - 1) {
                index++;
            } else {
                index = 0;
            }
            // A later answer may hold no text; the loop then waits for one.
            if (!autoText.isEmpty()) {
                tvCongratuaton.setText(autoText.get(index));
                tvCongratuaton.next();
            }
            // The task reschedules itself on every run, even with no text; the only
            // removeCallbacks is in onDestroy.
            handler.postDelayed(autoTextTask, 2500);
        }
    };

    /**
     * The system recreates fragments through this constructor. On that path mainActivity is the
     * host that onActivityCreated takes.
     */
    public JieQianFragment() {

    }

    @SuppressLint("ValidFragment")
    public JieQianFragment(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.view = inflater.inflate(R.layout.activity_vp_jieqian, container, false);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a MainActivity, or this cast throws ClassCastException.
        mainActivity = (MainActivity) getActivity();
        loadDialog = new LoadDialog(getActivity());
        // initView must run before setListener and the requests, because it finds the grids and
        // creates the adapters that they use.
        initView();
        setListener();
        loadDialog.setLoadingText("网络加载中");
        loadDialog.show();
        // The four requests run side by side, and their replies may arrive in any order.
        getDatas();
        getImag();
        getMoney();
        getType();
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position 0 is the list header
                if (position < 1) {
                    return;
                }
                // Tapping the third product row gives position 3 and reads index 2.
                int pid = daikuan_ArrayList.get(position - 1).getId();
                doIntent("info_need_id", "" + pid, JiSuDaEInfo.class);
            }
        });

        // The banner position indexes bannerArrayList; the click fails if it comes before getImag
        // has built that list.
        bannerHolder.setOnBannerClickListenner(new BannerHolder.OnBannerClickListenner() {
            @Override
            public void onBannerClick(int position) {
                String murl = bannerArrayList.get(position).getMurl();
                ToIntent toIntent = new ToIntent();
                toIntent.toWebView(getActivity(), murl);
            }
        });
    }

    /**
     * Fetches the loan types; on status 1 the data goes to typeAdapter, and on failure the grid
     * stays empty.
     */
    private void getType() {
        OkHttpRequest.getInstance().doGet("http://api.lendapp.example/api/borrow/type/gettype", SearchTypeBean.class, new OkHttpRequest.OkHttpRespose<SearchTypeBean>() {
            @Override
            public void okHttpSucced(final SearchTypeBean searchTypeBean, String toastString) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (searchTypeBean.getStatus() == 1) {
                            typeAdapter.addItemEntitys(searchTypeBean.getData());
                        }
                    }
                });
            }

            @Override
            public void okHttpFailed(String toastString) {
            }
        });
    }

    /**
     * Fetches the loan amounts and shows only the entries whose is_index is not 0; failures leave
     * the grid empty.
     */
    private void getMoney() {
        OkHttpRequest.getInstance().doGet("http://api.lendapp.example/api/borrow/amount/getamount", SearchMoneyBean.class, new OkHttpRequest.OkHttpRespose<SearchMoneyBean>() {
            @Override
            public void okHttpSucced(final SearchMoneyBean searchMoneyBean, String toastString) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (searchMoneyBean.getStatus() == 1) {
                            List<SearchMoneyBean.Datas> datases = searchMoneyBean.getData();
                            for (int i = 0; i < datases.size(); i++) {
                                if (datases.get(i).getIs_index() == 0) {
                                    datases.remove(i);
                                    // Removing at i shifts the next entry down into slot i, so i
                                    // is stepped back to check that slot again. For flags [0, 0,
                                    // 1], the first entry is removed, then the second, and the
                                    // last one is kept.
                                    i--;
                                }
                            }
                            moneyAdapter.addItemEntitys(datases);
                        }
                    }
                });
            }


            @Override
            public void okHttpFailed(String toastString) {

            }
        });
    }

    /**
     * Grid positions index typeList and moneyList directly, since the grids have no header row.
     */
    private void setListener() {
        gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int typeId = typeList.get(position).getId();
                mainActivity.turnToSearchType(typeId);
            }
        });
        gvMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int moneyId = moneyList.get(position).getId();
                mainActivity.turnToSearchMoney(moneyId);
            }
        });
    }

    private void getLaba() {
        // Passes this fragment as the callback, so the reply arrives in okHttpSucced or
        // okHttpFailed below.
        OkHttpRequest.getInstance().doGet("http://api.lendapp.example/api/index/horn/gethorn", LabaBean.class, this);
    }

    private void initView() {
        listView1 = (ListView) view.findViewById(R.id.jieqian_lv1);
        // Inflated with no parent, because listView1 lays the header out once addHeaderView adds
        // it.
        head = LayoutInflater.from(getActivity()).inflate(R.layout.vp_jieqian_head, null);
        bannerHolder = (BannerHolder) head.findViewById(R.id.vp_jieqian_head_banner);
        tvCount = (TextView) head.findViewById(R.id.vp_jieqian_tv_recordnum);
        tvCongratuaton = (AutoVerticalScrollTextView) head.findViewById(R.id.vp_jieqian_tv_congratuation);

        gvType = (MyGridView) head.findViewById(R.id.gv_type);
        gvMoney = (MyGridView) head.findViewById(R.id.gv_money);
        // Each adapter gets the same list that its grid's click listener reads by position.
        moneyAdapter = new SearchMoneyAdapter(getActivity(), moneyList);
        gvMoney.setAdapter(moneyAdapter);
        typeAdapter = new SearchTypeAdapter(getActivity(), typeList);
        gvType.setAdapter(typeAdapter);
        // Before Android 4.4, addHeaderView must be called before setAdapter, so this call stays
        // above it.
        listView1.addHeaderView(head);
        daikuan_ArrayList = new ArrayList<>();
        daikuanAdapter = new JieQianYong_DaiKuanAdapter(getActivity(), daikuan_ArrayList);
        listView1.setAdapter(daikuanAdapter);
        getBitmapTask = new GetBitmapTask(bannerHolder);

    }

    //借钱界面轮播图片
    private void getImag() {

        OkHttpRequest.getInstance().doGet("http://api.lendapp.example/api/index/banner/getbanner", BannerBean.class, new OkHttpRequest.OkHttpRespose<BannerBean>() {
            @Override
            public void okHttpSucced(BannerBean bannerBean, String toastString) {
                // URLs and entities are added in step and trimmed, so image i and link i describe
                // the same banner.
                if (bannerBean.getStatus() == 1) {
                    List<BannerBean.Datas> datases = bannerBean.getData();
                    bannerArrayList = new ArrayList<BannerEntity>();
                    List<String> urls = new ArrayList<>();
                    for (int i = 0; i < datases.size(); i++) {
                        BannerEntity bannerEntity = new BannerEntity();
                        String murl = datases.get(i).getMurl().trim();
                        String img = datases.get(i).getImg().trim();
                        urls.add(img);
                        bannerEntity.setMurl(murl);
                        bannerArrayList.add(bannerEntity);
                    }
                    // All image URLs go to the task in one call; bannerHolder, which the task was
                    // built with, shows the result.
                    getBitmapTask.execute(urls);
                }
            }

            @Override
            public void okHttpFailed(String toastString) {
            }
        });

        loadDialog.dismiss();
    }

    /**
     * Puts value under key as a single string extra and starts activityClass with it.
     */
    private void doIntent(String key, String value, Class activityClass) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //请求网络数据并加载
    private void getDatas() {
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("http://api.lendapp.example/api/borrow/product/getindexproduct")
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.say(getActivity(), "数据获取失败，网络错误~");
                loadDialog.dismiss();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A missing key makes getInt, getString or getJSONArray throw. The catch below
                // still dismisses the dialog. "data" is read only for status 1, so a status 2
                // reply without a data array still shows its msg.
                try {
                    // The body is read once as a string, trimmed and parsed; msg is read for every
                    // status, even though only status 2 shows it.
                    JSONObject jb = new JSONObject(response.body().string().trim());
                    int status = jb.getInt("status");
                    String msg = jb.getString("msg").trim();

                    // Status 1 carries products and status 2 only a message to show; any other
                    // status just dismisses the dialog.
                    if (status == 1) {
                        JSONArray jsonArray = jb.getJSONArray("data");
                        List<JQY_DK_entity> jqyDkEntities = new ArrayList<>();
                        // Every field is required: one missing key in any product throws
                        // JSONException, and no product from this reply is shown.
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject object = jsonArray.getJSONObject(j);
                            int id = object.getInt("id");
                            String logo = object.getString("logo").trim();
                            int count = object.getInt("count");
                            String reason = object.getString("reason").trim();
                            String name = object.getString("name").trim();
                            JQY_DK_entity jqy_dk_entity = new JQY_DK_entity();
                            jqy_dk_entity.setId(id);
                            jqy_dk_entity.setLogo(logo);
                            jqy_dk_entity.setName(name);
                            jqy_dk_entity.setCount(count);
                            jqy_dk_entity.setReason(reason);
                            jqyDkEntities.add(jqy_dk_entity);
                        }
                        // Items are appended, not replaced. getDatas is called once, from
                        // onActivityCreated. listHandler appends them and refreshes the list.
                        listHandler.obtainMessage(2, jqyDkEntities).sendToTarget();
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

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page analytics under a fixed name; onPause ends it under the same one, so the
        // two must match.
        MobclickAgent.onPageStart("主页 来借款");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主页 来借款"); //统计页面
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, autoTextTask would keep reposting itself on the main looper after the
        // fragment is destroyed.
        handler.removeCallbacks(autoTextTask);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isRunning) {
                isAutoStart = false;
            } else {
                isAutoStart = true;
            }
            getLaba();

        }
    }

    @Override
    public void okHttpSucced(LabaBean labaBean, String toastString) {
        if (labaBean.getStatus() == 1) {
            tvCount.setText(labaBean.getData().getPeople());
            autoText.clear();
            autoText.addAll(labaBean.getData().getInfo());
            index = 0;
            if (isAutoStart) {
                if (autoText != null && autoText.size() != 0) {
                    handler.post(autoTextTask);
                }
            }

        }

    }

    /**
     * Failures are ignored, and the previous count and text stay.
     */
    @Override
    public void okHttpFailed(String toastString) {
    }
}
