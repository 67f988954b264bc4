package com.tuya.smart.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaListChangedListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TuyaListBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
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
 */
public class TuyaDeviceCloud {

    private final Map<String, DeviceBean> devices = new LinkedHashMap<>();
    private final List<TuyaDevice> opened = new CopyOnWriteArrayList<>();
    private final List<ITuyaListChangedListener> listListeners = new CopyOnWriteArrayList<>();

    // ---- putting devices in and acting as a device ----

    /** Adds a device (or replaces the one with this id) with its dps, online; returns it. */
    public DeviceBean addDevice(String devId, String name, Map<String, Object> dps) {
        DeviceBean bean = new DeviceBean(devId, name, dps);
        synchronized (devices) {
            devices.put(devId, bean);
        }
        listChanged();
        return bean;
    }

    /** The device itself reports changed dps (a reading, a key pressed on it). */
    public void reportDps(String devId, Map<String, Object> dps) {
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

    // ---- what the app calls ----

    public DeviceBean getDev(String devId) {
        synchronized (devices) {
            return devices.get(devId);
        }
    }

    public List<DeviceBean> getDevList() {
        synchronized (devices) {
            return new ArrayList<>(devices.values());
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
        TuyaListBean list = new TuyaListBean(getDevList());
        onMain(() -> {
            for (ITuyaListChangedListener listener : listListeners) listener.onDeviceChanged(list);
        });
    }

    static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
