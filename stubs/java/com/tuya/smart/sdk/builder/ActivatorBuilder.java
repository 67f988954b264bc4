package com.tuya.smart.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): what a Wi-Fi pairing needs: the
 * router's SSID, the time allowed (seconds) and the listener. The context and the password are
 * taken and ignored.
 */
public class ActivatorBuilder {

    private String ssid;
    private long timeOut = 100;
    private ITuyaSmartActivatorListener listener;

    public ActivatorBuilder setContext(Context context) {
        return this;
    }

    public ActivatorBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public ActivatorBuilder setPassword(String password) {
        return this;
    }

    public ActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public ActivatorBuilder setListener(ITuyaSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public String getSsid() {
        return ssid;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public ITuyaSmartActivatorListener getListener() {
        return listener;
    }
}
