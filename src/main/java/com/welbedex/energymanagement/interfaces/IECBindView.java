package com.welbedex.energymanagement.interfaces;

public interface IECBindView {
    void showMainPage();

    void hideMainPage();

    void showSubPage();

    void hideSubPage();

    void setAddDeviceName(String name);

    /**
     * Progress and remaining time arrive in one call, so each update sets both.
     */
    void setConnectProgress(float progress, int SurplusTime);

    void showFailurePage();

    /**
     * Network failure has its own page, separate from showFailurePage.
     */
    void showNetWorkFailurePage();

    void showConnectPage();

    void showDeviceFindTip(String sn);

    void showSuccessPage(String sn);

    void showConfigSuccessTip();

    void showBindDeviceSuccessTip();

    void showBindDeviceSuccessFinalTip();
}
