package com.tuya.smart.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IFirmwareUpgradeListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaListChangedListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TuyaListBean;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): the cloud with its devices, kept in
 * memory, as TuyaUser.getDeviceInstance() returns it. Devices are put in by pairing, by the run or
 * by a test (addDevice). A device applies the dps published to it and reports them back to the
 * listeners of every TuyaDevice opened on it; callbacks and reports come on the main thread.
 * A device put into pairing mode (waitForPairing) is found by the next Wi-Fi pairing
 * (TuyaActivator), which joins it to the cloud. A device's firmware (setFirmware) can be upgraded
 * to the newest version the cloud offers for it.
 */
public class TuyaDeviceCloud {

    private final Map<String, DeviceBean> devices = new LinkedHashMap<>();
    private final List<TuyaDevice> opened = new CopyOnWriteArrayList<>();
    private final List<ITuyaListChangedListener> listListeners = new CopyOnWriteArrayList<>();
    private final List<DeviceBean> waiting = new ArrayList<>();
    private final Map<String, Firmware> firmware = new HashMap<>();

    /** Milliseconds between two progress steps of a firmware upgrade; 4 steps, then success. */
    private static final long UPGRADE_STEP_MS = 1000;

    /** A device's firmware: the version it runs, the newest offered, the upgrade running (or null). */
    private static class Firmware {
        String current;
        String newest;
        Object upgrade;

        boolean newer() {
            return newest != null && !newest.equals(current);
        }
    }

    // ---- putting devices in ----

    /** Adds a device (or replaces the one with this id) with its dps, online; returns it. */
    public DeviceBean addDevice(String devId, String name, Map<String, Object> dps) {
        DeviceBean bean = new DeviceBean(devId, name, dps);
        synchronized (devices) {
            devices.put(devId, bean);
        }
        listChanged();
        return bean;
    }

    /**
     * Puts a device into pairing mode near the phone (as when its button is held): the next Wi-Fi
     * pairing finds it and joins it to the cloud with this id, name and dps. A device of the cloud
     * put here again is re-paired.
     */
    public void waitForPairing(String devId, String name, Map<String, Object> dps) {
        synchronized (waiting) {
            waiting.add(new DeviceBean(devId, name, dps));
        }
    }

    /** The device runs currentVersion; the cloud offers newestVersion (null or the same: none newer). */
    public void setFirmware(String devId, String currentVersion, String newestVersion) {
        synchronized (firmware) {
            Firmware fw = firmware.computeIfAbsent(devId, k -> new Firmware());
            fw.current = currentVersion;
            fw.newest = newestVersion;
        }
    }

    // ---- what the app calls ----

    public DeviceBean getDev(String devId) {
        synchronized (devices) {
            return devices.get(devId);
        }
    }

    public Object getDp(String devId, String dpId) {
        DeviceBean bean = getDev(devId);
        if (bean == null) return null;
        synchronized (devices) {
            return bean.getDps().get(dpId);
        }
    }

    public void registerTuyaListChangedListener(ITuyaListChangedListener listener) {
        if (!listListeners.contains(listener)) listListeners.add(listener);
    }

    public void unRegisterTuyaListChangedListener(ITuyaListChangedListener listener) {
        listListeners.remove(listener);
    }

    // ---- used by TuyaDevice ----

    void open(TuyaDevice device) {
        if (!opened.contains(device)) opened.add(device);
    }

    void close(TuyaDevice device) {
        opened.remove(device);
    }

    /** A command: the device applies the dps (a JSON object text) and reports them back. */
    void publishDps(String devId, String dps, IResultCallback callback) {
        DeviceBean bean = getDev(devId);
        Map<String, Object> values = new LinkedHashMap<>();
        try {
            JSONObject json = new JSONObject(dps);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.get(key));
            }
        } catch (JSONException e) {
            fail(callback, "11001", "dps format error");
            return;
        }
        if (bean == null) {
            fail(callback, "11002", "device not found");
        } else {
            // Here the success callback and the dp report both follow at once. In the SDK, the
            // report comes only when the device itself answers.
            if (callback != null) onMain(callback::onSuccess);
            reportDps(devId, values);
        }
    }

    void renameDevice(String devId, String name, IResultCallback callback) {
        DeviceBean bean = getDev(devId);
        if (bean == null) {
            fail(callback, "11002", "device not found");
            return;
        }
        bean.setName(name);
        if (callback != null) onMain(callback::onSuccess);
        onMain(() -> {
            for (IDevListener listener : listeners(devId)) listener.onDevInfoUpdate(devId);
        });
        listChanged();
    }

    /** The first device waiting to be paired, taken out of pairing mode; null when none waits. */
    DeviceBean takeWaiting() {
        synchronized (waiting) {
            return waiting.isEmpty() ? null : waiting.remove(0);
        }
    }

    /** The device's firmware: status 2 while upgrading, 1 when a newer version is offered, else 0. */
    void getFirmwareUpgradeInfo(String devId, IHardwareUpdateInfo callback) {
        Firmware fw;
        synchronized (firmware) {
            fw = firmware.get(devId);
        }
        if (getDev(devId) == null || fw == null) {
            onMain(() -> callback.onError("11002", "device not found"));
            return;
        }
        int status = fw.upgrade != null ? 2 : fw.newer() ? 1 : 0;
        UpgradeInfoBean dev = new UpgradeInfoBean(fw.current, fw.newest, status);
        onMain(() -> callback.onSuccess(new HardwareUpgradeBean(dev)));
    }

    /**
     * Installs the newest firmware: progress 25, 50, 75 and 100 % a second apart, then the device
     * runs the new version and the listener of the TuyaDevice that asked hears onSuccess. With no
     * newer version, or an upgrade already running, it hears onFailure.
     */
    void upgradeFirmware(TuyaDevice device, FirmwareUpgradeEnum type) {
        Firmware fw;
        synchronized (firmware) {
            fw = firmware.get(device.devId);
        }
        if (fw == null || !fw.newer() || fw.upgrade != null) {
            onMain(() -> {
                IFirmwareUpgradeListener listener = device.upgradeListener;
                if (listener != null) listener.onFailure(type, "11004", "no newer firmware");
            });
            return;
        }
        Object upgrade = new Object();
        fw.upgrade = upgrade;
        for (int step = 1; step <= 4; step++) {
            int percent = step * 25;
            later(step * UPGRADE_STEP_MS, () -> {
                IFirmwareUpgradeListener listener = device.upgradeListener;
                if (fw.upgrade == upgrade && listener != null) listener.onProgress(type, percent);
            });
        }
        later(4 * UPGRADE_STEP_MS, () -> {
            if (fw.upgrade != upgrade) return;
            fw.upgrade = null;
            fw.current = fw.newest;
            IFirmwareUpgradeListener listener = device.upgradeListener;
            if (listener != null) listener.onSuccess(type);
        });
    }

    /** Stops the device's running upgrade; it keeps the version it had. */
    void stopHardwareUpgrade(String devId) {
        synchronized (firmware) {
            Firmware fw = firmware.get(devId);
            if (fw != null) fw.upgrade = null;
        }
    }

    /** The device takes the changed dps and reports them to its listeners. */
    private void reportDps(String devId, Map<String, Object> dps) {
        DeviceBean bean = getDev(devId);
        if (bean == null) return;
        synchronized (devices) {
            bean.getDps().putAll(dps);
        }
        String dpStr = new JSONObject(dps).toString();
        onMain(() -> {
            for (IDevListener listener : listeners(devId)) listener.onDpUpdate(devId, dpStr);
        });
    }

    private void fail(IResultCallback callback, String code, String error) {
        if (callback != null) onMain(() -> callback.onError(code, error));
    }

    private List<IDevListener> listeners(String devId) {
        List<IDevListener> list = new ArrayList<>();
        for (TuyaDevice device : opened) {
            if (device.devId.equals(devId) && device.listener != null) list.add(device.listener);
        }
        return list;
    }

    private void listChanged() {
        TuyaListBean list = new TuyaListBean();
        onMain(() -> {
            for (ITuyaListChangedListener listener : listListeners) listener.onDeviceChanged(list);
        });
    }

    static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Runs the step on the main thread after the delay, for work that takes time on a device. */
    static void later(long delayMs, Runnable step) {
        new Handler(Looper.getMainLooper()).postDelayed(step, delayMs);
    }
}
