package com.zenrofen.etdriver.network.base;

/**
 * Envelope of every HTTP reply: {"code":200,"msg":"...","data":...}. 200 means success. A raw
 * ApiResult reads data as Gson's untyped value (a number becomes a Double).
 */
public class ApiResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
