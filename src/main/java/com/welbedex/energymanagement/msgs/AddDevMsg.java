/*
 * Parses the addDivice reply into code and data. The caller's device type is stored as it is, so
 * the reply can be matched to the device it was sent for.
 */
package com.welbedex.energymanagement.msgs;

import org.json.JSONObject;

/**
 * The reply of addDivice: code "0" on success, data the server's text, deviceType the type added.
 */
public class AddDevMsg {

    public String code = "1";
    public String data;
    public String deviceType;

    public AddDevMsg(String json, String deviceType) {
        // Set before parsing, so it survives a reply that cannot be parsed.
        this.deviceType = deviceType;
        try {
            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optString("code");
            data = jsonObject.optString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
