/*
 * Contract that hands a caller the current personal-info data and a creation flag.
 */
package com.milalio.jiekuanwang.jisuban.ui.view;

import com.milalio.jiekuanwang.jisuban.ui.entity.PersonInfoBean;

public interface PersonInfoView {

    PersonInfoBean.Datas getPersonInfos();

    boolean isOnCreate();
}
