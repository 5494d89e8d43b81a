package com.sms.nationpartbuild.bean;

/**
 * An uploaded picture: url is its server-relative path.
 */
public class UpPictureBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
