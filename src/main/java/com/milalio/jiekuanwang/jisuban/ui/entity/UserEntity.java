/*
 * Holds the logged-in user's id, number and password as Strings, with plain getters and setters.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

/**
 * 登录用户信息，由AccountManage保存在SharedPreferences中
 */
public class UserEntity {
    private String userId;
    private String userNumber;
    /**
     * The password is kept exactly as given; this class neither encodes nor checks it.
     */
    private String userPasswd;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getUserPasswd() {
        return userPasswd;
    }

    public void setUserPasswd(String userPasswd) {
        this.userPasswd = userPasswd;
    }
}
