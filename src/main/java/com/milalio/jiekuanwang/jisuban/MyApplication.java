/*
 * Starts JPush, registers WeChat keys with Umeng and keeps the current user in a static field. The
 * field is loaded from AccountManage at startup. The login and refresh callbacks replace it, and
 * the exit callback sets it to null.
 */
package com.milalio.jiekuanwang.jisuban;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.PlatformConfig;
import com.milalio.jiekuanwang.jisuban.ui.entity.UserEntity;
import com.milalio.jiekuanwang.jisuban.ui.utils.AccountManage;

public class MyApplication extends Application implements AccountManage.OnAccountListenner {

    public static UserEntity userEntity;

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        AccountManage.registAccountListenner(this);
        userEntity = AccountManage.getUserEntitiy(this);
    }

    @Override
    public void onLogin(UserEntity entity) {
        userEntity = entity;
    }

    @Override
    public void onExit() {
        userEntity = null;
    }

    @Override
    public void onRefresh(UserEntity entity) {
        userEntity = entity;
    }
}
