package com.ganide.wukit.user;

/**
 * Stand-in for the Wukong kit's record of a unit found on the local network (com.ganide.wukit,
 * not served by any registry): its handle and its serial.
 */
public class KitLanDev {

    public int handle;
    public long dev_sn;

    public KitLanDev(int handle, long dev_sn) {
        this.handle = handle;
        this.dev_sn = dev_sn;
    }
}
