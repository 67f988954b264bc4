/*
 * Parses one JSON reply about a meter's running data into line-chart series, for the single series
 * group the caller picks with item. The constructor does all the work. It reads code and keeps the
 * error text when code is "1". Otherwise it takes one branch of a switch on item and passes each
 * matching JSON object to MyUtils.parseLineChart1Data2, storing the resulting Entry lists by phase
 * or line name. Only the map for the chosen group can be filled, and every other map stays empty,
 * so callers should read the map that matches the item they passed.
 */
package com.welbedex.energymanagement.msgs;

import com.github.mikephil.charting.data.Entry;
import com.welbedex.energymanagement.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MeterRunningDataMsg {
    /** "1" (failed) until a reply is read, so a body that is not JSON counts as failed. */
    public String code = "1";
    /**
     * Set only when code is "1", from the reply's "data" field read as a string; otherwise it
     * stays null.
     */
    public String erroMsg;
    //有功电能
    public Map<String, ArrayList<Entry>> eleAllList = new HashMap<>();
    //电压
    public Map<String, ArrayList<Entry>> voltageList = new HashMap<>();
    //线电压
    public Map<String, ArrayList<Entry>> line_voltage_list = new HashMap<>();
    //电流
    public Map<String, ArrayList<Entry>> currenList = new HashMap<>();
    //功率因数
    public Map<String, ArrayList<Entry>> power_factor_list = new HashMap<>();
    //ABC相有功功率
    public Map<String, ArrayList<Entry>> active_power_list = new HashMap<>();
    //ABC相无功功率
    public Map<String, ArrayList<Entry>> reactive_power_list = new HashMap<>();
    //总有功功率
    public Map<String, ArrayList<Entry>> all_active_power_list = new HashMap<>();
    //总无功功率
    public Map<String, ArrayList<Entry>> all_reactive_power_list = new HashMap<>();
    //总正向有功电能
    public Map<String, ArrayList<Entry>> active_ele_list = new HashMap<>();
    //总反向有功电能
    public Map<String, ArrayList<Entry>> ractive_ele_list = new HashMap<>();

    /**
     * item picks the series group, 0 to 10; any other value leaves every map empty. If json does
     * not parse, code stays "1" and erroMsg null.
     */
    public MeterRunningDataMsg(String json, int item) {
        JSONObject jsonObject = null;
        try {
            // If the body is not JSON the exception is printed and the null check below returns at
            // once, leaving every map empty.
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        // optString gives "" when the reply has no code field, so such a reply is not treated as
        // an error and goes on to the data branch.
        code = jsonObject.optString("code");
        if (code.equals("1")) {
            // In an error reply, "data" carries the message text rather than an object, so it is
            // read with optString.
            erroMsg = jsonObject.optString("data");
        } else {
            // If data is missing or not an object, parsing stops with all maps empty, while code
            // still holds whatever the reply sent.
            JSONObject dataJson = jsonObject.optJSONObject("data");
            if (dataJson == null) {
                return;
            }

            // Only the case that matches item reads dataJson, so keys for other groups in the same
            // reply are ignored.
            switch (item) {
                case 0://总有功电能
                    JSONObject eleAllJson = dataJson.optJSONObject("energy");
                    if (eleAllJson != null) {
                        // Groups with a single series (0, 4, 7, 8, 9 and 10) store their one list
                        // under the key "data".
                        ArrayList<Entry> energylist = MyUtils.parseLineChart1Data2(new ArrayList<Entry>(), eleAllJson);
                        eleAllList.put("data", energylist);
                    }
                    break;
                case 1://电压
                    // Each phase is optional on its own. If the reply has UA and UC but no UB,
                    // voltageList ends up with just those two keys, so readers must check that a
                    // key exists before using it.
                    JSONObject uaJson = dataJson.optJSONObject("UA");
                    if (uaJson != null) {
                        ArrayList<Entry> ualist = new ArrayList<>();
                        // The list stored is the one passed in here; the call's return value is
                        // not kept in these multi-phase cases.
                        MyUtils.parseLineChart1Data2(ualist, uaJson);
                        voltageList.put("UA", ualist);
                    }

                    JSONObject ubJson = dataJson.optJSONObject("UB");
                    if (ubJson != null) {
                        ArrayList<Entry> ublist = new ArrayList<>();
                        MyUtils.parseLineChart1Data2(ublist, ubJson);
                        voltageList.put("UB", ublist);
                    }
                    JSONObject ucJson = dataJson.optJSONObject("UC");
                    if (ucJson != null) {
                        ArrayList<Entry> uclist = new ArrayList<>();
                        MyUtils.parseLineChart1Data2(uclist, ucJson);
                        voltageList.put("UC", uclist);
                    }
                    break;
                case 2://线电压
                    // The JSON keys are mixed case (Uca, Uab, Ubc), but the map keys are upper
                    // case (UCA, UAB, UBC), so lookups must use the upper-case form.
                    JSONObject ucaJson = dataJson.optJSONObject("Uca");
                    if (ucaJson != null) {
                        ArrayList<Entry> ucalist = new ArrayList<>();
                        MyUtils.parseLineChart1Data2(ucalist, ucaJson);
                        line_voltage_list.put("UCA", ucalist);
                    }

                    JSONObject uabJson = dataJson.optJSONObject("Uab");
                    if (uabJson != null) {
                        ArrayList<Entry> uablist = new ArrayList<>();
                        MyUtils.parseLineChart1Data2(uablist, uabJson);
                        line_voltage_list.put("UAB", uablist);
                    }
                    JSONObject ubcJson = dataJson.optJSONObject("Ubc");
                    if (ubcJson != null) {
                        ArrayList<Entry> ubclist = new ArrayList<>();
                        MyUtils.parseLineChart1Data2(ubclist, ubcJson);
                        line_voltage_list.put("UBC", ubclist);
                    }
                    break;
                case 3://电流
                    // Current keys are stored under the same names they have in the JSON: IA, IB
                    // and IC.
                    JSONObject iaJson = dataJson.optJSONObject("IA");
                    if (iaJson != null) {
                        ArrayList<Entry> ialist = new ArrayList<>();
                        MyUtils.parseLineChart1Data2(ialist, iaJson);
                        currenList.put("IA", ialist);
                    }

                    JSONObject ibJson = dataJson.optJSONObject("IB");
                    if (ibJson != null) {
                        ArrayList<Entry> iblist = new ArrayList<>();
                        MyUtils.parseLineChart1Data2(iblist, ibJson);
                        currenList.put("IB", iblist);
                    }

                    JSONObject icJson = dataJson.optJSONObject("IC");
                    if (icJson != null) {
                        ArrayList<Entry> iclist = new ArrayList<>();
                        MyUtils.parseLineChart1Data2(iclist, icJson);
                        currenList.put("IC", iclist);
                    }
                    break;
                case 4://功率因数
                    JSONObject pfJson = dataJson.optJSONObject("PF");
                    if (pfJson != null) {
                        ArrayList<Entry> pflist = new ArrayList<>();
                        // Here the list returned by the call replaces the one passed in, and that
                        // returned list is what gets stored.
                        pflist = MyUtils.parseLineChart1Data2(pflist, pfJson);
                        power_factor_list.put("data", pflist);
                    }
                    break;
                case 5://ABC相有功功率
                    // Per-phase active power uses the JSON keys PA, PB and PC unchanged as map
                    // keys.
                    JSONObject paJson = dataJson.optJSONObject("PA");
                    if (paJson != null) {
                        ArrayList<Entry> palist = new ArrayList<>();
                        MyUtils.parseLineChart1Data2(palist, paJson);
                        active_power_list.put("PA", palist);
                    }
                    JSONObject pbJson = dataJson.optJSONObject("PB");
                    if (pbJson != null) {
                        ArrayList<Entry> pblist = new ArrayList<>();
                        MyUtils.parseLineChart1Data2(pblist, pbJson);
                        active_power_list.put("PB", pblist);
                    }
                    JSONObject pcJson = dataJson.optJSONObject("PC");
                    if (pcJson != null) {
                        ArrayList<Entry> pclist = new ArrayList<>();
                        MyUtils.parseLineChart1Data2(pclist, pcJson);
                        active_power_list.put("PC", pclist);
                    }
                    break;
                case 6://ABC相无功功率
                    // Per-phase reactive power uses the JSON keys QA, QB and QC unchanged as map
                    // keys.
                    JSONObject qaJson = dataJson.optJSONObject("QA");
                    if (qaJson != null) {
                        ArrayList<Entry> qalist = new ArrayList<>();
                        MyUtils.parseLineChart1Data2(qalist, qaJson);
                        reactive_power_list.put("QA", qalist);
                    }
                    JSONObject qbJson = dataJson.optJSONObject("QB");
                    if (qbJson != null) {
                        ArrayList<Entry> qblist = new ArrayList<>();
                        MyUtils.parseLineChart1Data2(qblist, qbJson);
                        reactive_power_list.put("QB", qblist);
                    }
                    JSONObject qcJson = dataJson.optJSONObject("QC");
                    if (qcJson != null) {
                        ArrayList<Entry> qclist = new ArrayList<>();
                        MyUtils.parseLineChart1Data2(qclist, qcJson);
                        reactive_power_list.put("QC", qclist);
                    }
                    break;
                case 7://总有功功率
                    // Total active power is read from the single-letter key "P", and total
                    // reactive power is read from "Q" in the next case.
                    JSONObject allApJson = dataJson.optJSONObject("P");
                    if (allApJson != null) {
                        ArrayList<Entry> plist = new ArrayList<>();
                        plist = MyUtils.parseLineChart1Data2(plist, allApJson);
                        all_active_power_list.put("data", plist);
                    }
                    break;
                case 8://总无功功率
                    JSONObject allRpJson = dataJson.optJSONObject("Q");
                    if (allRpJson != null) {
                        ArrayList<Entry> qlist = new ArrayList<>();
                        qlist = MyUtils.parseLineChart1Data2(qlist, allRpJson);
                        all_reactive_power_list.put("data", qlist);
                    }
                    break;
                case 9://总正向有功电能
                    // Forward energy comes from "active_energy" and reverse energy from
                    // "reactive_energy", and each is stored under "data".
                    JSONObject acEleJson = dataJson.optJSONObject("active_energy");
                    if (acEleJson != null) {
                        ArrayList<Entry> acEleList = MyUtils.parseLineChart1Data2(new ArrayList<Entry>(), acEleJson);
                        active_ele_list.put("data", acEleList);
                    }
                    break;
                case 10://总反向有功电能
                    JSONObject racEleJson = dataJson.optJSONObject("reactive_energy");
                    if (racEleJson != null) {
                        ArrayList<Entry> racEleList = new ArrayList<>();
                        racEleList = MyUtils.parseLineChart1Data2(racEleList, racEleJson);
                        ractive_ele_list.put("data", racEleList);
                    }
                    break;
            }
        }
    }
}
