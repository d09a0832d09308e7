/*
 * Shows one loan product's details. onCreate reads a product id from the launching intent's
 * extras, shows the loading dialog and issues a GET whose result arrives in okHttpSucced or
 * okHttpFailed, and both of them dismiss the dialog. On success the product's pid, name and murl
 * are cached in fields, its list fields are joined into text views and its logo is loaded with
 * Picasso. The apply button later reuses those cached fields: it opens murl directly or through
 * the login screen depending on login state, then posts an application record built from pid, name
 * and the fixed money, term, channel and type defaults.
 */
package com.milalio.jiekuanwang.jisuban.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.dialog.LoadDialog;
import com.milalio.jiekuanwang.jisuban.ui.entity.ProductInfoBean;
import com.milalio.jiekuanwang.jisuban.ui.network.OkHttpRequest;
import com.milalio.jiekuanwang.jisuban.ui.utils.AccountManage;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToIntent;
import com.milalio.jiekuanwang.jisuban.ui.utils.ToastUtils;

import java.util.List;

/**
 * 产品详情页面
 */
public class JiSuDaEInfo extends Activity implements View.OnClickListener, OkHttpRequest.OkHttpRespose<ProductInfoBean> {

    private ImageView img_back, img_logo;
    private TextView tv_title, tv_name, tv_loans_scope, tv_rate, tv_term_range,
            tv_loan_time, tv_ac, tv_mi, tvLiuCheng, tv_applicant, tv_repay_method, tv_detailed;
    private Button btn_regist;

    private LoadDialog loadDialog;
    private ToIntent toIntent;
    private Boolean isLogin;
    /**
     * These four values are sent unchanged with each record post in doRecord; nothing in this
     * class reassigns them.
     */
    private String channel = "2";//渠道
    private String type = "0";//默认0
    private String money = "1000";//默认1000
    private String term = "12";//默认12

    /**
     * Set once in onCreate from the info_need_id extra and used only to build the detail request.
     */
    private String id = null;
    private String name;
    /**
     * pid, name and murl keep their defaults (0, null, null) until a status-1 response fills them,
     * so an apply tap before then passes those defaults on.
     */
    private int pid;
    private String murl;//申请地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jisudae_info_activity);
        loadDialog = new LoadDialog(this);
        initView();
        tv_title.setText("产品详情");
        img_back.setOnClickListener(this);
        btn_regist.setOnClickListener(this);

        // getExtras() has to return a bundle here, so the launching intent must carry extras with
        // the info_need_id string.
        id = getIntent().getExtras().getString("info_need_id");

        // onClick reads the login state again, so this value only reflects the state when the
        // screen was created.
        isLogin = AccountManage.isLogin(this);

        toIntent = new ToIntent();
        loadDialog.setLoadingText("网络加载中");
        // The dialog is shown before the request starts and is dismissed in both response
        // callbacks.
        loadDialog.show();
        getDatas(id);
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.back_title_title);
        img_back = (ImageView) findViewById(R.id.back_title_back);
        img_logo = (ImageView) findViewById(R.id.info_img_logo);
        tv_name = (TextView) findViewById(R.id.info_tv_name);
        tv_loans_scope = (TextView) findViewById(R.id.info_tv_loans_scope);
        tv_rate = (TextView) findViewById(R.id.info_tv_rate);
        tv_term_range = (TextView) findViewById(R.id.info_tv_term_range);
        tv_loan_time = (TextView) findViewById(R.id.info_tv_loan_time);

        tvLiuCheng = (TextView) findViewById(R.id.info_tv_liucheng);

        tv_ac = (TextView) findViewById(R.id.info_tv_ac);
        tv_mi = (TextView) findViewById(R.id.info_tv_mi);
        tv_applicant = (TextView) findViewById(R.id.info_tv_applicant);
        tv_repay_method = (TextView) findViewById(R.id.info_tv_repay_method);
        tv_detailed = (TextView) findViewById(R.id.info_tv_detailed);

        btn_regist = (Button) findViewById(R.id.info_btn_regist);

    }

    private void getDatas(String id) {
        // The id is appended to the query string, and the reply is parsed as ProductInfoBean and
        // delivered to this activity's two callbacks.
        OkHttpRequest.getInstance().doGet("http://new.loan-api.example/api/borrow/product/getproductbyid?id=" + id, ProductInfoBean.class, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_title_back:
                finish();
                break;
            case R.id.info_btn_regist:
                // Login state is re-read at tap time. A logged-in user goes straight to the web
                // view for murl; otherwise the login screen is opened with murl passed along.
                isLogin = AccountManage.isLogin(this);
                if (isLogin) {
                    toIntent.toWebView(this, murl);
                } else {
                    toIntent.toLogin(this, murl);
                }
                // The record is posted in both branches, using whatever user id the stored account
                // entity holds.
                String userid = AccountManage.getUserEntitiy(this).getUserId();
                doRecord(userid);
                break;
        }

    }

    //点击立即注册添加记录
    private void doRecord(String userId) {
        // The form carries pid turned into text with +"", the cached product name and the default
        // money, term, channel and type. Both callbacks are empty, so the outcome of this post has
        // no effect on the screen.
        OkHttpRequest.getInstance().doPost("http://new.loan-api.example/api/borrow/record/addrecord", Void.class, OkHttpRequest.getInstance().getFormBody()
                .add("userid", userId)
                .add("pid", pid + "")
                .add("money", money)
                .add("term", term)
                .add("channel", channel)
                .add("name", name)
                .add("type", type)
                .build(), new OkHttpRequest.OkHttpRespose<Void>() {
            @Override
            public void okHttpSucced(Void response, String toastString) {
            }

            @Override
            public void okHttpFailed(String toastString) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause under the same page name.
        MobclickAgent.onPageStart("产品详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("产品详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void okHttpSucced(ProductInfoBean response, String toastString) {
        // Status 1 marks success; any other status shows the server's msg as a toast and leaves
        // the views unfilled.
        if (response.getStatus() == 1) {

            // Cached here for the apply button handler and doRecord.
            pid = response.getData().getId();
            name = response.getData().getName();
            murl = response.getData().getMurl();

            // Each list is appended item by item, trimmed, with a newline after every item but the
            // last. For example, [" a", "b "] becomes "a\nb".
            List<String> listAc = response.getData().getAc();
            for (int i = 0; i < listAc.size(); i++) {
                if (i != listAc.size() - 1) {
                    // append adds after whatever the view already holds rather than replacing it.
                    tv_ac.append(listAc.get(i).trim() + "\n");
                } else {
                    tv_ac.append(listAc.get(i).trim());
                }
            }

            List<String> listMi = response.getData().getMi();
            for (int i = 0; i < listMi.size(); i++) {
                if (i != listMi.size() - 1) {
                    tv_mi.append(listMi.get(i).trim() + "\n");
                } else {
                    tv_mi.append(listMi.get(i).trim());
                }
            }

            List<String> listLiuCheng = response.getData().getProcess();

            // The process list is skipped entirely when it is null or empty.
            if (listLiuCheng != null && listLiuCheng.size() != 0) {
                for (int i = 0; i < listLiuCheng.size(); i++) {
                    if (i != listLiuCheng.size() - 1) {
                        tvLiuCheng.append(listLiuCheng.get(i).trim() + "\n");
                    } else {
                        tvLiuCheng.append(listLiuCheng.get(i).trim());
                    }

                }
            }

            tv_name.setText(name);
            // Unit suffixes are added to the raw server values for scope and term.
            tv_loans_scope.setText(response.getData().getLoans_scope() + "元");
            tv_rate.setText(response.getData().getRate());
            tv_term_range.setText(response.getData().getTerm_range() + "个月");
            tv_loan_time.setText(response.getData().getLoan_time());

            tv_applicant.setText(response.getData().getApplicant());
            tv_repay_method.setText(response.getData().getRepay_method());
            tv_detailed.setText(response.getData().getDetailed());

            // The logo field is a path that is joined to the API host before Picasso loads it into
            // img_logo.
            Picasso.with(this).load("http://new.loan-api.example" + response.getData().getLogo()).into(img_logo);

        } else {
            ToastUtils.say(this, response.getMsg());
        }
        // Reached for both status outcomes, so loading always ends after a response.
        loadDialog.dismiss();
    }

    @Override
    public void okHttpFailed(String toastString) {
        // On the failure callback the dialog closes with a generic toast, and no field or view is
        // filled.
        loadDialog.dismiss();
        ToastUtils.say(this, "发生未知错误~");
    }
}
