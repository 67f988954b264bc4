package com.welbedex.energymanagement.msgs;

import org.json.JSONObject;

/**
 * The reply of editDevceName: code "0" on success; data is the server's text either way.
 */
public class EditDevNameMsg {

    public String code = "1";
    public String data;

    public EditDevNameMsg(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optString("code");
            data = jsonObject.optString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
