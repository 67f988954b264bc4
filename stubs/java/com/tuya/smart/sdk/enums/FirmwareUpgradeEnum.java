package com.tuya.smart.sdk.enums;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): which firmware of a device an
 * upgrade is for; TY_DEV is the device's own module.
 */
public enum FirmwareUpgradeEnum {
    TY_DEV
}
