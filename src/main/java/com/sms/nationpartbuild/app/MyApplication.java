/*
 * Application subclass that exposes itself through the static superContext for code without a
 * Context, and starts MobSDK and JPush, with debug mode on, when the process is created.
 */
package com.sms.nationpartbuild.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;

public class MyApplication  extends Application {

    public static Context superContext;
    public static String filepath=Environment.getExternalStorageDirectory()+"/SleepFile/";
    @Override
    public void onCreate() {
        super.onCreate();
        superContext=this;
        //mob学习统计分析
        MobSDK.init(this);
        //极光消息推送
        //打开调试模式
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }
}
