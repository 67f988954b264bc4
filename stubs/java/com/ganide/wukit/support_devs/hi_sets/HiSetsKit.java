package com.ganide.wukit.support_devs.hi_sets;

import com.ganide.wukit.clibinterface.ClibAirPlugInfo;
import com.ganide.wukit.clibinterface.ClibAirconSmartSleepParam;
import com.ganide.wukit.clibinterface.ClibSmartInfo;
import com.ganide.wukit.kits.Wukit;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Wukong kit's air conditioner part (com.ganide.wukit, not served by any
 * registry), written from the app's calls. It reads and changes the state of the units that the
 * kit holds: each setter on a logged-in unit changes its state, then fires event 4 (data changed)
 * and 401 (control done); on any other handle it fires 402. Remote matching reports progress
 * (event 302, errNo = percent), then marks the remote matched (4) and succeeds (303), or fails
 * (305) when the unit is not logged in.
 */
public class HiSetsKit extends Wukit {

    /** Milliseconds between two progress steps of a remote match; 4 steps, then the result. */
    private static final long MATCH_STEP_MS = 1000;

    /** The latest match started on each handle; a restarted match ends the earlier one. */
    private final Map<Integer, Object> matches = new HashMap<>();

    private interface Change {
        void apply(Unit unit);
    }

    /** A copy of the unit's state, null when it is not logged in. */
    public ClibAirPlugInfo acGetInfo(int handle) {
        Unit unit = loggedIn(handle);
        if (unit == null) return null;
        ClibAirPlugInfo from = unit.airInfo;
        ClibAirPlugInfo info = new ClibAirPlugInfo();
        info.is_match_code = from.is_match_code;
        info.room_temp = from.room_temp;
        info.is_support_child_lock = from.is_support_child_lock;
        info.child_lock_value = from.child_lock_value;
        info.air_work_stat.onoff = from.air_work_stat.onoff;
        info.air_work_stat.temp = from.air_work_stat.temp;
        info.air_work_stat.mode = from.air_work_stat.mode;
        info.air_work_stat.wind = from.air_work_stat.wind;
        info.air_work_stat.wind_direct = from.air_work_stat.wind_direct;
        return info;
    }

    /** A copy of the unit's smart functions, null when it is not logged in. */
    public ClibSmartInfo smartGetInfo(int handle) {
        Unit unit = loggedIn(handle);
        if (unit == null) return null;
        ClibSmartInfo info = new ClibSmartInfo();
        info.smart_sleep_enable = unit.smartInfo.smart_sleep_enable;
        info.smart_sleep_info.on = unit.smartInfo.smart_sleep_info.on;
        return info;
    }

    public void acSetPower(int handle, boolean onoff) {
        control(handle, unit -> unit.airInfo.air_work_stat.onoff = onoff);
    }

    public void acSetTemp(int handle, byte temp) {
        control(handle, unit -> unit.airInfo.air_work_stat.temp = temp);
    }

    public void acSetMode(int handle, byte mode) {
        control(handle, unit -> unit.airInfo.air_work_stat.mode = mode);
    }

    public void acSetWindGear(int handle, byte wind) {
        control(handle, unit -> unit.airInfo.air_work_stat.wind = wind);
    }

    public void acSetWindDirection(int handle, byte windDirect) {
        control(handle, unit -> unit.airInfo.air_work_stat.wind_direct = windDirect);
    }

    public void acSetChildLock(int handle, byte value) {
        control(handle, unit -> unit.airInfo.child_lock_value = value);
    }

    public void smartSetSleepEnable(int handle, boolean enable) {
        control(handle, unit -> unit.smartInfo.smart_sleep_enable = enable);
    }

    public void smartSetSleepParam(int handle, ClibAirconSmartSleepParam param) {
        control(handle, unit -> unit.smartInfo.smart_sleep_info.on = param.on);
    }

    /**
     * Learns the unit's remote: progress 25, 50, 75 and 100 % a second apart (event 302), then the
     * remote is matched (events 4 and 303). Fails with 305 for a unit not logged in.
     */
    public void acStartCodeMatch(int handle, int timeoutSec) {
        Unit unit = loggedIn(handle);
        if (unit == null) {
            fire(305, handle, 0);
            return;
        }
        Object match = new Object();
        matches.put(handle, match);
        for (int step = 1; step <= 4; step++) {
            int percent = step * 25;
            later(step * MATCH_STEP_MS, () -> {
                if (matches.get(handle) == match) deliver(302, handle, percent);
            });
        }
        later(5 * MATCH_STEP_MS, () -> {
            if (matches.get(handle) != match) return;
            matches.remove(handle);
            if (unit.loggedIn) {
                unit.airInfo.is_match_code = true;
                deliver(4, handle, 0);
                deliver(303, handle, 0);
            } else {
                deliver(305, handle, 0);
            }
        });
    }

    private void control(int handle, Change change) {
        Unit unit = loggedIn(handle);
        if (unit == null) {
            fire(402, handle, 0);
            return;
        }
        change.apply(unit);
        fire(4, handle, 0);
        fire(401, handle, 0);
    }
}
