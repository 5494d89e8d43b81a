package com.sms.nationpartbuild.bean;

/**
 * Every server reply: code 200 for success, 201 for a refusal with msg; data is the payload, url
 * the path of an uploaded id card picture.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;
    private String url;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }
}
