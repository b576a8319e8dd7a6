/*
 * Payload of transactionAnalysis for the year and month strings sent as query parameters. It holds
 * counts as ints, money as decimal strings, and a per-day breakdown list. There is no logic beyond
 * accessors. The sample shows how the numbers fit together: the daily totals add up to sum, and
 * the two counts add up to total_count.
 */
package com.zenrofen.etdriver.network.bean;

import java.util.List;

public class TransactionAnalysisBean {
    /**
     * user_count : 0
     * driver_count : 1
     * total_count : 1
     * sum : 1099.02
     * record_count : 30
     * car_fee : 1099.02
     * prom_rewards : 0.00
     * fine : 0.00
     * daymoney_list : [{"day":1,"total_money":"100.00"},{"day":25,"total_money":"999.02"}]
     */

    private int user_count;
    /**
     * In the sample, total_count 1 equals user_count 0 plus driver_count 1.
     */
    private int driver_count;
    private int total_count;
    /**
     * Money fields are decimal strings such as 1099.02. Parse them before any arithmetic;
     * BigDecimal keeps the cents exact where double would not.
     */
    private String sum;
    private int record_count;
    private String car_fee;
    private String prom_rewards;
    private String fine;
    /**
     * In the sample, the daily totals 100.00 plus 999.02 give 1099.02. That equals both sum and
     * car_fee. The field stays null when the key is missing.
     */
    private List<DaymoneyListBean> daymoney_list;

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public int getDriver_count() {
        return driver_count;
    }

    public void setDriver_count(int driver_count) {
        this.driver_count = driver_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public int getRecord_count() {
        return record_count;
    }

    public void setRecord_count(int record_count) {
        this.record_count = record_count;
    }

    public String getCar_fee() {
        return car_fee;
    }

    public void setCar_fee(String car_fee) {
        this.car_fee = car_fee;
    }

    public String getProm_rewards() {
        return prom_rewards;
    }

    public void setProm_rewards(String prom_rewards) {
        this.prom_rewards = prom_rewards;
    }

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public List<DaymoneyListBean> getDaymoney_list() {
        return daymoney_list;
    }

    public void setDaymoney_list(List<DaymoneyListBean> daymoney_list) {
        this.daymoney_list = daymoney_list;
    }

    /**
     * One day's total within the month. The sample lists only days 1 and 25, so days with no entry
     * are simply not present, and a full month view must fill the gaps itself.
     */
    public static class DaymoneyListBean {
        /**
         * day : 1
         * total_money : 100.00
         */

        private int day;
        private String total_money;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }
    }
}
