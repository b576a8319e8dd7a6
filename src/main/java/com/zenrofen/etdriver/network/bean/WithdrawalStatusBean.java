package com.zenrofen.etdriver.network.bean;

/**
 * Reply of withdrawalStatus: the driver's latest withdrawal. Times are unix seconds, 0 while a
 * step is not reached (create_time 0 = no withdrawal yet); remark is the reason of a failure.
 */
public class WithdrawalStatusBean {
    private String money;
    private int create_time;
    private int handle_time;
    private int complete_time;
    private int fail_time;
    private String remark;

    public String getMoney() {
        return money;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getHandle_time() {
        return handle_time;
    }

    public int getComplete_time() {
        return complete_time;
    }

    public int getFail_time() {
        return fail_time;
    }

    public String getRemark() {
        return remark;
    }
}
