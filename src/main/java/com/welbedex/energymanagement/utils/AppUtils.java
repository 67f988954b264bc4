package com.welbedex.energymanagement.utils;

import android.content.Context;

/**
 * Helpers about the app and the device.
 */
public class AppUtils {

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
