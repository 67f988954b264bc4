/*
 * Parses the deleteDevTiming reply into code and datamsg. code stays "1" only when the text is not
 * valid JSON, and missing keys give "".
 */
package com.welbedex.energymanagement.msgs;

import org.json.JSONObject;

/**
 * The reply of deleteDevTiming: code "0" on success; datamsg is the server's text either way.
 */
public class deleteTimingMsg {

    public String code = "1";
    public String datamsg;

    public deleteTimingMsg(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optString("code");
            datamsg = jsonObject.optString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
