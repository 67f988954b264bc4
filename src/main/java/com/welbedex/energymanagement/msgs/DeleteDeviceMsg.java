package com.welbedex.energymanagement.msgs;

import org.json.JSONObject;

/**
 * The reply of deleteDevice: code "0" when the device was deleted.
 */
public class DeleteDeviceMsg {

    public String code = "1";
    public String errMsg;
    public String data;

    public DeleteDeviceMsg(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optString("code");
            errMsg = jsonObject.optString("data");
            data = errMsg;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
