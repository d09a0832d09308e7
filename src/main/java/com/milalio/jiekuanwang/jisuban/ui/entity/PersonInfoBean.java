/*
 * Personal-information response model whose nested Datas class doubles as the userinfo table row:
 * TableUtil builds the table and ContentValues from the TableColumn fields of Datas, and IDao
 * fills new Datas instances from query results. Most numeric fields are stored as int but set from
 * Strings, so those setters parse their argument and throw NumberFormatException on text that is
 * not a decimal integer, including empty text or null.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

import com.milalio.jiekuanwang.jisuban.ui.dao.annotation.DBTable;
import com.milalio.jiekuanwang.jisuban.ui.dao.annotation.TableColumn;

/**
 * 个人基本信息
 */

public class PersonInfoBean extends BaseBean {

    /**
     * Holds the Datas payload; null until setData is called.
     */
    private Datas data;

    public Datas getData() {
        return data;
    }

    public void setData(Datas data) {
        this.data = data;
    }

    /**
     * Static nested so IDao can create it with newInstance without an outer PersonInfoBean
     * instance.
     */
    @DBTable("userinfo")
    public static class Datas {

        /**
         * Filled by SQLite's AUTOINCREMENT and skipped by parseEntityClassField, so it never
         * appears in inserted or updated values; it has no accessors and is only set when rows are
         * read back.
         */
        @TableColumn(PRIMARYKEY = true)
        private int tid;
        /**
         * Empty-text initialisers mean an unset entity writes empty strings rather than NULL,
         * because only null values are skipped when building ContentValues.
         */
        @TableColumn(SIZE = 11)
        private String urgent_tel = "";
        /**
         * SIZE only decorates the column type, e.g. INTEGER(9) here; SQLite does not cap values to
         * that length.
         */
        @TableColumn(SIZE = 9)
        private int income = 0;
        /**
         * Several int fields start at 100 instead of 0, and that value is what gets inserted when
         * no setter has run.
         */
        @TableColumn(SIZE = 1)
        private int tb_account = 100;
        @TableColumn(SIZE = 1)
        private int company_type = 100;
        @TableColumn(SIZE = 1)
        private int car_property = 100;
        @TableColumn(SIZE = 1)
        private int edu_degree = 100;
        @TableColumn(SIZE = 1)
        private int marry = 100;
        @TableColumn(SIZE = 18)
        private String user_idnum = "";
        @TableColumn(SIZE = 50)
        private String school_name = "";
        @TableColumn(SIZE = 20)
        private String real_name = "";
        @TableColumn(SIZE = 1)
        private int tel_time = 100;
        @TableColumn(SIZE = 1)
        private int social_security = 100;
        @TableColumn(SIZE = 20)
        private String urgent_name = "";
        @TableColumn(SIZE = 1)
        private int working_life = 100;
        @TableColumn(SIZE = 1)
        private int credit_status = 100;
        @TableColumn(SIZE = 1)
        private int credit_card = 100;
        @TableColumn(SIZE = 1)
        private int identity = 100;
        @TableColumn(SIZE = 50)
        private String company_name = "";
        @TableColumn(SIZE = 1)
        private int house_property = 100;
        @TableColumn(SIZE = 1)
        private int loan_record = 100;
        @TableColumn(SIZE = 10)
        private String admission_time = "";
        @TableColumn(SIZE = 1)
        private int housing_fund = 100;
        /**
         * UNIQUE in the table and the column both lookup and update filter on; -1 stays as the
         * stored value if setUserid is never called.
         */
        @TableColumn(isUnique = true)
        private int userid = -1;

        /**
         * Exposes the int as text, e.g. 42 becomes "42" and the unset default becomes "-1".
         */
        public String getUserid() {
            return String.valueOf(userid);
        }

        /**
         * Parses the text back to an int, so "42" stores 42 and a non-numeric id throws before
         * anything is assigned.
         */
        public void setUserid(String userid) {
            this.userid = Integer.parseInt(userid);
        }

        public String getUrgent_tel() {
            return urgent_tel;
        }

        public void setUrgent_tel(String urgent_tel) {
            this.urgent_tel = urgent_tel;
        }

        /**
         * Unlike most int fields here, income is returned as text rather than int.
         */
        public String getIncome() {
            return String.valueOf(income);
        }

        /**
         * parseInt accepts a leading sign, e.g. "-5" stores -5; values beyond the int range throw.
         */
        public void setIncome(String incomel) {
            this.income = Integer.parseInt(incomel);
        }

        public int getTb_account() {
            return tb_account;
        }

        public void setTb_account(String tb_account) {
            this.tb_account = Integer.parseInt(tb_account);
        }

        public int getCompany_type() {
            return company_type;
        }

        public void setCompany_type(String company_type) {
            this.company_type = Integer.parseInt(company_type);
        }

        public int getCar_property() {
            return car_property;
        }

        public void setCar_property(String car_property) {
            this.car_property = Integer.parseInt(car_property);
        }

        public int getEdu_degree() {
            return edu_degree;
        }

        public void setEdu_degree(String edu_degree) {
            this.edu_degree = Integer.parseInt(edu_degree);
        }

        public int getMarry() {
            return marry;
        }

        public void setMarry(String marry) {
            this.marry = Integer.parseInt(marry);
        }

        public String getUser_idnum() {
            return user_idnum;
        }

        /**
         * String setters store the argument as given, so passing null makes the field null and
         * parseEntityClassField then omits that column.
         */
        public void setUser_idnum(String user_idnum) {
            this.user_idnum = user_idnum;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public int getTel_time() {
            return tel_time;
        }

        /**
         * As with the other int setters, a failed parse leaves the previous value untouched.
         */
        public void setTel_time(String tel_time) {
            this.tel_time = Integer.parseInt(tel_time);
        }

        public int getSocial_security() {
            return social_security;
        }

        public void setSocial_security(String social_security) {
            this.social_security = Integer.parseInt(social_security);
        }

        public String getUrgent_name() {
            return urgent_name;
        }

        public void setUrgent_name(String urgent_name) {
            this.urgent_name = urgent_name;
        }

        public int getWorking_life() {
            return working_life;
        }

        public void setWorking_life(String working_life) {
            this.working_life = Integer.parseInt(working_life);
        }

        public int getCredit_status() {
            return credit_status;
        }

        public void setCredit_status(String credit_status) {
            this.credit_status = Integer.parseInt(credit_status);
        }

        public int getCredit_card() {
            return credit_card;
        }

        public void setCredit_card(String credit_card) {
            this.credit_card = Integer.parseInt(credit_card);
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = Integer.parseInt(identity);
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public int getHouse_property() {
            return house_property;
        }

        public void setHouse_property(String house_property) {
            this.house_property = Integer.parseInt(house_property);
        }

        public int getLoan_record() {
            return loan_record;
        }

        public void setLoan_record(String loan_record) {
            this.loan_record = Integer.parseInt(loan_record);
        }

        public String getAdmission_time() {
            return admission_time;
        }

        public void setAdmission_time(String admission_time) {
            this.admission_time = admission_time;
        }

        public int getHousing_fund() {
            return housing_fund;
        }

        /**
         * Every numeric setter of Datas follows this parse-then-assign pattern.
         */
        public void setHousing_fund(String housing_fund) {
            this.housing_fund = Integer.parseInt(housing_fund);
        }
    }
}
