/*
 * Shared state for device list rows: the row kind and whether the row is checked.
 */
package com.welbedex.energymanagement.bean;

/**
 * The base of the Tuya device rows (sockets, thermostats): itemType -1 marks the list's "add"
 * entry; checked marks the device shown.
 */
public class TuyaDeviceBaseBean {

    /**
     * Defaults to 0 for an ordinary device row; -1 is set for the add entry.
     */
    private int itemType;
    private boolean checked;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
