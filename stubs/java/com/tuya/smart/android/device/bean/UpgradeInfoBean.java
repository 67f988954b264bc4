package com.tuya.smart.android.device.bean;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): one firmware module of a device:
 * the version it runs, the newest version the cloud offers, and the upgrade status (0 nothing
 * newer, 1 a newer version can be installed, 2 an upgrade is running).
 */
public class UpgradeInfoBean {

    private final String currentVersion;
    private final String version;
    private final int upgradeStatus;

    public UpgradeInfoBean(String currentVersion, String version, int upgradeStatus) {
        this.currentVersion = currentVersion;
        this.version = version;
        this.upgradeStatus = upgradeStatus;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getVersion() {
        return version;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }
}
