package com.ganide.wukit.clibinterface;

/**
 * Stand-in for the Wukong kit's working state of an air conditioner (com.ganide.wukit, not served
 * by any registry): power, setpoint (°C), mode (0 auto, 1 cold, 2 dry, 3 wind, 4 hot), fan gear
 * (0 auto, 1 high, 2 middle, 3 low) and swing (0 off, 1 up-down).
 */
public class ClibAirWorkStat {

    public boolean onoff;
    public byte temp;
    public byte mode;
    public byte wind;
    public byte wind_direct;
}
