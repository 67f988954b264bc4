package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): how a Wi-Fi pairing goes, on the
 * main thread. onStep tells "device_find" (data: the device's id) and "device_bind_success"
 * (data: the DeviceBean, now in the cloud); onActiveSuccess ends it; onError tells a failure.
 */
public interface ITuyaSmartActivatorListener {

    void onError(String errorCode, String errorMsg);

    void onActiveSuccess(DeviceBean devResp);

    void onStep(String step, Object data);
}
