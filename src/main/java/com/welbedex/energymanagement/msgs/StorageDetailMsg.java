/*
 * Parses a JSON reply about energy storage into a three-level tree: storage entries, their battery
 * groups from battery_g, and each group's battery strings from battery_s. The constructor does all
 * the work: code "1" puts the data text in errMsg, and any other code walks the data array. list
 * stays null when the body is not JSON, when the reply is an error, or when data is not an array.
 */
package com.welbedex.energymanagement.msgs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StorageDetailMsg {

    public String code;
    public String errMsg;
    public List<StorageDetailBean> list;

    /**
     * These are inner (non-static) classes, so they can only be created through a StorageDetailMsg
     * instance, as the constructor does.
     */
    public class StorageDetailBean {
        public double temp_min;
        public double voltage_diff;
        public double voltage_min;
        public double voltage_max;
        public double voltage_all;
        public double current;
        public double soc;
        public double soh;
        public double temp_max;
        public List<BatteryG> batteryGList;
    }

    public class BatteryG {
        public String group_name;
        public double voltage;
        public List<BatteryS> batterySList;
    }

    public class BatteryS {
        public String string_name;
        public double voltage;
    }

    public StorageDetailMsg(String result) {
        JSONObject jsonObject = null;
        JSONArray jsonArray = null;
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            code = jsonObject.optString("code");
            if (code.equals("1")) {
                errMsg = jsonObject.optString("data");
            } else {
                jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray != null) {
                    list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        // Non-object elements are skipped, so list can be shorter than the data
                        // array.
                        if (object == null)
                            continue;
                        StorageDetailBean bean = new StorageDetailBean();
                        // The bean is added before its fields are filled, so an entry with no
                        // battery groups is still kept. optDouble gives NaN for a missing or
                        // non-numeric key.
                        list.add(bean);
                        bean.current = object.optDouble("current");
                        bean.temp_min = object.optDouble("temp_min");
                        bean.voltage_min = object.optDouble("voltage_min");
                        bean.voltage_all = object.optDouble("voltage_all");
                        bean.soc = object.optDouble("soc");
                        bean.voltage_diff = object.optDouble("voltage_diff");
                        bean.voltage_max = object.optDouble("voltage_max");
                        bean.soh = object.optDouble("soh");
                        bean.temp_max = object.optDouble("temp_max");
                        // batteryGList is always set, and is empty when battery_g is missing or
                        // empty. batterySList, by contrast, stays null for a group with no
                        // battery_s entries.
                        bean.batteryGList = new ArrayList<>();
                        JSONArray array = object.optJSONArray("battery_g");
                        if (array == null || array.length() == 0) {
                            continue;
                        }

                        for (int j = 0; j < array.length(); j++) {
                            JSONObject json = array.optJSONObject(j);
                            BatteryG batteryG = new BatteryG();
                            bean.batteryGList.add(batteryG);
                            batteryG.group_name = json.optString("group_name");
                            batteryG.voltage = json.optDouble("voltage");
                            JSONArray jarray = json.optJSONArray("battery_s");
                            if (jarray == null || jarray.length() == 0) {
                                continue;
                            }
                            batteryG.batterySList = new ArrayList<>();
                            // Strings are added in the order of the battery_s array, after the
                            // group itself is already in batteryGList.
                            for (int k = 0; k < jarray.length(); k++) {
                                BatteryS batteryS = new BatteryS();
                                JSONObject jobject = jarray.optJSONObject(k);
                                batteryS.string_name = jobject.optString("string_name");
                                batteryS.voltage = jobject.optDouble("voltage");
                                batteryG.batterySList.add(batteryS);
                            }
                        }
                    }
                }
            }
        }
    }
}
