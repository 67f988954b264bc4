/*
 * Declares a device-binding model: AP or EC network configuration from SSID, password and name,
 * plus failure reporting, start and cancel.
 */
package com.welbedex.energymanagement.interfaces;

public interface IDeviceBindModel {
    /**
     * AP配网
     */
    void setAP(String ssid, String pw, String name);

    /**
     * EC配网
     */
    void setEC(String ssid, String pw, String name);

    /**
     * 配网失败
     */
    void configFailure();

    void start();

    void cancel();
}
