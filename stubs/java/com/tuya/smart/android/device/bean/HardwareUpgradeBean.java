package com.tuya.smart.android.device.bean;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): a device's firmware check, with
 * the device module's part (getDev).
 */
public class HardwareUpgradeBean {

    private final UpgradeInfoBean dev;

    public HardwareUpgradeBean(UpgradeInfoBean dev) {
        this.dev = dev;
    }

    public UpgradeInfoBean getDev() {
        return dev;
    }
}
