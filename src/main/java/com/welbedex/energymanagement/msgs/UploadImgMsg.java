/*
 * Reads the code and data strings from an upload reply. On any parse failure the defaults "1" and
 * "false" are kept and the error is only logged.
 */
package com.welbedex.energymanagement.msgs;

import org.json.JSONObject;

public class UploadImgMsg {

    public String code = "1";
    public String data = "false";

    public UploadImgMsg(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optString("code");
            data = jsonObject.optString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
