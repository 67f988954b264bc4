/*
 * Accepts a reply string but reads nothing from it; no state is set.
 */
package com.welbedex.energymanagement.msgs;

public class UserAllDevsMsg {

    public UserAllDevsMsg(String s) {
    }

}
