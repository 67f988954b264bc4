/*
 * Takes the reply's data value as a boolean into exist. Malformed JSON or a missing data key
 * leaves exist false.
 */
package com.welbedex.energymanagement.msgs;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNameExistMsg {

    public boolean exist;

    public UserNameExistMsg(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            exist = jsonObject.optBoolean("data");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
