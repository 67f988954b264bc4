/*
 * Parses the editDatalogAlias reply and keeps only its code, which stays "1" only when the text is
 * not valid JSON.
 */
package com.welbedex.energymanagement.msgs;

import org.json.JSONObject;

/**
 * The reply of editDatalogAlias: code "0" on success.
 */
public class EditDatalogAliasMsg {

    public String code = "1";

    public EditDatalogAliasMsg(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optString("code");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
