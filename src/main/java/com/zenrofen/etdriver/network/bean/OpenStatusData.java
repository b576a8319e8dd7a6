package com.zenrofen.etdriver.network.bean;

/**
 * Today's figures of v1/user/dispatch; business_time carries its unit ("30分钟", "2小时").
 * car_business: 1 on duty (taking orders), 0 off duty.
 */
public class OpenStatusData {
    private String business_time;
    private double money;
    private int complete_order_num;
    private String action_score;
    private int car_business;

    public String getBusiness_time() {
        return business_time;
    }

    public double getMoney() {
        return money;
    }

    public int getComplete_order_num() {
        return complete_order_num;
    }

    public String getAction_score() {
        return action_score;
    }

    public int getCar_business() {
        return car_business;
    }
}
