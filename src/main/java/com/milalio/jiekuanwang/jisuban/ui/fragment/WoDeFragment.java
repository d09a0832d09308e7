/*
 * Shows the logged-in user's phone number and opens one of three activities when a row is tapped.
 * While its view exists, the fragment is registered with AccountManage as an account listener.
 * Login, logout and refresh callbacks store the new text in userPhone and send a message to the
 * handler, which writes that text to the TextView on the handler's thread. onResume and onPause
 * report the start and end of the page to Umeng analytics under one page name.
 */
package com.milalio.jiekuanwang.jisuban.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.activity.HuanKuanActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.JiLuActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.SheZhiActivity;
import com.milalio.jiekuanwang.jisuban.ui.entity.UserEntity;
import com.milalio.jiekuanwang.jisuban.ui.utils.AccountManage;

public class WoDeFragment extends Fragment implements View.OnClickListener, AccountManage.OnAccountListenner {

    private View view;
    private LinearLayout lin_jilu;
    private LinearLayout lin_huankuan;
    private LinearLayout lin_shezhi;
    private TextView tv_phone;
    /**
     * Message code the handler acts on; any other what value is ignored.
     */
    private static final int WHAT_SETUSER_PHONE = 17;
    /**
     * Written by the account callbacks and read by the handler; if several messages are queued,
     * each one shows the latest value.
     */
    private String userPhone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_vp_wo, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up here against the root that onCreateView stored.
        lin_jilu = (LinearLayout) view.findViewById(R.id.wode_lin_jilu);
        lin_huankuan = (LinearLayout) view.findViewById(R.id.wode_lin_huankuan);
        lin_shezhi = (LinearLayout) view.findViewById(R.id.wode_lin_shezhi);
        tv_phone = (TextView) view.findViewById(R.id.wode_phone_tv);

        // After registering, the label is set from the current login state; without a login the
        // fallback text appears.
        AccountManage.registAccountListenner(this);
        if (AccountManage.isLogin(getActivity())) {
            UserEntity userEntity = AccountManage.getUserEntitiy(getActivity());
            tv_phone.setText(userEntity.getUserNumber());
        } else {
            tv_phone.setText("未能获取到您的手机号~");
        }

        lin_jilu.setOnClickListener(this);
        lin_huankuan.setOnClickListener(this);
        lin_shezhi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wode_lin_jilu:
                doIntent(getActivity(), JiLuActivity.class);
                break;
            case R.id.wode_lin_huankuan:
                doIntent(getActivity(), HuanKuanActivity.class);
                break;
            case R.id.wode_lin_shezhi:
                doIntent(getActivity(), SheZhiActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onActivityCreated registers again for the next view
        AccountManage.unRegistAccountListenner(this);
    }

    /**
     * Starts the given activity class with a plain intent carrying no extras.
     */
    private void doIntent(FragmentActivity activity, Class cla) {
        Intent intent = new Intent(activity, cla);
        activity.startActivity(intent);
    }

    /**
     * Created without a looper, so it uses the looper of the thread that constructs the fragment.
     * The account callbacks below go through it instead of writing to tv_phone directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SETUSER_PHONE:
                    setUserPhone(userPhone);
                    break;
            }
        }
    };

    private void setUserPhone(String userNumber) {
        tv_phone.setText(userNumber);
    }

    @Override
    public void onLogin(UserEntity userEntity) {
        userPhone = userEntity.getUserNumber();
        handler.sendEmptyMessage(WHAT_SETUSER_PHONE);
    }

    @Override
    public void onExit() {
        // Shows the same fallback text as the not-logged-in case in onActivityCreated.
        userPhone = "未能获取到您的手机号~";
        handler.sendEmptyMessage(WHAT_SETUSER_PHONE);
    }

    @Override
    public void onRefresh(UserEntity userEntity) {
        userPhone = userEntity.getUserNumber();
        handler.sendEmptyMessage(WHAT_SETUSER_PHONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one in onPause so that the start and end events pair up.
        MobclickAgent.onPageStart("主页 我的");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主页 我的");
    }

}
