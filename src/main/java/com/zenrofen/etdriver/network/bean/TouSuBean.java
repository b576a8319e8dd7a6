/*
 * A complaint record. It is both each element of complaintLists and the single payload of
 * complaintInfo. It is a plain holder with accessors and no logic, and it nests the related order
 * as a whole OrderBean rather than only an id.
 */
package com.zenrofen.etdriver.network.bean;

public class TouSuBean {
    /**
     * id : 11
     * order_id : 128
     * user_id : 22
     * driver_id : 175
     * apply_time : 1540176871
     * appeal_time : 123
     * handle_time : 123
     * apply_msg : 坐车不靠谱
     * appeal_msg : 123
     * handle_msg : 123
     * status : 0
     */

    private int id;
    /**
     * order_id is a number, while orderInfo and rejectOrder in IBaseApi take an order_sn string.
     * This id cannot be passed to them directly.
     */
    private int order_id;
    private int user_id;
    private int driver_id;
    /**
     * All three times are ints. The sample pairs a ten-digit apply_time of 1540176871 with
     * appeal_time and handle_time of 123, so do not assume the three share one format.
     */
    private int apply_time;
    private int appeal_time;
    private int handle_time;
    private String apply_msg;
    private String appeal_msg;
    private String handle_msg;
    /**
     * status is an int code. The sample shows 0, and this class defines no meaning for any value.
     */
    private int status;
    /**
     * order is absent from the sample reply. When the key is missing, the field stays null, so
     * check it before reading through it.
     */
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public int getApply_time() {
        return apply_time;
    }

    public void setApply_time(int apply_time) {
        this.apply_time = apply_time;
    }

    public int getAppeal_time() {
        return appeal_time;
    }

    public void setAppeal_time(int appeal_time) {
        this.appeal_time = appeal_time;
    }

    public int getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(int handle_time) {
        this.handle_time = handle_time;
    }

    public String getApply_msg() {
        return apply_msg;
    }

    public void setApply_msg(String apply_msg) {
        this.apply_msg = apply_msg;
    }

    public String getAppeal_msg() {
        return appeal_msg;
    }

    public void setAppeal_msg(String appeal_msg) {
        this.appeal_msg = appeal_msg;
    }

    public String getHandle_msg() {
        return handle_msg;
    }

    public void setHandle_msg(String handle_msg) {
        this.handle_msg = handle_msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
