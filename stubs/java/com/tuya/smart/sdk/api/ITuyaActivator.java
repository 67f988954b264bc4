package com.tuya.smart.sdk.api;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): one Wi-Fi pairing, made by
 * TuyaActivator.newActivator.
 */
public interface ITuyaActivator {

    void start();

    void onDestroy();
}
