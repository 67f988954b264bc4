package com.tuya.smart.android.base.event;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): the phone's network came up or
 * went down.
 */
public class NetWorkStatusEventModel {

    private final boolean isAvailable;

    public NetWorkStatusEventModel(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public boolean isAvailable() {
        return isAvailable;
    }
}
