/*
 * Holds one city name, set once through the constructor.
 */
package com.welbedex.energymanagement.msgs;

public class InfoMaintainGetAddressMsg {

    public String city;

    public InfoMaintainGetAddressMsg(String city) {
        this.city = city;
    }
}
