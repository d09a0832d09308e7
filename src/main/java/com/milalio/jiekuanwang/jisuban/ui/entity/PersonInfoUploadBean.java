/*
 * Flat, all-String form of the personal information, covering the same keys as
 * PersonInfoBean.Datas except tid, plus an extra stock field. Every field starts as an empty
 * string and the accessors copy values in and out unchanged, so nothing is parsed or checked here.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

public class PersonInfoUploadBean {

    /**
     * With empty-string defaults, a getter returns null only after its setter was given null.
     */
    private String userid = "";
    private String identity = "";
    private String real_name = "";
    private String user_idnum = "";
    private String edu_degree = "";
    private String marry = "";
    private String urgent_name = "";
    private String urgent_tel = "";
    private String loan_record = "";
    private String credit_status = "";
    private String tel_time = "";
    private String credit_card = "";
    /**
     * Handing an untouched value such as this empty income to Datas.setIncome would throw
     * NumberFormatException, since parseInt rejects empty text.
     */
    private String income = "";
    private String company_type = "";
    private String working_life = "";
    private String social_security = "";
    private String housing_fund = "";
    private String school_name = "";
    private String admission_time = "";
    private String tb_account = "";
    private String company_name = "";
    /**
     * stock has no matching column in the userinfo table.
     */
    private String stock = "";
    private String house_property = "";
    private String car_property = "";

    /**
     * Unlike the Datas getter, which returns int, this returns the raw text, e.g. "3" stays "3".
     */
    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }


    /**
     * userid is text here while Datas keeps it as an int; Datas.getUserid returns the same kind of
     * text, e.g. "-1" when unset.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getUser_idnum() {
        return user_idnum;
    }

    /**
     * No length check: Datas declares a column size for user_idnum, but nothing here limits the
     * text.
     */
    public void setUser_idnum(String user_idnum) {
        this.user_idnum = user_idnum;
    }

    public String getEdu_degree() {
        return edu_degree;
    }

    public void setEdu_degree(String edu_degree) {
        this.edu_degree = edu_degree;
    }

    public String getMarry() {
        return marry;
    }

    public void setMarry(String marry) {
        this.marry = marry;
    }

    public String getUrgent_name() {
        return urgent_name;
    }

    public void setUrgent_name(String urgent_name) {
        this.urgent_name = urgent_name;
    }

    public String getUrgent_tel() {
        return urgent_tel;
    }

    public void setUrgent_tel(String urgent_tel) {
        this.urgent_tel = urgent_tel;
    }

    public String getLoan_record() {
        return loan_record;
    }

    public void setLoan_record(String loan_record) {
        this.loan_record = loan_record;
    }

    public String getCredit_status() {
        return credit_status;
    }

    public void setCredit_status(String credit_status) {
        this.credit_status = credit_status;
    }

    public String getTel_time() {
        return tel_time;
    }

    /**
     * tel_time is text here; Datas.setTel_time accepts it only if it is a decimal integer.
     */
    public void setTel_time(String tel_time) {
        this.tel_time = tel_time;
    }

    public String getCredit_card() {
        return credit_card;
    }

    public void setCredit_card(String credit_card) {
        this.credit_card = credit_card;
    }

    /**
     * Same text type as Datas.getIncome, so these two getters match without conversion.
     */
    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getWorking_life() {
        return working_life;
    }

    public void setWorking_life(String working_life) {
        this.working_life = working_life;
    }

    public String getSocial_security() {
        return social_security;
    }

    public void setSocial_security(String social_security) {
        this.social_security = social_security;
    }

    public String getHousing_fund() {
        return housing_fund;
    }

    public void setHousing_fund(String housing_fund) {
        this.housing_fund = housing_fund;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getAdmission_time() {
        return admission_time;
    }

    public void setAdmission_time(String admission_time) {
        this.admission_time = admission_time;
    }

    /**
     * Where Datas exposes an int, as for tb_account, turning this text into that int takes
     * Integer.parseInt.
     */
    public String getTb_account() {
        return tb_account;
    }

    public void setTb_account(String tb_account) {
        this.tb_account = tb_account;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     * Accessors for stock exist only in this class.
     */
    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getHouse_property() {
        return house_property;
    }

    public void setHouse_property(String house_property) {
        this.house_property = house_property;
    }

    public String getCar_property() {
        return car_property;
    }

    /**
     * Like all the other setters, this assigns without validation.
     */
    public void setCar_property(String car_property) {
        this.car_property = car_property;
    }
}
