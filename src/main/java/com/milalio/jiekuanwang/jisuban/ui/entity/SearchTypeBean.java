/*
 * Parsed response listing loan type choices, each with id, name, logo and a checked flag.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

import java.util.List;

/**
 * 借款类型选项
 */
public class SearchTypeBean extends BaseBean {
    private List<Datas> data;

    public List<Datas> getData() {
        return data;
    }

    public static class Datas {
        private int id;
        private String name;
        private String logo;
        /**
         * checked is transient and defaults to false; it is the only field with a setter.
         */
        private transient boolean checked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
