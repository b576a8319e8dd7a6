/*
 * Holds one period's earnings and expense totals as decimal strings, together with the money-log
 * records behind them in lists. Both the outer class and DetailBean are plain holders with
 * accessors and no computation. Any check that the totals agree with the records is left to the
 * caller.
 */
package com.zenrofen.etdriver.network.bean;

import java.util.List;

/**
 * Reply of transactionDetail, which queries v1/user/moneyLog by year, month and day. In the
 * sample, income_total_money 31.00 is nreceived 21.00 plus sum 10.00, and sum equals car_fee
 * 10.00. These totals cover the same period as the records in lists.
 */
public class TransactionDetailBean {
    /**
     * income_total_money : 31.00
     * expend_total_money : 0.00
     * nreceived : 21.00
     * sum : 10.00
     * other : 0.00
     * fine : 0.00
     * withdraw : 0.00
     * car_fee : 10.00
     * prom_rewards : 0
     * lists : [{"id":24,"driver_id":501,"type_of":1,"money":"10.00","status":6,"year":2018,"month":10,"day":26,"create_time":1540515444,"order_sn":"DEpFAsgsxC7PoXAu","remark":"","down_id":0,"dis_driver":0}]
     */

    private String income_total_money;
    /**
     * In the sample, expend_total_money is 0.00, as are other, fine and withdraw. The sample
     * therefore does not show how the expense total is made up.
     */
    private String expend_total_money;
    private String nreceived;
    private String sum;
    private String other;
    private String fine;
    private String withdraw;
    private String car_fee;
    /**
     * prom_rewards is an int here, although every other money field is a string and
     * TransactionAnalysisBean keeps its prom_rewards as a string such as 0.00. This field can hold
     * whole numbers only.
     */
    private int prom_rewards;
    /**
     * When the key is missing, lists stays null, so guard before iterating.
     */
    private List<DetailBean> lists;

    public String getIncome_total_money() {
        return income_total_money;
    }

    public void setIncome_total_money(String income_total_money) {
        this.income_total_money = income_total_money;
    }

    public String getExpend_total_money() {
        return expend_total_money;
    }

    public void setExpend_total_money(String expend_total_money) {
        this.expend_total_money = expend_total_money;
    }

    public String getNreceived() {
        return nreceived;
    }

    public void setNreceived(String nreceived) {
        this.nreceived = nreceived;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    public String getCar_fee() {
        return car_fee;
    }

    public void setCar_fee(String car_fee) {
        this.car_fee = car_fee;
    }

    public int getProm_rewards() {
        return prom_rewards;
    }

    public void setProm_rewards(int prom_rewards) {
        this.prom_rewards = prom_rewards;
    }

    public List<DetailBean> getLists() {
        return lists;
    }

    public void setLists(List<DetailBean> lists) {
        this.lists = lists;
    }

    /**
     * One money-log record. Its money is a decimal string, while its codes and time are ints.
     */
    public static class DetailBean {
        /**
         * id : 24
         * driver_id : 501
         * type_of : 1
         * money : 10.00
         * status : 6
         * year : 2018
         * month : 10
         * day : 26
         * create_time : 1540515444
         * order_sn : DEpFAsgsxC7PoXAu
         * remark :
         * down_id : 0
         * dis_driver : 0
         */

        private int id;
        private int driver_id;
        /**
         * type_of and status are int codes, 1 and 6 in the sample. This class defines no meaning
         * for them.
         */
        private int type_of;
        /**
         * money is a decimal string. The single sample record's 10.00 matches both car_fee and sum
         * of the outer bean.
         */
        private String money;
        private int status;
        private int year;
        private int month;
        /**
         * create_time is an int. The sample value 1540515444 fits, since int tops out at
         * 2147483647.
         */
        private int create_time;
        /**
         * order_sn is a string key of the same kind that orderInfo and rejectOrder take as their
         * order_sn query, so a record can be followed back to its order.
         */
        private String order_sn;
        private String remark;
        private int down_id;
        private int dis_driver;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(int driver_id) {
            this.driver_id = driver_id;
        }

        public int getType_of() {
            return type_of;
        }

        public void setType_of(int type_of) {
            this.type_of = type_of;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getDown_id() {
            return down_id;
        }

        public void setDown_id(int down_id) {
            this.down_id = down_id;
        }

        public int getDis_driver() {
            return dis_driver;
        }

        public void setDis_driver(int dis_driver) {
            this.dis_driver = dis_driver;
        }
    }
}
