/*
 * Parses the areaInfo reply. A code of "0" fills list from the data array, and any other code puts
 * the data text in errMsg. Text that is not valid JSON leaves code at "1" and list empty.
 */
package com.welbedex.energymanagement.msgs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply of areaInfo: the user's areas, data:[{name, path}]; on code "1" errMsg is the server's text.
 */
public class AreaInfoMsg {

    public String code = "1";
    public String errMsg;
    /**
     * Never null; it stays empty when there are no areas or on error.
     */
    public List<AreaInfo> list = new ArrayList<>();

    public AreaInfoMsg(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optString("code");
            if ("0".equals(code)) {
                JSONArray data = jsonObject.optJSONArray("data");
                // A missing or non-array data gives an empty list rather than an error.
                for (int i = 0; data != null && i < data.length(); i++) {
                    // Throws if an entry is not an object; the catch then keeps the areas added
                    // before it.
                    JSONObject obj = data.getJSONObject(i);
                    AreaInfo info = new AreaInfo();
                    info.name = obj.optString("name");
                    info.path = obj.optString("path");
                    list.add(info);
                }
            } else {
                errMsg = jsonObject.optString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class AreaInfo {
        public String name;
        public String path;
    }
}
