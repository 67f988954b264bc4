/*
 * Returns two app-wide values: a fixed update mode and the screen width from the display metrics.
 */
package com.welbedex.energymanagement.utils;

import android.content.Context;

/**
 * Small app-wide helpers.
 */
public class AppUtils {

    /**
     * The update mode that MyUpdateUtils.update follows: 1 already the newest, 2 the small
     * version, 3 the big version. This app stores no mode, so it gives 0 and update() chooses.
     */
    public static int getCheckUpdate() {
        // A constant; nothing is read, so modes 1 to 3 never come from here.
        return 0;
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
