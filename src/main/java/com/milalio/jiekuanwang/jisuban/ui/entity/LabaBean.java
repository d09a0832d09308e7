/*
 * Parsed announcer response: data holds the applicant count as text and a list of info lines, with
 * status and msg inherited from BaseBean.
 */
package com.milalio.jiekuanwang.jisuban.ui.entity;

import java.util.List;

/**
 * 喇叭：申请人数和滚动的文字
 */
public class LabaBean extends BaseBean {
    private Datas data;

    public Datas getData() {
        return data;
    }

    public static class Datas {
        // 人数，显示在TextView中，所以是文字
        private String people;
        private List<String> info;

        public String getPeople() {
            return people;
        }

        public List<String> getInfo() {
            return info;
        }
    }
}
