package com.ganide.wukit.clibinterface;

/**
 * Stand-in for the Wukong kit's firmware version of a unit's module (com.ganide.wukit, not served
 * by any registry).
 */
public class ClibModuleVersion {

    public String soft_version;

    public ClibModuleVersion(String soft_version) {
        this.soft_version = soft_version;
    }
}
