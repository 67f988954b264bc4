package com.tuya.smart.android.base.event;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): a subscriber of
 * TuyaSdk.getEventBus() that hears of network changes.
 */
public interface NetWorkStatusEvent {

    void onEvent(NetWorkStatusEventModel model);
}
