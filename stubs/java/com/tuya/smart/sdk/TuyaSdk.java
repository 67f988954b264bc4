package com.tuya.smart.sdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tuya.smart.android.base.event.NetWorkStatusEventModel;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): its start (init, from the
 * application) and its event bus, which hears of network changes once the SDK is started.
 */
public class TuyaSdk {

    private static final TuyaEventBus EVENT_BUS = new TuyaEventBus();

    public static void init(Application app) {
        // This stub only registers a connectivity receiver that posts a new
        // NetWorkStatusEventModel to its bus on each change, while Tuya's init also starts the SDK
        // itself.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                EVENT_BUS.post(new NetWorkStatusEventModel());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static TuyaEventBus getEventBus() {
        return EVENT_BUS;
    }
}
