package com.sms.nationpartbuild.bean;

/**
 * A news column; a column built by the app ("首页") has no channelid.
 */
public class ColumnBean {
    private String channelid;
    private String name;

    public String getChannelid() {
        return channelid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
