/*
 * Holds the signed-in user's profile together with the app's own login markers. Every field except
 * uid has a setter, so uid stays as the object was filled, while the profile values and the
 * verification state can be updated in place.
 */
package com.sms.nationpartbuild.bean;

/**
 * The logged-in user as the server returns it; isaccount and logtype are set by the app
 * ("0" account login, "1" third-party login). approve: 0 none, 1 pending, 2 verified, 3 rejected.
 */
public class UserBean {
    private String uid;
    private String phone;
    private String email;
    private String nickname;
    private String headPortrait;
    private int approve;
    private String othername;
    private String level;
    /**
     * approve is an int, but logtype and isaccount are Strings, so their values are compared as
     * the text "0" and "1", not as numbers.
     */
    private String logtype;
    private String isaccount;

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getApprove() {
        return approve;
    }

    public String getOthername() {
        return othername;
    }

    public String getLevel() {
        return level;
    }

    public String getLogtype() {
        return logtype;
    }

    public String getIsaccount() {
        return isaccount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    /**
     * approve accepts any int; nothing here limits it to 0 through 3.
     */
    public void setApprove(int approve) {
        this.approve = approve;
    }

    public void setOthername(String othername) {
        this.othername = othername;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public void setIsaccount(String isaccount) {
        this.isaccount = isaccount;
    }
}
