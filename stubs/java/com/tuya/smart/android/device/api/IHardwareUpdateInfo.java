package com.tuya.smart.android.device.api;

import com.tuya.smart.android.device.bean.HardwareUpgradeBean;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): the answer to
 * TuyaDevice.getFirmwareUpgradeInfo, on the main thread.
 */
public interface IHardwareUpdateInfo {

    void onError(String code, String message);

    void onSuccess(HardwareUpgradeBean hardwareUpgradeBean);
}
