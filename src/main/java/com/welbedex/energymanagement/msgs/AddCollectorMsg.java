/*
 * Parses the addCollector reply and keeps only its code. It stays "1" only when the text is not
 * valid JSON; a reply with no code key gives "".
 */
package com.welbedex.energymanagement.msgs;

import org.json.JSONObject;

/**
 * The reply of addCollector: code "0" on success.
 */
public class AddCollectorMsg {

    public String code = "1";

    public AddCollectorMsg(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optString("code");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
