/*
 * Shows the signed-in user's phone number and links to the account pages. ButterKnife binds the
 * views in onActivityCreated, after which initView registers this fragment with AccountManage and
 * shows the stored number when logged in. The login, refresh and exit callbacks store new text in
 * userPhone and send WHAT_SETUSER_PHONE, and handler then writes that text to tvPhone.
 * onDestroyView unregisters, drops pending messages and then unbinds, so no queued update reaches
 * tvPhone after it is cleared.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.activity.JiLuActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.MessageActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.MyInfoActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.MyRecommedActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.MyRecordsActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.SheZhiActivity;
import com.milalio.jiekuanwang.jisuban.ui.entity.UserEntity;
import com.milalio.jiekuanwang.jisuban.ui.utils.AccountManage;

public class MeFragment extends Fragment implements AccountManage.OnAccountListenner {
    /**
     * The only message what that handler acts on.
     */
    private static final int WHAT_SETUSER_PHONE = 17;
    /**
     * Set by the ButterKnife binding and nulled by unbind, so it is usable only between
     * onActivityCreated and onDestroyView.
     */
    @BindView(R.id.me_tv_phone)
    TextView tvPhone;
    /**
     * Written before each message is sent and read only when the message is handled, so two quick
     * updates both show the newer text.
     */
    private String userPhone;
    private View contentView;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.activity_me, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // contentView must already exist from onCreateView, and binding must come before initView,
        // which writes to tvPhone.
        unbinder = ButterKnife.bind(this, contentView);
        initView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView registers again for the next view
        AccountManage.unRegistAccountListenner(this);
        // A queued update would otherwise call setUserPhone after unbind has nulled tvPhone.
        handler.removeMessages(WHAT_SETUSER_PHONE);
        unbinder.unbind();
    }

    private void initView() {
        // Registered each time a view is built; onDestroyView removes the registration.
        AccountManage.registAccountListenner(this);
        if (AccountManage.isLogin(getActivity())) {
            UserEntity entity = AccountManage.getUserEntitiy(getContext());
            tvPhone.setText(entity.getUserNumber());
        }
    }

    @OnClick(R.id.me_item1)
    public void toMyRecordsActivity() {
        Intent intent = new Intent(getActivity(), MyRecordsActivity.class);
        startActivity(intent);
    }

    /**
     * The info row and the profile image both open the same page.
     */
    @OnClick({R.id.me_item3, R.id.profile_image})
    public void toMyInfoActivity() {
        Intent intent = new Intent(getActivity(), MyInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.me_lin_message)
    public void toMessageActivity() {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.me_setting)
    public void toSettingActivity() {
        Intent intent = new Intent(getActivity(), SheZhiActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.me_watching)
    public void toJiLuActivity() {
        Intent intent = new Intent(getActivity(), JiLuActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.me_lin_invite)
    public void toInvite() {
        Intent intent = new Intent(getActivity(), MyRecommedActivity.class);
        startActivity(intent);
    }

    private void setUserPhone(String userPhone) {
        tvPhone.setText(userPhone);
    }

    @Override
    public void onLogin(UserEntity entity) {
        userPhone = entity.getUserNumber();
        handler.sendEmptyMessage(WHAT_SETUSER_PHONE);
    }

    /**
     * Built without a looper argument, so its messages run on the looper of the thread that
     * constructs the fragment.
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

    @Override
    public void onExit() {
        // On logout, a fixed notice takes the place of the number.
        userPhone = "未能获取到您的手机号~";
        handler.sendEmptyMessage(WHAT_SETUSER_PHONE);
    }

    @Override
    public void onRefresh(UserEntity entity) {
        userPhone = entity.getUserNumber();
        handler.sendEmptyMessage(WHAT_SETUSER_PHONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics under a fixed name; onPause must end it under the same name.
        MobclickAgent.onPageStart("主页 我的"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主页 我的");
    }


}
