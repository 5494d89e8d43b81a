/*
 * Stateless helpers for hiding the soft keyboard, turning bytes into megabytes and turning sp into
 * pixels.
 */
package com.sms.nationpartbuild.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CommonUtils {

    /** 隐藏软键盘 */
    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 字节数换算成 MB */
    public static double byteToMB(long bytes) {
        // Divides by 1024 twice in floating point, so 1572864 bytes gives 1.5.
        return bytes / 1024.0 / 1024.0;
    }

    /** sp 换算成 px */
    public static int sp2px(Context context, float sp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, so 20.6 px
        // gives 21 rather than 20.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
