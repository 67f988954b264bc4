/*
 * Parses the devsDetailInfo reply into all.devs and tags the result with the request's id. Only
 * code "1" is treated as an error. Every other code, including "" when the key is missing, is read
 * as success, and the devices are taken from data.devs. Any parse failure is caught and leaves the
 * devices read so far.
 */
package com.welbedex.energymanagement.msgs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply of devsDetailInfo: the user's devices of one type. mDevsDetailInfoMsgId is the id the
 * request was made with, so that each screen takes only its own replies. Code "1" is an error,
 * with its text in errMsg.
 */
public class DevsDetailInfoMsg {

    public String code = "1";
    public String errMsg;
    public int mDevsDetailInfoMsgId;
    /**
     * Never null, so callers can read all.devs without a check.
     */
    public All all = new All();

    public DevsDetailInfoMsg(String json, int id) {
        // Set before parsing, so even a reply that cannot be parsed reaches the screen that asked
        // for it.
        mDevsDetailInfoMsgId = id;
        try {
            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optString("code");
            if ("1".equals(code)) {
                errMsg = jsonObject.optString("data");
            } else {
                JSONObject data = jsonObject.optJSONObject("data");
                // A missing data object or devs array gives an empty device list.
                JSONArray devs = data == null ? null : data.optJSONArray("devs");
                for (int i = 0; devs != null && i < devs.length(); i++) {
                    JSONObject item = devs.getJSONObject(i);
                    Dev dev = new Dev();
                    dev.devId = item.optString("devId");
                    dev.name = item.optString("name");
                    // Missing or non-numeric roomTemp becomes 0.
                    dev.roomTemp = item.optDouble("roomTemp", 0);
                    // optInt gives 0 when the key is missing, so a device with no online or onoff
                    // value reads as offline and off.
                    dev.online = item.optInt("online");
                    dev.onoff = item.optInt("onoff");
                    all.devs.add(dev);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class All {
        public List<Dev> devs = new ArrayList<>();
    }

    public static class Dev {
        public String devId;
        public String name;
        public double roomTemp;
        public int online;
        public int onoff;
        /** Kept on the phone only: the selected row, the trailing "add" entry, a unit logged in to the kit. */
        public boolean isSelected;
        public boolean isAddItem;
        public boolean isLogin;
    }
}
