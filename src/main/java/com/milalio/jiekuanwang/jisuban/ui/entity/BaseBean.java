/*
 * Holds the status and msg shared by the response beans that extend it; both are read-only here.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

/**
 * 服务器返回的状态：status 1 成功，msg 提示信息
 */
public class BaseBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
