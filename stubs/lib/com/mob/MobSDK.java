// Stand-in for MobSDK (com.mob.MobSDK), the Mob platform's client that ShareSDK sign-in needs; the real
// one is not served, so this plain stand-in does nothing when started.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context c) {
    }
}
