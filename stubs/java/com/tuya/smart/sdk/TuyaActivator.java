package com.tuya.smart.sdk;

import android.text.TextUtils;

import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.builder.ActivatorBuilder;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): Wi-Fi (EZ) pairing. The phone sends
 * the router's SSID and password; a device in pairing mode near it (TuyaDeviceCloud.waitForPairing)
 * hears them a second after start ("device_find"), joins the router and the cloud a second later
 * ("device_bind_success", the device is now in TuyaUser.getDeviceInstance()) and is active a second
 * after that (onActiveSuccess). With no SSID or no device waiting, the pairing fails when its time
 * is up. onDestroy() ends it at any step; a device not yet in the cloud goes back to waiting.
 */
public class TuyaActivator {

    private static final TuyaActivator INSTANCE = new TuyaActivator();

    /** Milliseconds between two steps of a pairing. */
    private static final long STEP_MS = 1000;

    public static TuyaActivator getInstance() {
        return INSTANCE;
    }

    public ITuyaActivator newActivator(ActivatorBuilder builder) {
        return new EzActivator(builder);
    }

    private static class EzActivator implements ITuyaActivator {

        private final ActivatorBuilder builder;
        private boolean running;
        /** The device found and not yet in the cloud. */
        private DeviceBean found;

        EzActivator(ActivatorBuilder builder) {
            this.builder = builder;
        }

        @Override
        public void start() {
            if (running) return;
            running = true;
            TuyaDeviceCloud cloud = TuyaUser.getDeviceInstance();
            ITuyaSmartActivatorListener listener = builder.getListener();
            TuyaDeviceCloud.later(STEP_MS, () -> {
                if (!running) return;
                // The device is taken from the in-memory waiting list. In the SDK's EZ mode, the
                // device is found by hearing the phone's Wi-Fi broadcast.
                found = TextUtils.isEmpty(builder.getSsid()) ? null : cloud.takeWaiting();
                if (found == null) {
                    TuyaDeviceCloud.later(Math.max(0, builder.getTimeOut() * 1000 - STEP_MS), () -> {
                        if (!running) return;
                        running = false;
                        listener.onError("1004", "timeout: no device found");
                    });
                    return;
                }
                String devId = found.getDevId();
                listener.onStep("device_find", devId);
                TuyaDeviceCloud.later(STEP_MS, () -> {
                    if (!running) return;
                    DeviceBean bean = cloud.addDevice(devId, found.getName(), found.getDps());
                    found = null;
                    listener.onStep("device_bind_success", bean);
                    TuyaDeviceCloud.later(STEP_MS, () -> {
                        if (!running) return;
                        running = false;
                        listener.onActiveSuccess(bean);
                    });
                });
            });
        }

        @Override
        public void onDestroy() {
            running = false;
            if (found != null) {
                TuyaUser.getDeviceInstance().waitForPairing(found.getDevId(), found.getName(), found.getDps());
                found = null;
            }
        }
    }
}
