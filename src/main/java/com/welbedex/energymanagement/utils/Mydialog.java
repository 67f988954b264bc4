/*
 * Holds at most one progress dialog for the whole app in a static field, so any code can close
 * what another screen opened.
 */
package com.welbedex.energymanagement.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared waiting dialog: Show opens it on the screen given, Dismiss closes it.
 */
public class Mydialog {

    private static ProgressDialog dialog;

    public static void Show(Context context) {
        // Closes any earlier dialog first, so a second Show replaces it instead of leaving it on
        // screen with no reference.
        Dismiss();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void Dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
