/*
 * Parses the editAmmeter reply. errMsg takes the data text whatever the code is, so on success it
 * holds the server's success text.
 */
package com.welbedex.energymanagement.msgs;

import org.json.JSONObject;

/**
 * The reply of editAmmeter: code "0" on success, else errMsg is the server's text.
 */
public class ElectricMeterEditMsg {

    public String code = "1";
    public String errMsg;

    public ElectricMeterEditMsg(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optString("code");
            errMsg = jsonObject.optString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
