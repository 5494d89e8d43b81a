/*
 * Holds the key names for the login details stored through SharedPreferencesUtils, plus a global
 * flashdata flag that starts as true.
 */
package com.sms.nationpartbuild.app;

public class Constant {
    public static String SP_PASSWORD="sp_password";
    public static String SP_PHONE="sp_phone";
    public static String SP_ISACCOUNT="sp_isaccount";//0邮箱或者手机号登录     1第三方或OTA登录

    //第三方或OTA用户id
    public static String SP_OTHERID="sp_otherid";
    public static String SP_LOGTIPE="sp_logtipe";


    public static boolean flashdata=true;
}
