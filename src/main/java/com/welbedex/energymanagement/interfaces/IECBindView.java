/*
 * Declares the screens and tips a binding view shows: main and sub pages, connect progress,
 * failure, network-failure and success pages, and tips keyed by a device serial.
 */
package com.welbedex.energymanagement.interfaces;

public interface IECBindView {
    void showMainPage();

    void hideMainPage();

    void showSubPage();

    void hideSubPage();

    void setAddDeviceName(String name);

    /**
     * Progress and the animation duration (ms) arrive in one call.
     */
    void setConnectProgress(float progress, int animationDuration);

    void showFailurePage();

    void showNetWorkFailurePage();

    void showConnectPage();

    void showDeviceFindTip(String sn);

    void showSuccessPage(String sn);

    void showConfigSuccessTip();

    void showBindDeviceSuccessTip();

    void showBindDeviceSuccessFinalTip();
}
