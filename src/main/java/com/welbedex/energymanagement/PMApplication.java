/*
 * Starts the Tuya SDK and creates the kit once per process in onCreate, and keeps the application
 * in a static context field. getKit and context both stay null until onCreate has run.
 */
package com.welbedex.energymanagement;

import android.app.Application;
import android.content.Context;

import com.tuya.smart.sdk.TuyaSdk;
import com.ganide.wukit.kits.Wukit;
import com.ganide.wukit.support_devs.hi_sets.HiSetsKit;

/**
 * The application: keeps the context that the utils use and starts the SDKs.
 */
public class PMApplication extends Application {

    public static Context context;
    private static Wukit kit;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        TuyaSdk.init(this);
        kit = new HiSetsKit();
    }

    /** The Wukong kit that reaches the air conditioners. */
    public static Wukit getKit() {
        return kit;
    }
}
