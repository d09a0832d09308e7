/*
 * Observer contract that takes a type tag and personal-info data; the tags mark student, business
 * and worker kinds.
 */
package com.milalio.jiekuanwang.jisuban.ui.widget;

import com.milalio.jiekuanwang.jisuban.ui.entity.PersonInfoBean;

public interface SwitchObserver {
    void onSwitch(int type,PersonInfoBean.Datas t);
    //观察者的 标志
    int TAG_STUDENT = 0x1;//学生
    int TAG_BUSINESS = 0x2;//生意人
    int TAG_WORKER = 0x3;//上班猿
}
