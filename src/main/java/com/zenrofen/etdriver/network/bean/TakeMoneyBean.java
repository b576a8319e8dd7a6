/*
 * Payload of takeMoney; the balance stays a decimal string such as 19.9.
 */
package com.zenrofen.etdriver.network.bean;

public class TakeMoneyBean {

    /**
     * driver_blance : 19.9
     */

    private String driver_blance;

    public String getDriver_blance() {
        return driver_blance;
    }

    public void setDriver_blance(String driver_blance) {
        this.driver_blance = driver_blance;
    }
}
