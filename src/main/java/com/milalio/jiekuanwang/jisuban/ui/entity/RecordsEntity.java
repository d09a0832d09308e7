/*
 * Plain data holder for one record row: six String fields and one int status, each with a getter
 * and setter and no validation.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

public class RecordsEntity {
    /**
     * No initialisers, so Strings stay null and status stays 0 until set.
     */
    private String imgUrl;

    private String title;

    private String recodeTime;

    private String borrowMoney;

    private String borrowdeadline;

    /**
     * status is the only int field; the class defines no constants or checks for its values.
     */
    private int status;

    private String repayData;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecodeTime() {
        return recodeTime;
    }

    public void setRecodeTime(String recodeTime) {
        this.recodeTime = recodeTime;
    }

    public String getBorrowMoney() {
        return borrowMoney;
    }

    public void setBorrowMoney(String borrowMoney) {
        this.borrowMoney = borrowMoney;
    }

    public String getBorrowdeadline() {
        return borrowdeadline;
    }

    public void setBorrowdeadline(String borrowdeadline) {
        this.borrowdeadline = borrowdeadline;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRepayData() {
        return repayData;
    }

    /**
     * repayData, like the other String fields, is stored as given, including null.
     */
    public void setRepayData(String repayData) {
        this.repayData = repayData;
    }
}
