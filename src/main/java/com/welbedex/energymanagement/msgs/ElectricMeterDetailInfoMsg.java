/*
 * Parses a JSON response string into a status code and either an error text or three device
 * summaries: all, online and offline. The constructor reads "code". When it is "1", the "data"
 * string becomes errMsg; otherwise "data" is read as an object. Each of its three sub-objects
 * fills a DevsDetailInfo with a count, a total and a device list built by parsData. Invalid JSON
 * leaves every field null after the stack trace is printed, and an absent sub-object leaves its
 * field null.
 */
package com.welbedex.energymanagement.msgs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElectricMeterDetailInfoMsg {

    public String code;
    public String errMsg;
    public DevsDetailInfo all;
    public DevsDetailInfo online;
    public DevsDetailInfo offline;

    public ElectricMeterDetailInfoMsg(String responseData) {
        JSONObject jszObj = null;
        try {
            // A parse failure is only printed, so callers must check code for null rather than
            // expect an exception.
            jszObj = new JSONObject(responseData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jszObj != null) {
            code = jszObj.optString("code");
            // "1" marks an error whose data is a message; any other value, including "" from a
            // missing code, takes the success path.
            if(code.equals("1")){
                errMsg = jszObj.optString("data");
            }else {
                JSONObject data = jszObj.optJSONObject("data");
                if(data!=null){
                    JSONObject all = data.optJSONObject("all");
                    JSONObject online = data.optJSONObject("online");
                    JSONObject offline = data.optJSONObject("offline");
                    if(all != null){
                        this.all = new DevsDetailInfo();
                        // opt getters fall back to 0 for a missing int and NaN for a missing
                        // double.
                        this.all.devsNum = all.optInt("devsNum");
                        this.all.totalEle = all.optDouble("totalEle");
                        JSONArray devs = all.optJSONArray("devs");
                        this.all.devs = parsData(devs);
                    }
                    if(online != null){
                        this.online = new DevsDetailInfo();
                        this.online.devsNum = online.optInt("devsNum");
                        this.online.totalEle = online.optDouble("totalEle");
                        JSONArray devs = online.optJSONArray("devs");
                        this.online.devs = parsData(devs);
                    }
                    if(offline != null){
                        this.offline = new DevsDetailInfo();
                        this.offline.devsNum = offline.optInt("devsNum");
                        this.offline.totalEle = offline.optDouble("totalEle");
                        JSONArray devs = offline.optJSONArray("devs");
                        this.offline.devs = parsData(devs);
                    }

                }
            }
        }
    }

    /**
     * Builds one ElectricDevice per array element, in array order; a null array yields an empty
     * list, so devs is non-null whenever its group exists.
     */
    private List<ElectricDevice> parsData(JSONArray devs){
        List<ElectricDevice> electricDevices = new ArrayList<>();
        ElectricDevice electricDevice;
        if(devs != null){
            for (int i = 0; i < devs.length(); i++) {
                JSONObject obj = devs.optJSONObject(i);
                electricDevice = new ElectricDevice();
                electricDevice.devType = obj.optString("devType");
                electricDevice.day_ele = obj.optDouble("day_ele");
                electricDevice.aType = obj.optString("aType");
                electricDevice.path = obj.optString("path");
                electricDevice.classify = obj.optString("classify");
                electricDevice.aType = obj.optString("aType");
                electricDevice.areaName = obj.optString("areaName");
                electricDevice.name = obj.optString("name");
                electricDevice.active_power = obj.optInt("active_power");
                electricDevice.online = obj.optInt("online");
                electricDevice.sn = obj.optString("sn");
                electricDevice.all_ele = obj.optDouble("all_ele");
                electricDevices.add(electricDevice);
            }
        }
        return electricDevices;
    }

    /**
     * Count and total come straight from the server and are not recomputed from devs.
     */
    public class DevsDetailInfo {

        public int devsNum;
        public double totalEle;
        public List<ElectricDevice> devs;

    }

    /**
     * One device row; absent string keys become "", absent ints 0 and absent doubles NaN.
     */
    public class ElectricDevice {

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
        public double all_ele;

    }
}
