package com.tuya.smart.android.device.bean;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): one dp of a device's schema, its
 * id and its type ("bool", "value" or "string").
 */
public class SchemaBean {

    private String id;
    private String type;

    public SchemaBean(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
