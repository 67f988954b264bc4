package com.tuya.smart.sdk.bean;

import java.util.List;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): the cloud's device list at the
 * time of a change.
 */
public class TuyaListBean {

    private final List<DeviceBean> deviceBeans;

    public TuyaListBean(List<DeviceBean> deviceBeans) {
        this.deviceBeans = deviceBeans;
    }

    public List<DeviceBean> getDeviceBeans() {
        return deviceBeans;
    }
}
