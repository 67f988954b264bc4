package com.welbedex.energymanagement.utils;

import android.content.Context;

import com.welbedex.energymanagement.msgs.LoginMsg;

/**
 * Helpers of the smart home screens.
 */
public class SmartHomeUtil {

    /** The logged-in user's id. */
    public static String getUserId(Context context) {
        return LoginMsg.userId;
    }
}
