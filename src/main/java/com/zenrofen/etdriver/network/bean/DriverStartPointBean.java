package com.zenrofen.etdriver.network.bean;

/**
 * Reply of measureStartPoint. All four values arrive as strings even when numeric, e.g. du_distance
 * "1904" and du_duration "1296". Parse them before any arithmetic, and expect null when a key is
 * missing.
 */
public class DriverStartPointBean {
    /**
     * du_distance : 1904
     * du_duration : 1296
     * ue_distance : 1904
     * ue_duration : 1296
     */

    private String du_distance;
    private String du_duration;
    private String ue_distance;
    private String ue_duration;

    public String getDu_distance() {
        return du_distance;
    }

    public void setDu_distance(String du_distance) {
        this.du_distance = du_distance;
    }

    public String getDu_duration() {
        return du_duration;
    }

    public void setDu_duration(String du_duration) {
        this.du_duration = du_duration;
    }

    public String getUe_distance() {
        return ue_distance;
    }

    public void setUe_distance(String ue_distance) {
        this.ue_distance = ue_distance;
    }

    public String getUe_duration() {
        return ue_duration;
    }

    public void setUe_duration(String ue_duration) {
        this.ue_duration = ue_duration;
    }
}
