/*
 * Handles JPush broadcast intents by comparing the intent action against fixed JPush action
 * strings. The registration, notification-received, rich-push and connection actions are only
 * logged. When the user opens a notification, the JSON in the EXTRA string is parsed with Gson
 * into MyReceiveBean, and its type and approval result decide which screen to launch. The approval
 * branches also write an approval code into the shared LogUtils.userBean before launching.
 * Everything in onReceive runs inside one try block whose catch logs the failure, so a bad payload
 * ends handling without the exception leaving onReceive.
 */
package com.sms.nationpartbuild.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.sms.nationpartbuild.activity.InfoActivity;
import com.sms.nationpartbuild.activity.communication.CommunicationDetailActivity;
import com.sms.nationpartbuild.activity.my.IdentifyActivity;
import com.sms.nationpartbuild.app.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Tag shared by every log call in this class, so filtering logcat on it shows all of the
     * receiver's output.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The catch at the end takes any Exception thrown here and logs it with its stack trace.
        // That includes a NullPointerException when the intent carries no extras bundle.
        try {
            Bundle bundle = intent.getExtras();
            Log.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundle.getString("cn.jpush.android.EXTRA"));
            // Each branch puts the action constant on the left of equals, so a null action matches
            // no branch and falls through to the final else instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the notification id key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户点击打开了通知");
                Gson gson = new Gson();
                // EXTRA holds the custom JSON attached to the push. If it is missing, Gson returns
                // null, the type check below throws, and the outer catch logs it.
                MyReceiveBean myReceiveBean = gson.fromJson(bundle.getString("cn.jpush.android.EXTRA"),MyReceiveBean.class);
                // Type "0" opens the detail screen for the pushed infoId, and type "1" carries an
                // approval result. Any other type starts nothing. Either branch also starts
                // nothing when LogUtils.userBean is null.
                if("0".equals(myReceiveBean.getType())){  //信息
                    if (LogUtils.userBean!=null) {
                        Intent intent1 =new Intent(context, CommunicationDetailActivity.class);
                        intent1.putExtra("infoId",myReceiveBean.getInfoId());
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                        // NEW_TASK is needed because a receiver's context is not an Activity.
                        // CLEAR_TOP finishes any activities above an existing instance of the
                        // target in that task. This second setFlags call replaces the first,
                        // leaving both flags set.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    }
                }else if("1".equals(myReceiveBean.getType())){  //审批结果
                    // Result "0" stores approve code 2 on the shared user and opens InfoActivity,
                    // while result "1" stores 3 and opens IdentifyActivity. Any other result
                    // leaves the user unchanged and opens nothing.
                    if("0".equals(myReceiveBean.getApproveResult())){
                        if (LogUtils.userBean!=null) {
                            LogUtils.userBean.setApprove(2);
                            Intent intent1 = new Intent(context, InfoActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent1);
                        }
                    }else if("1".equals(myReceiveBean.getApproveResult())){
                        if (LogUtils.userBean!=null) {
                            LogUtils.userBean.setApprove(3);
                            Intent intent1 = new Intent(context, IdentifyActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent1);
                        }
                    }
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing, so a connection broadcast without
                // the flag is logged as disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                // Actions not matched above, including a null action, are only logged.
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Log.e(TAG, "[MyReceiver] onReceive failed", e);
        }

    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private static String getextras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
             if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
