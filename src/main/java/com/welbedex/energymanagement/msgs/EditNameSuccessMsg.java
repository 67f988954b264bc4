/*
 * Carries the renamed device's new name to other screens.
 */
package com.welbedex.energymanagement.msgs;

/**
 * Posted when a device was renamed, for the screens behind: the new name.
 */
public class EditNameSuccessMsg {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
