package com.sms.nationpartbuild.jpush;

/**
 * The extras of an opened notification: type "0" a post (infoId), "1" a verification result
 * (approveResult "0" passed, "1" rejected).
 */
public class MyReceiveBean {
    private String type;
    private String infoId;
    private String approveResult;

    public String getType() {
        return type;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getApproveResult() {
        return approveResult;
    }
}
