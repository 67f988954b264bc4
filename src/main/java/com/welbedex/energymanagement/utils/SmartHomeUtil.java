/*
 * Helpers for the smart home screens. The single-dp sendCommand wraps its pair into a map and
 * hands it to the map form. The map form turns the map into one JSON object and publishes it
 * through the Tuya device. It then forwards either the callback's error code and message or its
 * success to the listener. showDouble formats numbers for display with English symbols.
 */
package com.welbedex.energymanagement.utils;

import android.content.Context;

import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.api.IResultCallback;
import com.welbedex.energymanagement.msgs.LoginMsg;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Helpers of the smart home screens.
 */
public class SmartHomeUtil {

    /** The answer of a command sent to a Tuya device. */
    public interface OperationListener {
        void sendCommandSucces();

        void sendCommandError(String code, String msg);
    }

    /** The logged-in user's id. */
    public static String getUserId(Context context) {
        return LoginMsg.userId;
    }

    /** Sends one dp (Boolean, Integer or String) to the device. */
    public static void sendCommand(String dpId, Object value, String devId, TuyaDevice tuyaDevice, OperationListener listener) {
        LinkedHashMap<String, Object> dps = new LinkedHashMap<>();
        dps.put(dpId, value);
        sendCommand(dps, devId, tuyaDevice, listener);
    }

    /** Sends the dps, in their order, to the device in one publish; the device reports them back. */
    public static void sendCommand(LinkedHashMap<String, Object> dps, String devId, TuyaDevice tuyaDevice, OperationListener listener) {
        // The listener must be non-null, because both callback paths call it without a check.
        tuyaDevice.publishDps(new JSONObject(dps).toString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                listener.sendCommandError(code, error);
            }

            @Override
            public void onSuccess() {
                listener.sendCommandSucces();
            }
        });
    }

    /** The value with at most two decimals, for showing. */
    public static String showDouble(double value) {
        // English symbols force a dot as the decimal separator whatever the device locale. The
        // pattern drops trailing zeros, so 2.5 gives "2.5", 3.0 gives "3" and 1.236 rounds to
        // "1.24".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(value);
    }
}
