package com.sms.nationpartbuild.bean;

import java.util.List;

/**
 * One news row. type 0 text only, 1 with pictures (fewer than 3: one picture, else three),
 * 2 picture news; imgs are full picture URLs; issignup 1 when the article is open for sign-up.
 */
public class NewsBean {
    private String contentid;
    private String title;
    private String desc;
    private String url;
    private int type;
    private List<String> imgs;
    private String tag;
    private boolean istop;
    private String infosource;
    private String date;
    private int issignup;

    public String getContentid() {
        return contentid;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getTag() {
        return tag;
    }

    public boolean isIstop() {
        return istop;
    }

    public String getInfosource() {
        return infosource;
    }

    public String getDate() {
        return date;
    }

    public int getIssignup() {
        return issignup;
    }
}
