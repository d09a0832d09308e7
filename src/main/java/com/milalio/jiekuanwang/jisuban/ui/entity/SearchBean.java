/*
 * Parsed loan search response: data holds the total count as text and the products of the current
 * page. Each product also carries a showLogo flag, which SearchHolder reads to show or hide the
 * recommend mark.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

import java.util.List;

/**
 * 借款搜索结果：coun 总数，data 当前页的产品
 */
public class SearchBean extends BaseBean {
    private Datas data;

    public Datas getData() {
        return data;
    }

    public static class Datas {
        // 产品总数，显示在TextView中，所以是文字
        private String coun;
        /**
         * This list holds one page of products, so its size can be smaller than the total in coun.
         */
        private List<Datass> data;

        public String getCoun() {
            return coun;
        }

        public List<Datass> getData() {
            return data;
        }

        public static class Datass {
            private int id;
            private String logo;
            private String name;
            private int count;
            private String rate;
            private String loan_time;
            /**
             * SearchHolder reads start and draws any value outside 1 to 5 as five stars.
             */
            private int start;
            // 是否显示推荐标记，不由服务器返回
            private transient boolean showLogo;

            public int getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public int getCount() {
                return count;
            }

            public String getRate() {
                return rate;
            }

            public String getLoan_time() {
                return loan_time;
            }

            public int getStart() {
                return start;
            }

            /**
             * Defaults to false, so the mark stays hidden on an item until setShowLogo(true) is
             * called for it.
             */
            public boolean isShowLogo() {
                return showLogo;
            }

            public void setShowLogo(boolean showLogo) {
                this.showLogo = showLogo;
            }
        }
    }
}
