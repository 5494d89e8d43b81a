/*
 * Checks how the app handles push: the alias set at sign-in and the screens opened from
 * notifications. push sends the application a broadcast that carries the package's category and a
 * JSON payload under cn.jpush.android.EXTRA. started consumes the next activity the application
 * was asked to start. JPushInterface's public fields are read directly to check initialisation and
 * the alias. Type 0 payloads name a post by infoId, and type 1 payloads carry an approveResult.
 */
package com.sms.nationpartbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;


import cn.jpush.android.api.JPushInterface;

import com.sms.nationpartbuild.activity.InfoActivity;
import com.sms.nationpartbuild.activity.MainActivity;
import com.sms.nationpartbuild.activity.communication.CommunicationDetailActivity;
import com.sms.nationpartbuild.activity.my.IdentifyActivity;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.network.APIWrapper;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 25: the push stand-in, the alias and the opened notifications MyReceiver handles. */
public class PushJobTest extends AppTestBase {

    /** Sends the broadcast the push client sends when the user opens a notification. */
    static void push(String action, String extra) {
        Intent intent = new Intent(action);
        intent.addCategory("com.sms.nationpartbuild");
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        waitFor("broadcast", () -> true);
    }

    static void open(String extra) {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", extra);
    }

    /** The intent of the activity the receiver started, which must be of the expected class. */
    static Intent started(Class<? extends Activity> expected) {
        // Consumes the intent, so successive calls check successive starts in order.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aliasFollowsLoginAndOpenedNotificationsOpenTheirScreens() {
        // The app must have initialised push in debug mode by the time it is running.
        assertTrue(JPushInterface.initialized && JPushInterface.debugMode);
        register("13700000020", "pw20");
        MainActivity main = launch(MainActivity.class);
        // While signed out, opening either notification type starts nothing.
        open("{\"type\":\"1\",\"approveResult\":\"0\"}");
        open("{\"type\":\"0\",\"infoId\":\"1\"}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        login(main, "13700000020", "pw20");
        String uid = LogUtils.userBean.getUid();
        // Signing in sets the push alias to the user's uid.
        assertEquals(uid, JPushInterface.alias);
        APIWrapper.getInstance().addCircleInfo(uid, "推送的帖子", "0", new ArrayList<>()).blockingFirst();
        String infoId = APIWrapper.getInstance().userCircleInfoPage(uid, "1").blockingFirst().getData().get(0).getInfoId();
        // A post notification with a real infoId opens CommunicationDetailActivity, which then
        // shows that post.
        open("{\"type\":\"0\",\"infoId\":\"" + infoId + "\"}");
        Activity post = Robolectric.buildActivity(CommunicationDetailActivity.class, started(CommunicationDetailActivity.class)).setup().get();
        waitFor("post", () -> "推送的帖子".equals(((TextView) post.findViewById(R.id.tv_content)).getText().toString()));

        // approveResult 0 stores approve 2 and opens the profile, while 1 stores 3 and opens
        // verification.
        open("{\"type\":\"1\",\"approveResult\":\"0\"}");
        assertEquals(2, LogUtils.userBean.getApprove());
        started(InfoActivity.class);
        open("{\"type\":\"1\",\"approveResult\":\"1\"}");
        assertEquals(3, LogUtils.userBean.getApprove());
        started(IdentifyActivity.class);

        // A received notification that was not opened starts nothing.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"0\",\"infoId\":\"" + infoId + "\"}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
