/*
 * One sort choice for loan search: display name, order code and whether it is selected.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

/**
 * 借款搜索的排序选项
 */
public class SearchOrderBean {
    private String name;
    private int order;
    /**
     * Unlike the checked flags in SearchMoneyBean and SearchTypeBean, this one is not transient.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
