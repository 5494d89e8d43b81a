// Stand-in for com.zhy autolayout's AutoUtils (not served). The real helper rescales a view's px sizes
// from a design size named in the manifest; the app's layouts use dp and the manifest names no design
// size, so there is nothing to scale and auto leaves the view as it is.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void auto(View view) {
    }
}
