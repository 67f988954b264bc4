package com.tuya.smart.sdk.api;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): what a device reports to its
 * listener, always on the main thread.
 */
public interface IDevListener {

    /** The dps the device changed, as a JSON object text, e.g. {"1":true}. */
    void onDpUpdate(String devId, String dpStr);

    void onRemoved(String devId);

    void onStatusChanged(String devId, boolean online);

    void onNetworkStatusChanged(String devId, boolean online);

    /** The device's info (its name) changed. */
    void onDevInfoUpdate(String devId);
}
