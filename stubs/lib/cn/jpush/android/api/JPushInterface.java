// Stand-in for the JPush Android client (cn.jpush.android.api.JPushInterface), which is not served: a
// plain push stand-in that keeps its state in public fields so a run can check it. Notifications reach
// the app's MyReceiver as broadcasts with the cn.jpush.android.intent.* actions.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static boolean debugMode;
    public static boolean initialized;
    /** The alias this device is pushed to, null when none is set. */
    public static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
