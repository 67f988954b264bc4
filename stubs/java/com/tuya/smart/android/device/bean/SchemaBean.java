package com.tuya.smart.android.device.bean;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): one dp of a device's schema.
 */
public class SchemaBean {

    private final String id;

    public SchemaBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
