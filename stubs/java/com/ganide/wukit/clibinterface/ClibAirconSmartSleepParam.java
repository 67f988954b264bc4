package com.ganide.wukit.clibinterface;

/**
 * Stand-in for the Wukong kit's smart sleep parameters (com.ganide.wukit, not served by any registry).
 */
public class ClibAirconSmartSleepParam {

    public boolean on;
}
