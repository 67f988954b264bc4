/*
 * Carries the sign-up phone number and password, plus the collector id and code bound to them. It
 * is Serializable, so it can travel between screens in an Intent or Bundle.
 */
package com.welbedex.energymanagement.bean;

import java.io.Serializable;

/**
 * A sign-up: the account and the collector that is bound with it.
 */
public class RegistBean implements Serializable {

    private String phone;
    private String password;
    /**
     * Starts as the empty string, so the getters return "" rather than null until a setter changes
     * them.
     */
    private String collectorId = "";
    private String collectorCode = "";

    public RegistBean(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getCollectorId() {
        return collectorId;
    }

    public void setCollectorId(String collectorId) {
        this.collectorId = collectorId;
    }

    public String getCollectorCode() {
        return collectorCode;
    }

    public void setCollectorCode(String collectorCode) {
        this.collectorCode = collectorCode;
    }
}
