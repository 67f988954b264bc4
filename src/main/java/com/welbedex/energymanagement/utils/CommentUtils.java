/*
 * Stateless helpers used across screens: runtime permissions, language, time and digits, calendar
 * days, dp conversion, view visibility, Wi-Fi state and a time picker. Each method works only from
 * its arguments and the Android services they reach.
 */
package com.welbedex.energymanagement.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers of the screens.
 */
public class CommentUtils {

    /**
     * True when every permission is granted; otherwise asks for the missing ones with requestCode.
     */
    public static boolean checkPermission(Activity act, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(act, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty array, or one whose permissions are all granted, returns true without a
        // request.
        if (missing.isEmpty()) return true;
        // The answer arrives later in the activity's onRequestPermissionsResult with requestCode,
        // so false means wait, not denied.
        ActivityCompat.requestPermissions(act, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /** 0 for Chinese, 1 for any other language. */
    public static int getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Only the language is compared, so zh_CN and zh_TW both give 0.
        return "zh".equals(locale.getLanguage()) ? 0 : 1;
    }

    /** Now, in epoch milliseconds. */
    public static long getNowTime() {
        return System.currentTimeMillis();
    }

    /** The digits of the text, e.g. "2024-01-31" gives "20240131". */
    public static String getNumFromString(String text) {
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Only ASCII digits are kept; empty or digit-free text gives an empty string.
            if (c >= '0' && c <= '9') digits.append(c);
        }
        return digits.toString();
    }

    /** The number of days of the month (1..12) of the year. */
    public static int maxDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time's fields and day 1 is set explicitly, so no leftover day
        // such as 31 can roll the month over.
        calendar.clear();
        // The month is 1-based here and 0-based in Calendar; maxDays(2024, 2) sets index 1 and
        // returns 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** dp in pixels. */
    public static int getDip(Context context, int dp) {
        // Adding 0.5 rounds to nearest for positive values: 10 dp at density 2.75 is 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Gives each view the visibility (GONE or INVISIBLE). */
    public static void hideAllView(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    public static void showAllView(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** The SSID of the Wi-Fi the phone is connected to, without quotes; null when there is none. */
    public static String getWIFISSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // Android reports <unknown ssid> when it cannot name the network, such as with no
        // connection or no location permission.
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) return null;
        String ssid = info.getSSID();
        // SSIDs that decode as UTF-8 come wrapped in double quotes, so "Home" becomes Home; the
        // length check keeps a lone quote character from being cut.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** True when the phone is connected through Wi-Fi. */
    public static boolean isWifiAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** True when the phone is connected to this SSID on the 5 GHz band. */
    public static boolean is5GHz(String ssid, Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // The frequency is in MHz and must lie strictly between 4900 and 5900, so 5180 passes and
        // 2437 fails; the SSID must also match the unquoted current one.
        return info != null && ssid != null && ssid.equals(getWIFISSID(context))
                && info.getFrequency() > 4900 && info.getFrequency() < 5900;
    }

    /** Puts the drawable at the left of the text view's text. */
    public static void setTextViewDrawableLeft(Context context, TextView textView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /** A picker of hour and minute; the pick is written into the text view as "HH:mm". */
    public static void showTimePickView(Activity activity, TextView textView) {
        // setType's flags are year, month, day, hour, minute, second, so only the hour and minute
        // wheels show; setLabel follows the same order. The text view is written on each confirmed
        // pick.
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setTitleText("选择时间")
                .setLabel("", "", "", "时", "分", "")
                .build();
        pvTime.show();
    }
}
