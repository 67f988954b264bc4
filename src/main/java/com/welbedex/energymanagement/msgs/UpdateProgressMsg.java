/*
 * Holds one progress value given at construction, stored unchanged.
 */
package com.welbedex.energymanagement.msgs;

public class UpdateProgressMsg {

    public int progress;

    public UpdateProgressMsg(int pro) {
        this.progress = pro;
    }
}
