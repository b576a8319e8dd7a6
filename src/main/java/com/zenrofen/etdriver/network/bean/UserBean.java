/*
 * Holds the signed-in driver's account as parsed by Gson and stored by SharedPreferencesHelp.
 * App.onCreate reads the stored copy at startup and puts its token into Constant.token, which the
 * request interceptor attaches. With no setters, a stored object shows the last reply that was
 * saved.
 */
package com.zenrofen.etdriver.network.bean;

/**
 * The driver's account, from login and v1/user/information; stored by SharedPreferencesHelp.
 * examine_status: 0 not applied, 1 in review, 2 passed, 3 to redo, -1 rejected.
 */
public class UserBean {
    private int id;
    /**
     * When null, App.onCreate sets Constant.token to "", so requests then go without a token
     * header.
     */
    private String token;
    private int examine_status;
    private int compliance_status;
    private String name;
    private String phone;
    private String avatar;
    private String car_number;
    private String model;
    private String color;
    /**
     * A double; a reply without this key gives 0.0.
     */
    private double score;
    private int num;
    /**
     * Decimal text; parse it, for example with BigDecimal, before comparing with another amount.
     */
    private String balance_money;
    private String drive_license;
    private String identity_card;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public int getExamine_status() {
        return examine_status;
    }

    public int getCompliance_status() {
        return compliance_status;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getModel() {
        return model;
    }

    public String getColor() {
        return color;
    }

    public double getScore() {
        return score;
    }

    public int getNum() {
        return num;
    }

    public String getBalance_money() {
        return balance_money;
    }

    public String getDrive_license() {
        return drive_license;
    }

    public String getIdentity_card() {
        return identity_card;
    }
}
