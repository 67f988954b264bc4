package com.ganide.wukit.clibinterface;

/**
 * Stand-in for the Wukong kit's firmware version of a unit's module (com.ganide.wukit, not served
 * by any registry): the version it runs, and the newer one an upgrade would install (null: none).
 */
public class ClibModuleVersion {

    public String soft_version;
    public String upgrade_version;

    public ClibModuleVersion(String soft_version, String upgrade_version) {
        this.soft_version = soft_version;
        this.upgrade_version = upgrade_version;
    }
}
