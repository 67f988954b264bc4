/*
 * Parses a JSON reply listing device timer entries into DataBean objects. The constructor reads
 * code: "1" puts the data text into errMsg, and any other value hands the data array to parsData,
 * which copies each element's fields one by one. If the body is not JSON, code, errMsg and data
 * all stay null.
 */
package com.welbedex.energymanagement.msgs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PanelTimingMsg {

    public String code;
    public String errMsg;
    public List<DataBean> data;

    public static class DataBean {
        public String devId;
        public String devType;
        public String timeValue;
        public String userId;
        public int loopType;
        public String loopValue;
        public String cKey;
        public String road;
        public String cValue;
        public long ctime;
        public int actNum;
        public int cid;
        public int status;
        /**
         * parsData does not read name or isTiming, so after parsing they are null and false.
         */
        public String name;
        public boolean isTiming;
    }

    public PanelTimingMsg(String result) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            code = jsonObject.optString("code");
            // Only "1" counts as failure here; an empty or missing code still parses data.
            if (code.equals("1")) {
                errMsg = jsonObject.optString("data");
            } else {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                data = parsData(jsonArray);

            }
        }
    }

    private List<DataBean> parsData(JSONArray jsonArray) {
        List<DataBean> list = new ArrayList<>();
        // A missing or non-array data field yields an empty list rather than null. Missing keys in
        // an element give empty strings or 0.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                DataBean bean = new DataBean();
                bean.devId = jsonObject.optString("devId");
                bean.devType = jsonObject.optString("devType");
                bean.timeValue = jsonObject.optString("timeValue");
                bean.userId = jsonObject.optString("userId");
                bean.loopType = jsonObject.optInt("loopType");
                bean.loopValue = jsonObject.optString("loopValue");
                bean.cKey = jsonObject.optString("cKey");
                bean.road = jsonObject.optString("road");
                bean.cValue = jsonObject.optString("cValue");
                bean.ctime = jsonObject.optLong("ctime");
                bean.actNum = jsonObject.optInt("actNum");
                bean.cid = jsonObject.optInt("cid");
                bean.status = jsonObject.optInt("status");
                list.add(bean);
            }
        }
        return list;
    }

}
