package com.tuya.smart.sdk;

import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IFirmwareUpgradeListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): a handle on one device of the
 * cloud (TuyaUser.getDeviceInstance()). Its listener gets what the device reports, on the main
 * thread, until unRegisterDevListener or onDestroy.
 */
public class TuyaDevice {

    final String devId;
    IDevListener listener;
    IFirmwareUpgradeListener upgradeListener;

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

    /** The device's firmware versions and upgrade status (see TuyaDeviceCloud.setFirmware). */
    public void getFirmwareUpgradeInfo(IHardwareUpdateInfo callback) {
        TuyaUser.getDeviceInstance().getFirmwareUpgradeInfo(devId, callback);
    }

    /** Who hears how an upgrade started here goes. */
    public void setHardwareUpgradeListener(IFirmwareUpgradeListener listener) {
        upgradeListener = listener;
    }

    public void upgradeFirmware(FirmwareUpgradeEnum type) {
        TuyaUser.getDeviceInstance().upgradeFirmware(this, type);
    }

    public void stopHardwareUpgrade() {
        TuyaUser.getDeviceInstance().stopHardwareUpgrade(devId);
    }

    public void onDestroy() {
        unRegisterDevListener();
        upgradeListener = null;
    }
}
