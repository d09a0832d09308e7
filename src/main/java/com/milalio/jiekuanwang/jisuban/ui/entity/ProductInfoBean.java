/*
 * Parsed product-detail response: data carries one product's id, name, logo and application link,
 * its loan terms as text, and three string lists for conditions, materials and steps. Every member
 * is a getter, so the bean is only read after it is built.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

import java.util.List;

/**
 * 产品详情
 */
public class ProductInfoBean extends BaseBean {
    /**
     * data is null unless it was set when the bean was built, so check getData before reading
     * nested fields.
     */
    private Datas data;

    public Datas getData() {
        return data;
    }

    public static class Datas {
        private int id;
        private String name;
        private String logo;
        // 申请地址
        private String murl;
        /**
         * Scope, rate, term range, loan time, applicant, repay method and detail are all display
         * text rather than numbers, so no calculation is done on them.
         */
        private String loans_scope;
        private String rate;
        private String term_range;
        private String loan_time;
        private String applicant;
        private String repay_method;
        private String detailed;
        // 申请条件
        private List<String> ac;
        // 所需材料
        private List<String> mi;
        // 申请流程
        private List<String> process;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getMurl() {
            return murl;
        }

        public String getLoans_scope() {
            return loans_scope;
        }

        public String getRate() {
            return rate;
        }

        public String getTerm_range() {
            return term_range;
        }

        public String getLoan_time() {
            return loan_time;
        }

        public String getApplicant() {
            return applicant;
        }

        public String getRepay_method() {
            return repay_method;
        }

        public String getDetailed() {
            return detailed;
        }

        public List<String> getAc() {
            return ac;
        }

        public List<String> getMi() {
            return mi;
        }

        public List<String> getProcess() {
            return process;
        }
    }
}
