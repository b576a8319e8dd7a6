package com.zenrofen.etdriver.network.bean;

/**
 * Review result: status 1 in review, 2 passed, -1 rejected (reason in remark).
 */
public class ExamineInfo {
    private int status;
    private String remark;

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
