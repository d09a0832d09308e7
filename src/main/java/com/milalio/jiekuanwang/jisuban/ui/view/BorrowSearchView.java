package com.milalio.jiekuanwang.jisuban.ui.view;

/**
 * 借款接口
 * <p>
 * <p>
 */

public interface BorrowSearchView {
    void hideShadowView();//隐藏背景阴影

    void doEndAno(int length);//完成回调
}
