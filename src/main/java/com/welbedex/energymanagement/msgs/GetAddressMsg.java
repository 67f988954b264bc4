/*
 * Carries one city name, stored unchanged by the constructor.
 */
package com.welbedex.energymanagement.msgs;

public class GetAddressMsg {

    public String city;

    public GetAddressMsg(String city) {
        this.city = city;
    }
}
