package com.welbedex.energymanagement.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog: one at a time, shown by Show and closed by Dismiss.
 */
public class Mydialog {

    private static ProgressDialog dialog;

    public static void Show(Context context) {
        Dismiss();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void Dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dialog = null;
        }
    }
}
