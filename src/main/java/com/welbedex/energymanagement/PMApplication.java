package com.welbedex.energymanagement;

import android.app.Application;
import android.content.Context;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * The application: keeps the context that the utils use and starts the SDKs.
 */
public class PMApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        TuyaSdk.init(this);
    }
}
