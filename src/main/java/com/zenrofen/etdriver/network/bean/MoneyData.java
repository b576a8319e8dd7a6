/*
 * Gson fills this month's totals and records from a reply, and they are read through getters only.
 * The outer totals sum the period, and each ListsBean is one entry of it.
 */
package com.zenrofen.etdriver.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Money log of a month (v1/user/moneyLog with page).
 */
public class MoneyData {
    /**
     * Decimal text, as are the two totals; parse it before comparing or adding.
     */
    private String income_total_money;
    private String expend_total_money;
    /**
     * A reply without this key keeps the empty list, while an explicit null replaces it.
     */
    private List<ListsBean> lists = new ArrayList<>();

    public String getIncome_total_money() {
        return income_total_money;
    }

    public String getExpend_total_money() {
        return expend_total_money;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * One record; status 1 = credited, create_time in unix seconds.
     */
    public static class ListsBean {
        private String remark;
        private String money;
        private int status;
        /**
         * Unix seconds: multiply by 1000L, not 1000, before building milliseconds, or the int
         * overflows.
         */
        private int create_time;

        public String getRemark() {
            return remark;
        }

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }

        public int getCreate_time() {
            return create_time;
        }
    }
}
