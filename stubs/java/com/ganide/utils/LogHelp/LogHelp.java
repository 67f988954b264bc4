package com.ganide.utils.LogHelp;

import android.util.Log;

/**
 * Stand-in for the Wukong kit's log helper (com.ganide, not served by any registry).
 */
public class LogHelp {

    public static void logDebug(String text) {
        Log.d("LogHelp", text);
    }
}
