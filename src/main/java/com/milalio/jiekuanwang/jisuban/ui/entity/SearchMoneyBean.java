/*
 * Parsed response listing the loan amount choices. Each has an id, amount text, info, picture
 * path, home-page flag and checked state.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

import java.util.List;

/**
 * 借款金额选项
 */
public class SearchMoneyBean extends BaseBean {
    private List<Datas> data;

    public List<Datas> getData() {
        return data;
    }

    public static class Datas {
        private int id;
        private String money;
        private String info;
        private String pic;
        // 1 在首页显示，0 不显示
        private int is_index;
        /**
         * checked is transient, has a setter and starts false; it is the only field that can
         * change after creation.
         */
        private transient boolean checked;

        public int getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getInfo() {
            return info;
        }

        public String getPic() {
            return pic;
        }

        public int getIs_index() {
            return is_index;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
