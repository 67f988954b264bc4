/*
 * Four constants, each carrying the fixed command string for one timing operation: search, add,
 * update or delete.
 */
package com.welbedex.energymanagement.utils;

/**
 * The task a timing call asks the server for; its value is sent as the form field "cmd".
 */
public enum SmartTaskEnum {
    SEARCHTIMGTASK("searchTiming"),
    ADDTIMGTASK("addTiming"),
    UPDATESMARTASK("updateTiming"),
    DELETESMARTTASK("deleteTiming");

    private final String value;

    SmartTaskEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
