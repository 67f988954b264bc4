package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Tuya's SDK (com.tuya.smart, not to be had here): a device of the cloud, with its
 * name and dps (data points, id to Boolean, Integer or String). Its schema is made
 * from the dps it was given.
 */
public class DeviceBean {

    private final String devId;
    private String name;
    private final Map<String, Object> dps = new LinkedHashMap<>();
    private final Map<String, SchemaBean> schemaMap = new LinkedHashMap<>();

    public DeviceBean(String devId, String name, Map<String, Object> dps) {
        this.devId = devId;
        this.name = name;
        if (dps != null) {
            for (Map.Entry<String, Object> dp : dps.entrySet()) {
                this.dps.put(dp.getKey(), dp.getValue());
                // Each SchemaBean here is made from the dp id alone, whereas Tuya's SDK builds a
                // device's schema from its product's definition in the cloud.
                schemaMap.put(dp.getKey(), new SchemaBean(dp.getKey()));
            }
        }
    }

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The dps as they stand now; the cloud changes them, callers read them. */
    public Map<String, Object> getDps() {
        return dps;
    }

    public Map<String, SchemaBean> getSchemaMap() {
        return schemaMap;
    }
}
