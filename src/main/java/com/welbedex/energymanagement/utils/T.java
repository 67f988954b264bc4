/*
 * Shows short toasts through the static application context, so callers need no Activity. The
 * resource-id overloads resolve the string first, and the toast methods just forward to make.
 */
package com.welbedex.energymanagement.utils;

import android.widget.Toast;

import com.welbedex.energymanagement.PMApplication;

/**
 * Short toasts on the application context.
 */
public class T {

    public static void make(String text) {
        Toast.makeText(PMApplication.context, text, Toast.LENGTH_SHORT).show();
    }

    public static void make(int resId) {
        make(PMApplication.context.getString(resId));
    }

    public static void toast(String text) {
        make(text);
    }

    public static void toast(int resId) {
        make(resId);
    }
}
