package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TuyaListBean;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): told on the main thread when the
 * cloud's device list changes (a device added, removed or renamed).
 */
public interface ITuyaListChangedListener {

    void onDeviceChanged(TuyaListBean deviceBeans);
}
