/*
 * Gson fills this detailed order from a reply, and it is read-only after that. Compared with
 * OrderBean, it adds start and end coordinates, the driver id, the expected distance and duration,
 * and the arrival time. It has neither the expected passenger price nor the payable price.
 */
package com.zenrofen.etdriver.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One order in full (v1/order/info). Times are unix seconds, expect_distance metres,
 * expect_duration seconds. The two driver lists are iterated unchecked, so they start empty.
 */
public class OrderData {
    /**
     * Because of the initializer, a missing key keeps the empty list, while an explicit null in
     * the reply still replaces it.
     */
    private List<Integer> driver_cancel_orders = new ArrayList<>();
    private List<Integer> driver_reject_orders = new ArrayList<>();
    private String order_sn;
    private int status;
    private int driver_id;
    private int user_id;
    private int trip_type;
    private String phone;
    private String private_number;
    private String start_address;
    private String end_address;
    /**
     * Start and end coordinates are plain doubles; a missing key reads as 0.0, not null.
     */
    private double start_lat;
    private double start_lng;
    private double end_lat;
    private double end_lng;
    /**
     * Decimal text; parse it before doing arithmetic.
     */
    private String expect_driver_price;
    /**
     * Metres, so dividing 12500 by 1000.0 gives 12.5 km; integer division would give 12.
     */
    private int expect_distance;
    /**
     * Seconds, so 1830 is 30 minutes 30 seconds (1830 / 60 = 30, remainder 30).
     */
    private int expect_duration;
    /**
     * Both times are unix seconds; multiply by 1000L for milliseconds. Going by the code, 0 most
     * likely means the arrival was not recorded.
     */
    private int create_time;
    private int arrival_start_time;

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

    public int getDriver_id() {
        return driver_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getTrip_type() {
        return trip_type;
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

    public double getStart_lat() {
        return start_lat;
    }

    public double getStart_lng() {
        return start_lng;
    }

    public double getEnd_lat() {
        return end_lat;
    }

    public double getEnd_lng() {
        return end_lng;
    }

    public String getExpect_driver_price() {
        return expect_driver_price;
    }

    public int getExpect_distance() {
        return expect_distance;
    }

    public int getExpect_duration() {
        return expect_duration;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getArrival_start_time() {
        return arrival_start_time;
    }
}
