/*
 * Parses a JSON reply into three optional groups of electric-meter devices (all, online and
 * offline), each with a device count, a total and a device list. The constructor reads each group
 * that is present and hands its "devs" array to parsData, which builds one ElectricDevice per
 * element.
 */
package com.welbedex.energymanagement.msgs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaElectricMeterDetailInfoMsg {

    public String code;
    public String errMsg;

    public DevsDetailInfo all;
    public DevsDetailInfo online;
    public DevsDetailInfo offline;

    /**
     * Invalid JSON is only printed, which leaves all three groups null, so callers must null-check
     * each group.
     */
    public AreaElectricMeterDetailInfoMsg(String pack) {
        JSONObject object = null;
        try {
            object = new JSONObject(pack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (object != null) {
            JSONObject allObj = object.optJSONObject("all");
            JSONObject onlineObj = object.optJSONObject("online");
            JSONObject offlineObj = object.optJSONObject("offline");

            // A missing group stays null. A group that is present but lacks keys gets devsNum 0
            // and totalEle NaN, the org.json defaults for optInt and optDouble.
            if (allObj != null) {
                all = new DevsDetailInfo();
                all.devsNum = allObj.optInt("devsNum");
                all.totalEle = allObj.optDouble("totalEle");
                JSONArray array = allObj.optJSONArray("devs");
                all.devs = parsData(array);
            }
            if (onlineObj != null) {
                online = new DevsDetailInfo();
                online.devsNum = onlineObj.optInt("devsNum");
                online.totalEle = onlineObj.optDouble("totalEle");
                JSONArray array = onlineObj.optJSONArray("devs");
                online.devs = parsData(array);
            }
            if (offlineObj != null) {
                offline = new DevsDetailInfo();
                offline.devsNum = offlineObj.optInt("devsNum");
                offline.totalEle = offlineObj.optDouble("totalEle");
                JSONArray array = offlineObj.optJSONArray("devs");
                offline.devs = parsData(array);
            }
        }

    }

    /**
     * Returns a new list in array order. A null or missing array yields an empty list, never null,
     * so devs is non-null in every group that gets built.
     */
    private List<ElectricDevice> parsData(JSONArray array) {
        List<ElectricDevice> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                ElectricDevice bean = new ElectricDevice();
                bean.devType = object.optString("devType");
                bean.day_ele = object.optDouble("day_ele");
                bean.aType = object.optString("aType");
                bean.path = object.optString("path");
                bean.classify = object.optString("classify");
                bean.aType = object.optString("aType");
                bean.areaName = object.optString("areaName");
                bean.name = object.optString("name");
                // optInt truncates a fractional number, so an active_power of 12.7 becomes 12;
                // absent string keys become empty strings rather than null.
                bean.active_power = object.optInt("active_power");
                bean.online = object.optInt("online");
                bean.sn = object.optString("sn");
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Both holders are inner, not static, classes, so creating one outside this class needs an
     * enclosing instance.
     */
    public class DevsDetailInfo {
        public int devsNum;
        public double totalEle;
        public List<ElectricDevice> devs;

    }
    public class ElectricDevice{
        public String devType;
        public double day_ele;
        public String aType;
        public String path;
        public String classify;
        public String areaName;
        public String name;
        public int active_power;
        public int online;
        public String sn;
    }
}
