/*
 * Tracks the signed-in user in static state and mirrors it to preferences and to the JPush alias.
 * login sets islog and userBean and records the login type. For type "0" it stores the phone or
 * email credentials, and for type "1" it stores the third-party id and log type. It then registers
 * the user's uid as the push alias. logoutaotu reads the stored type back to clear the matching
 * keys, while logout only resets memory and the alias.
 */
package com.sms.nationpartbuild.app;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.sms.nationpartbuild.bean.UserBean;
import com.sms.nationpartbuild.utils.SharedPreferencesUtils;

public class LogUtils {
    public static UserBean userBean;
    public static boolean islog=false;
    /*保存wode登陆信息  type=0 代表邮箱或手机登陆， 等于1代表第三方登陆或OTA登陆*/
    public static void login(UserBean be,String password,String type){
        islog=true;
        userBean=be;
        SharedPreferencesUtils.setParam(Constant.SP_ISACCOUNT,type);
        if ("0".equals(type)){
            // When the user has no phone, the email is stored under the phone key and no password
            // is saved.
            if (TextUtils.isEmpty(be.getPhone()))
                SharedPreferencesUtils.setParam(Constant.SP_PHONE,be.getEmail());
            else {
                SharedPreferencesUtils.setParam(Constant.SP_PHONE,be.getPhone());
                SharedPreferencesUtils.setParam(Constant.SP_PASSWORD,password);
            }
        }
        else if ("1".equals(type)){
            SharedPreferencesUtils.setParam(Constant.SP_OTHERID,be.getOthername());
            SharedPreferencesUtils.setParam(Constant.SP_LOGTIPE,be.getLogtype());
        }
        JPushInterface.setAlias(MyApplication.superContext,1,be.getUid());
    }

    //退出登陆
    public static void logoutaotu(){
        islog=false;
        String type= (String) SharedPreferencesUtils.getParam(Constant.SP_ISACCOUNT,"");
        if ("0".equals(type)){
            SharedPreferencesUtils.setParam(Constant.SP_PHONE,"");
            SharedPreferencesUtils.setParam(Constant.SP_PASSWORD,"");
        }
        else if ("1".equals(type)){
            SharedPreferencesUtils.setParam(Constant.SP_OTHERID,"");
            SharedPreferencesUtils.setParam(Constant.SP_LOGTIPE,"");
        }
        SharedPreferencesUtils.setParam(Constant.SP_ISACCOUNT,"");

        JPushInterface.deleteAlias(MyApplication.superContext,1);
        userBean=null;
    }

    public static void logout(){
        islog=false;
        JPushInterface.deleteAlias(MyApplication.superContext,1);
        userBean=null;
    }
}
