/*
 * Payload of bindPhone: ids, phone strings and integer times, held with getters and setters and no
 * logic.
 */
package com.zenrofen.etdriver.network.bean;

public class SafePhoneBean {
    /**
     * driver_id : 167
     * user_id : 73
     * sub_number : 807
     * duration_time : 7200
     * create_time : 1539940799
     * unbound_time : 1539947999
     */

    private int driver_id;
    private int user_id;
    /**
     * user_phone, driver_phone and priver_number do not appear in the sample above. A reply
     * without them leaves these fields at their default of null.
     */
    private String user_phone;
    private String driver_phone;
    private String priver_number;
    /**
     * sub_number is a String even though the sample shows 807, so compare it as text, not as a
     * number.
     */
    private String sub_number;
    /**
     * In the sample, unbound_time 1539947999 minus create_time 1539940799 is 7200, which equals
     * duration_time.
     */
    private int duration_time;
    private int create_time;
    private int unbound_time;

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getDriver_phone() {
        return driver_phone;
    }

    public void setDriver_phone(String driver_phone) {
        this.driver_phone = driver_phone;
    }

    public String getPriver_number() {
        return priver_number;
    }

    public void setPriver_number(String priver_number) {
        this.priver_number = priver_number;
    }

    public String getSub_number() {
        return sub_number;
    }

    public void setSub_number(String sub_number) {
        this.sub_number = sub_number;
    }

    public int getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(int duration_time) {
        this.duration_time = duration_time;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getUnbound_time() {
        return unbound_time;
    }

    public void setUnbound_time(int unbound_time) {
        this.unbound_time = unbound_time;
    }
}
