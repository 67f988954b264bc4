package com.tuya.smart.sdk;

import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): a handle on one device of the
 * cloud (TuyaUser.getDeviceInstance()). Its listener gets what the device reports, on the main
 * thread, until unRegisterDevListener or onDestroy.
 */
public class TuyaDevice {

    final String devId;
    IDevListener listener;

    public TuyaDevice(String devId) {
        this.devId = devId;
    }

    public void registerDevListener(IDevListener listener) {
        this.listener = listener;
        TuyaUser.getDeviceInstance().open(this);
    }

    public void unRegisterDevListener() {
        listener = null;
        TuyaUser.getDeviceInstance().close(this);
    }

    /**
     * Sends dps (a JSON object text, e.g. {"1":true}) to the device: callback.onSuccess, then the
     * device reports them through onDpUpdate. An unknown or offline device gives onError.
     */
    public void publishDps(String dps, IResultCallback callback) {
        TuyaUser.getDeviceInstance().publishDps(devId, dps, callback);
    }

    /** Renames the device in the cloud: callback.onSuccess, then onDevInfoUpdate. */
    public void renameDevice(String name, IResultCallback callback) {
        TuyaUser.getDeviceInstance().renameDevice(devId, name, callback);
    }

    public void onDestroy() {
        unRegisterDevListener();
    }
}
