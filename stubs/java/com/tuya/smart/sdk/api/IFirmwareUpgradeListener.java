package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): how a firmware upgrade goes, on the
 * main thread: progress in percent, then success or failure.
 */
public interface IFirmwareUpgradeListener {

    void onSuccess(FirmwareUpgradeEnum type);

    void onFailure(FirmwareUpgradeEnum type, String code, String message);

    void onProgress(FirmwareUpgradeEnum type, int progress);
}
