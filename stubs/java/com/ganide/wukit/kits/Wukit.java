package com.ganide.wukit.kits;

import android.os.Handler;
import android.os.Looper;

import com.ganide.wukit.clibinterface.ClibAirPlugInfo;
import com.ganide.wukit.clibinterface.ClibModuleVersion;
import com.ganide.wukit.clibinterface.ClibSmartInfo;
import com.ganide.wukit.user.KitLanDev;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Wukong kit (com.ganide.wukit), the SDK that reaches Wukong air conditioners on
 * the local network: not served by any registry, so written from the app's calls. The units are
 * kept in memory. A test or a run puts a unit in reach with {@link #putUnit(long)}; the app logs it
 * in with addDev (event 1) and drives it through the calls below and those of HiSetsKit.
 * A unit switched on in smart config mode ({@link #waitForSmartConfig(long)}) is not in reach
 * until a smart config gives it the Wi-Fi: then it is (event 1000001, and getLanDevInfo lists it).
 * A logged-in unit tells its firmware version and the one an update offers when checked (event 10)
 * and is upgraded with progress (event 11).
 *
 * Events reach the handlers as the real kit's do: on the main thread, after the call that caused
 * them has returned. A handler registered for a range and handle 0 gets the range's events of
 * every unit; one registered with a unit's handle gets only that unit's. A handler gets an event
 * once, however many of its registrations cover it.
 */
public class Wukit {

    /** An air conditioner in reach of the kit, with its state. */
    public static class Unit {
        public final int handle;
        public final long sn;
        public String name;
        /** True once addDev has logged it in; then its handle is among getAllDevHandles. */
        public boolean loggedIn;
        public final ClibAirPlugInfo airInfo = new ClibAirPlugInfo();
        public final ClibSmartInfo smartInfo = new ClibSmartInfo();
        /** The firmware version it runs (null: unknown), and the one an update installs (null: none). */
        public String softVersion;
        public String updateVersion;
        /** The version it reported to the last version check; null before one answered. */
        ClibModuleVersion checkedVersion;

        Unit(int handle, long sn) {
            this.handle = handle;
            this.sn = sn;
            this.name = String.valueOf(sn);
        }
    }

    private static class Registration {
        final int from;
        final int to;
        final int handle;
        final WukitEventHandler handler;

        Registration(int from, int to, int handle, WukitEventHandler handler) {
            this.from = from;
            this.to = to;
            this.handle = handle;
            this.handler = handler;
        }

        boolean same(int from, int to, int handle, WukitEventHandler handler) {
            return this.from == from && this.to == to && this.handle == handle && this.handler == handler;
        }
    }

    /** The units in reach, by handle (handles start at 1; 0 means "every unit" in registerEvent). */
    protected final Map<Integer, Unit> units = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextHandle = 1;
    /** Serials of the units waiting in smart config mode, and the smart config running (or null). */
    private final List<Long> waitingConfig = new ArrayList<>();
    private Object smartConfig;
    /** The latest update started on each handle. */
    private final Map<Integer, Object> updates = new LinkedHashMap<>();

    /** Milliseconds a smart config takes to reach a waiting unit; a version check to answer; an update step. */
    private static final long CONFIG_MS = 2000;
    private static final long CHECK_MS = 500;
    private static final long UPDATE_STEP_MS = 1000;

    // ---- for tests and runs ----

    /**
     * Puts a unit with this serial in reach of the kit, as when it is switched on in the house,
     * and returns it (one already in reach is returned as it is). Its remote is not matched yet.
     */
    public Unit putUnit(long sn) {
        Unit unit = unitBySn(sn);
        if (unit == null) {
            unit = new Unit(nextHandle++, sn);
            units.put(unit.handle, unit);
        }
        return unit;
    }

    /**
     * A unit with this serial is switched on in smart config mode: the next smart config gives it
     * the Wi-Fi, and it comes in reach.
     */
    public void waitForSmartConfig(long sn) {
        waitingConfig.add(sn);
    }

    // ---- the kit's calls ----

    public void registerEvent(int from, int to, int handle, WukitEventHandler handler) {
        for (Registration r : registrations) {
            if (r.same(from, to, handle, handler)) return;
        }
        registrations.add(new Registration(from, to, handle, handler));
    }

    public void unRegisterEvent(WukitEventHandler handler) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).handler == handler) registrations.remove(i);
        }
    }

    public void unRegisterEvent(int from, int to, int handle, WukitEventHandler handler) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).same(from, to, handle, handler)) registrations.remove(i);
        }
    }

    /** The units in reach on the local network. */
    public ArrayList<KitLanDev> getLanDevInfo() {
        ArrayList<KitLanDev> devs = new ArrayList<>();
        for (Unit unit : units.values()) {
            devs.add(new KitLanDev(unit.handle, unit.sn));
        }
        return devs;
    }

    /** The handles of the units logged in with addDev. */
    public ArrayList<Integer> getAllDevHandles() {
        ArrayList<Integer> handles = new ArrayList<>();
        for (Unit unit : units.values()) {
            if (unit.loggedIn) handles.add(unit.handle);
        }
        return handles;
    }

    /** The unit's serial, 0 for an unknown handle. */
    public long getSn(int handle) {
        Unit unit = units.get(handle);
        return unit == null ? 0 : unit.sn;
    }

    /**
     * Logs in the unit with this serial and returns its handle; event 1 follows. A serial that no
     * unit in reach has gets no answer (handle 0).
     */
    public int addDev(String sn, String pwd) {
        Unit unit;
        try {
            unit = unitBySn(Long.parseLong(sn));
        } catch (NumberFormatException e) {
            unit = null;
        }
        if (unit == null) return 0;
        unit.loggedIn = true;
        fire(1, unit.handle, 0);
        return unit.handle;
    }

    /** Logs the unit out; it stays in reach. */
    public void delDev(int handle) {
        Unit unit = units.get(handle);
        if (unit != null) unit.loggedIn = false;
    }

    /** Renames a logged-in unit: event 7, or 8 when there is no such unit. */
    public void rename(int handle, String name) {
        Unit unit = loggedIn(handle);
        if (unit == null) {
            fire(8, handle, 0);
        } else {
            unit.name = name;
            fire(7, handle, 0);
        }
    }

    /**
     * Sends the Wi-Fi's SSID and password to units in smart config mode (mode: the app passes 0).
     * After two seconds the first waiting unit joins the Wi-Fi and comes in reach: event 1000001
     * with its handle. With no SSID or no unit waiting, event 1000002 when timeoutSec is up.
     */
    public void startSmartConfig(String ssid, String pwd, int mode, int timeoutSec) {
        Object config = new Object();
        smartConfig = config;
        later(CONFIG_MS, () -> {
            if (smartConfig != config) return;
            if (ssid != null && !ssid.isEmpty() && !waitingConfig.isEmpty()) {
                smartConfig = null;
                deliver(1000001, putUnit(waitingConfig.remove(0)).handle, 0);
            } else {
                later(Math.max(0, timeoutSec * 1000L - CONFIG_MS), () -> {
                    if (smartConfig != config) return;
                    smartConfig = null;
                    deliver(1000002, 0, 0);
                });
            }
        });
    }

    public void stopSmartConfig() {
        smartConfig = null;
    }

    /** Asks a logged-in unit for its firmware version and the one an update offers: event 10 when it answers. */
    public void versionCheck(int handle, int type) {
        Unit unit = loggedIn(handle);
        if (unit == null) return;
        later(CHECK_MS, () -> {
            unit.checkedVersion = unit.softVersion == null ? null : new ClibModuleVersion(unit.softVersion, unit.updateVersion);
            deliver(10, handle, 0);
        });
    }

    /** The version the unit reported to the last version check; null before one answered. */
    public ClibModuleVersion getVersionInfo(int handle) {
        Unit unit = units.get(handle);
        return unit == null ? null : unit.checkedVersion;
    }

    /**
     * Updates a logged-in unit's firmware from the file: progress 25, 50, 75 and 100 % a second
     * apart (event 11, errNo = percent); then it runs updateVersion and tells it (event 10). A unit
     * not logged in, or with no updateVersion, gets no answer.
     */
    public void update(int handle, String file) {
        Unit unit = loggedIn(handle);
        if (unit == null || unit.updateVersion == null) return;
        Object update = new Object();
        updates.put(handle, update);
        for (int step = 1; step <= 4; step++) {
            int percent = step * 25;
            later(step * UPDATE_STEP_MS, () -> {
                if (updates.get(handle) == update) deliver(11, handle, percent);
            });
        }
        later(4 * UPDATE_STEP_MS, () -> {
            if (updates.get(handle) != update) return;
            updates.remove(handle);
            unit.softVersion = unit.updateVersion;
            unit.updateVersion = null;
            unit.checkedVersion = new ClibModuleVersion(unit.softVersion, null);
            deliver(10, handle, 0);
        });
    }

    // ---- for the kit's own parts ----

    /** The unit in reach with this serial, or null. */
    private Unit unitBySn(long sn) {
        for (Unit unit : units.values()) {
            if (unit.sn == sn) return unit;
        }
        return null;
    }

    /** The logged-in unit with this handle, or null. */
    protected Unit loggedIn(int handle) {
        Unit unit = units.get(handle);
        return unit != null && unit.loggedIn ? unit : null;
    }

    /** Delivers the event on the main thread after the current call has returned. */
    protected void fire(int event, int handle, int errNo) {
        main.post(() -> deliver(event, handle, errNo));
    }

    /** Runs the step on the main thread after the delay, for work that takes time on a unit. */
    protected void later(long delayMs, Runnable step) {
        main.postDelayed(step, delayMs);
    }

    /** Calls now, on the main thread, each handler registered for this event and unit. */
    protected void deliver(int event, int handle, int errNo) {
        Set<WukitEventHandler> handlers = new LinkedHashSet<>();
        for (Registration r : new ArrayList<>(registrations)) {
            if (event >= r.from && event <= r.to && (r.handle == 0 || r.handle == handle)) {
                handlers.add(r.handler);
            }
        }
        for (WukitEventHandler handler : handlers) {
            handler.callback(event, handle, errNo);
        }
    }
}
