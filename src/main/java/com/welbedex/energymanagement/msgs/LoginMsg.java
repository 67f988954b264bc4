/*
 * Parses the login reply and, on code "0", stores the user's ids in static fields that the whole
 * app reads.
 */
package com.welbedex.energymanagement.msgs;

import org.json.JSONObject;

/**
 * The reply of login. On success it sets the static uniqueId and userId of the logged-in user,
 * which the screens read.
 */
public class LoginMsg {

    /**
     * Static, so each successful login overwrites the previous user's ids. A failed login leaves
     * them unchanged.
     */
    public static String uniqueId;
    public static String userId;

    public String code = "1";
    public String errMsg;

    public LoginMsg(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optString("code");
            if ("0".equals(code)) {
                // Throws when data is missing or not an object; the catch then leaves the static
                // ids unchanged even though code is "0".
                JSONObject data = jsonObject.getJSONObject("data");
                uniqueId = data.optString("uniqueId");
                userId = data.optString("userId");
            } else {
                errMsg = jsonObject.optString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
