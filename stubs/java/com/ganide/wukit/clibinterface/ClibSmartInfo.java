package com.ganide.wukit.clibinterface;

/**
 * Stand-in for the Wukong kit's smart functions of a unit (com.ganide.wukit, not served by any
 * registry): smart sleep on or off, and its parameters.
 */
public class ClibSmartInfo {

    public boolean smart_sleep_enable;
    public ClibAirconSmartSleepParam smart_sleep_info = new ClibAirconSmartSleepParam();
}
