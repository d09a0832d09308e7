/*
 * Wrapper for a list of Datas items; Datas declares no fields.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

import java.util.List;

/**
 * 消息管理
 */

public class MessageBean {
    // 返回的数据集合
    private List<Datas> data;

    public class Datas{
    }
}
