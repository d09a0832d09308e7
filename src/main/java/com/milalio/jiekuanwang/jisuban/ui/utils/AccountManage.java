/*
 * Stores the signed-in account in the private "JKW" preferences file and tells account listeners,
 * held in a static set, about changes. Saving writes the user id and phone. Reading rebuilds a
 * UserEntity, using empty-string defaults for missing keys. exit blanks the id and password.
 * saveLoginMember goes through saveUserEntity, so listeners receive onRefresh before onLogin,
 * while exit sends only onExit. A listener stays registered and referenced until
 * unRegistAccountListenner is called.
 */
package com.milalio.jiekuanwang.jisuban.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.milalio.jiekuanwang.jisuban.ui.entity.UserEntity;

import java.util.HashSet;
import java.util.Iterator;

/**
 * 账户信息管理工具类
 * <p>
 */

public class AccountManage {
    //监听者
    private static HashSet<OnAccountListenner> listenners = new HashSet<>();

    /**
     * 注册监听器
     *
     * @param listenner
     */
    public static void registAccountListenner(
            OnAccountListenner listenner) {
        listenners.add(listenner);
    }

    /**
     * 注销监听器
     *
     * @param listenner
     */
    public static void unRegistAccountListenner(
            OnAccountListenner listenner) {
        listenners.remove(listenner);
    }


    /**
     * 是否登录
     *
     * @param context 上下文环境
     * @return
     */
    public static boolean isLogin(Context context) {
        UserEntity userEntity = getUserEntitiy(context);
        // Unset keys read back as empty strings, so this is false until saveUserEntity stores a
        // non-empty id, and false again after exit.
        if (!userEntity.getUserId().equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取用户信息
     *
     * @param context 上下文环境
     * @return
     */
    public static UserEntity getUserEntitiy(Context context) {
        // Every account method uses this file name and the same keys; renaming one here alone
        // makes reads fall back to defaults.
        SharedPreferences sp = context.getSharedPreferences("JKW",
                Context.MODE_PRIVATE);
        UserEntity userEntity = new UserEntity();
        userEntity.setUserId(sp.getString("userid", ""));
        userEntity.setUserNumber(sp.getString("phone",""));
        userEntity.setUserPasswd(sp.getString("passwd", ""));
        return userEntity;
    }

    /**
     * 保存用户登陆信息
     *
     * @param context
     * @param userEntity
     */
    public static void saveLoginMember(Context context,
                                       UserEntity userEntity) {
        saveUserEntity(context, userEntity);

        for (Iterator<OnAccountListenner> item = listenners
                .iterator(); item.hasNext(); ) {
            OnAccountListenner next = item.next();
            next.onLogin(userEntity);
        }
    }

    /**
     * 保存用户信息
     *
     * @param context
     * @param currentMember
     */
    public static void saveUserEntity(Context context,
                                      UserEntity currentMember) {
        SharedPreferences sp = context.getSharedPreferences("JKW",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("userid", currentMember.getUserId());
        edit.putString("phone", currentMember.getUserNumber());
        // The password key is deleted rather than written, so after any save getUserEntitiy
        // returns an empty password.
        edit.remove("passwd");
        // commit writes synchronously before listeners run, so a listener calling getUserEntitiy
        // sees the new values.
        edit.commit();

        for (Iterator<OnAccountListenner> item = listenners
                .iterator(); item.hasNext(); ) {
            OnAccountListenner next = item.next();
            next.onRefresh(currentMember);
        }
    }

    /**
     * 退出
     *
     * @param context 上下文环境
     */
    public static void exit(Context context) {

        SharedPreferences sp = context.getSharedPreferences("JKW",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Only id and password are blanked; the phone number stays stored and is still returned by
        // getUserEntitiy.
        edit.putString("userid", "");
        edit.putString("passwd", "");
        edit.commit();
        // Listeners must not register or unregister inside a callback, because this loop walks the
        // live HashSet and its iterator fails on change.
        for (Iterator<OnAccountListenner> item = listenners
                .iterator(); item.hasNext(); ) {
            OnAccountListenner next = item.next();
            next.onExit();
        }
    }



    public interface OnAccountListenner {

        /**
         * 登录之后调用
         *
         * @param member 用户实体类
         */
        void onLogin(UserEntity member);

        /**
         * 用户信息刷新时调用
         *
         * @param member 用户实体类
         */
        void onRefresh(UserEntity member);

        /**
         * 退出时调用
         */
        void onExit();
    }




}
