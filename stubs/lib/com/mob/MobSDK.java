// Stand-in for MobSDK (com.mob.MobSDK), the Mob platform's client that ShareSDK sign-in needs; the real
// one is not served, so this plain stand-in only records the application it was started with.
package com.mob;

import android.content.Context;

public class MobSDK {
    /** The application context given to init, null before it. */
    public static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }
}
