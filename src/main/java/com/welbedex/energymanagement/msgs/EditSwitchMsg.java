/*
 * Parses the editSwitchName reply into code and data. code stays "1" only when the text is not
 * valid JSON.
 */
package com.welbedex.energymanagement.msgs;

import org.json.JSONObject;

/**
 * The reply of editSwitchName: code "0" on success; data is the server's text either way.
 */
public class EditSwitchMsg {

    public String code = "1";
    public String data;

    public EditSwitchMsg(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optString("code");
            data = jsonObject.optString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
