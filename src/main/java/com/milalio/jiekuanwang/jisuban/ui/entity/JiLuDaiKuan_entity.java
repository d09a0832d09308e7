/*
 * One loan application record: product logo, name and link, plus amount, rate, term and time.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

/**
 * 贷款申请记录
 */
public class JiLuDaiKuan_entity {
    /**
     * Every field starts null until its setter runs.
     */
    private String logo;
    private String name;
    private String murl;
    /**
     * Amount, rate, term and time are all Strings. They are shown as given and are never parsed or
     * used in arithmetic here.
     */
    private String money;
    private String rate;
    private String term;
    private String time;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
