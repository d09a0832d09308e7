/*
 * One loan product in a product list: id, logo, name, applicant count, loan time, star level start
 * and rate, with getters and setters.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

/**
 * 借款产品列表项
 */
public class JiSu_DaE_DaiKuan_entity {
    private int id;
    private String logo;
    private String name;
    /**
     * reason has a setter but no getter, so a value set here can't be read back through this
     * class.
     */
    private String reason;
    private int count;
    private String loan_time;
    /**
     * start is a star count like SearchBean.Datas.Datass.start, which SearchHolder draws as 1 to 5
     * checked boxes.
     */
    private int start;
    private String rate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLoan_time() {
        return loan_time;
    }

    public void setLoan_time(String loan_time) {
        this.loan_time = loan_time;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
