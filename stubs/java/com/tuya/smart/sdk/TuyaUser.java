package com.tuya.smart.sdk;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): the logged-in Tuya user's entry
 * to the cloud of devices.
 */
public class TuyaUser {

    private static final TuyaDeviceCloud DEVICES = new TuyaDeviceCloud();

    public static TuyaDeviceCloud getDeviceInstance() {
        return DEVICES;
    }
}
