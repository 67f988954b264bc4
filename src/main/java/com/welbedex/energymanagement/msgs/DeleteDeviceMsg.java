/*
 * Parses the deleteDevice reply into code and data. code stays "1" only when the text is not valid
 * JSON, and a missing key gives "".
 */
package com.welbedex.energymanagement.msgs;

import org.json.JSONObject;

/**
 * The reply of deleteDevice: code "0" when the device was deleted; data is the server's text.
 */
public class DeleteDeviceMsg {

    public String code = "1";
    public String data;

    public DeleteDeviceMsg(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optString("code");
            data = jsonObject.optString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
