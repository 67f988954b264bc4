package com.ganide.wukit.clibinterface;

/**
 * Stand-in for the Wukong kit's state of an air conditioner plug (com.ganide.wukit, not served by
 * any registry): whether its remote's code is matched, the room temperature (°C), the child lock
 * (0 off, 1 half, 2 full) and the working state.
 */
public class ClibAirPlugInfo {

    public boolean is_match_code;
    public int room_temp;
    public boolean is_support_child_lock;
    public byte child_lock_value;
    public ClibAirWorkStat air_work_stat = new ClibAirWorkStat();
}
