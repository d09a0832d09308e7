/*
 * Single shared publisher, created on the first getInstence call, that forwards a type tag and
 * personal-info data to every registered SwitchObserver.
 */
package com.milalio.jiekuanwang.jisuban.ui.widget;

import android.util.Log;

import com.milalio.jiekuanwang.jisuban.ui.entity.PersonInfoBean;

import java.util.HashSet;
import java.util.Set;

/**
 * 主题发布者
 */

public class SwitchSubject {

    /**
     * A HashSet, so registering twice keeps one entry and notification order is unspecified;
     * observers stay referenced until removeObserver is called.
     */
    private Set<SwitchObserver> switchObservers = new HashSet<>();
    private static SwitchSubject instance;

    private SwitchSubject() {
    }

    public static SwitchSubject getInstence() {
        if (instance == null) {
            instance = new SwitchSubject();
        }
        return instance;
    }

    /**
     * 注册观察者
     */
    public void registObserver(SwitchObserver switchObserver) {
        switchObservers.add(switchObserver);
    }


    /**
     * 通知观察者
     */
    public void updateObserver(int type,PersonInfoBean.Datas t) {

        Log.e("size", "da" + switchObservers.size());
        // Observers must not register or remove themselves inside onSwitch, because this loop
        // walks the live set.
        for (SwitchObserver switchObserver : switchObservers) {
            switchObserver.onSwitch(type,t);
        }

    }


    /**
     * 删除 观察者
     */
    public void removeObserver(SwitchObserver switchObserver) {
        switchObservers.remove(switchObserver);
    }

}
