/*
 * Gson fills this order summary from a list or a push frame. Every field is read-only except
 * private_number, which the setter can replace after parsing. Prices are text, and create_time is
 * unix seconds.
 */
package com.zenrofen.etdriver.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An order as listed (v1/order/lists, v1/order/complete), inside a complaint, or in a CALL_A_CAR
 * frame. The two driver lists are iterated unchecked, so they start empty.
 */
public class OrderBean {
    /**
     * Because of the initializer, a reply without this key keeps the empty list, while an explicit
     * null in the reply still replaces it.
     */
    private List<Integer> driver_cancel_orders = new ArrayList<>();
    private List<Integer> driver_reject_orders = new ArrayList<>();
    /**
     * The order's key, the same value that order detail and action requests are sent with.
     */
    private String order_sn;
    private int status;
    private int trip_type;
    private int user_id;
    private String phone;
    private String private_number;
    private String start_address;
    private String end_address;
    /**
     * All three prices are decimal text; parse them, for example with BigDecimal, before comparing
     * or summing.
     */
    private String expect_price;
    private String expect_driver_price;
    private String payable_price;
    /**
     * Unix seconds: multiply by 1000L before use as milliseconds.
     */
    private int create_time;

    public List<Integer> getDriver_cancel_orders() {
        return driver_cancel_orders;
    }

    public List<Integer> getDriver_reject_orders() {
        return driver_reject_orders;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getStatus() {
        return status;
    }

    public int getTrip_type() {
        return trip_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrivate_number() {
        return private_number;
    }

    public String getStart_address() {
        return start_address;
    }

    public String getEnd_address() {
        return end_address;
    }

    public String getExpect_price() {
        return expect_price;
    }

    public String getExpect_driver_price() {
        return expect_driver_price;
    }

    public String getPayable_price() {
        return payable_price;
    }

    public int getCreate_time() {
        return create_time;
    }

    /**
     * The only setter, so the number shown for calling can be changed after parsing without
     * touching the other fields.
     */
    public void setPrivate_number(String private_number) {
        this.private_number = private_number;
    }
}
