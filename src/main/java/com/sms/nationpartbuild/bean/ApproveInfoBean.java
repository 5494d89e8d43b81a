package com.sms.nationpartbuild.bean;

/**
 * The stored identity verification: id card picture paths, branch name and the rejection reason.
 */
public class ApproveInfoBean {
    private String idCardFrontImg;
    private String idCardBackImg;
    private String dept;
    private String comment;

    public String getIdCardFrontImg() {
        return idCardFrontImg;
    }

    public String getIdCardBackImg() {
        return idCardBackImg;
    }

    public String getDept() {
        return dept;
    }

    public String getComment() {
        return comment;
    }
}
