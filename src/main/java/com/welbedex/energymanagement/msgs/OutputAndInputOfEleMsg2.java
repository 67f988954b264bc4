/*
 * Turns a JSON reply about PV output and grid power into chart data for one time span. The
 * constructor reads code, then either the error text or the totals pv, grid and cost. It then
 * passes the pvInfo array to getData, which uses bar parsing when timeType is 2, 3 or 4 and line
 * parsing for any other value. Both parsers work the same way: each array item gives an x from its
 * time text and a y from a power or energy field, the pairs are gathered in a map keyed by x,
 * sorted by x and turned into chart entries. An empty array yields zero-valued placeholder
 * entries.
 */
package com.welbedex.energymanagement.msgs;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutputAndInputOfEleMsg2 {
    /**
     * 数据类型
     */
    private int timeType;
    /**
     * 内容
     */
    public String errMsg;
    /**
     * PV总功率
     */
    public double pv;
    /**
     * Grid上网功率
     */
    public double grid;
    /**
     * Like pv and grid, this is read with optDouble, so it is NaN when the field is absent or not
     * numeric.
     */
    public double cost;
    /**
     * 数据返回码
     */
    public String code;
    //按月按年显示
    public List<List<BarEntry>> barEntryList;

    //日
    public List<Entry> list;


    /**
     * code stays null if json does not parse, and list and barEntryList stay null unless the reply
     * has a pvInfo array.
     */
    public OutputAndInputOfEleMsg2(String json, int timeType, String type) {
        this.timeType = timeType;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        code = jsonObject.optString("code");
        if (code.equals("1")) {
            // In an error reply, "data" is read as a string holding the message.
            errMsg = jsonObject.optString("data");
        } else {
            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
            if (jsonObject1 == null) {
                return;
            }
            pv = jsonObject1.optDouble("pv");
            grid = jsonObject1.optDouble("grid");
            cost = jsonObject1.optDouble("cost");
            JSONArray jsonArray = jsonObject1.optJSONArray("pvInfo");
            if (jsonArray == null) {
                return;
            }
            // Both collections are created before parsing, so an exception inside getData leaves
            // them empty rather than null.
            list = new ArrayList<>();
            barEntryList = new ArrayList<>();
            getData(jsonArray);
        }
    }
    private void getData(JSONArray jsonArray) {
        if (jsonArray != null) {
            // timeType 4, 3 and 2 all produce bar entries in barEntryList, while list stays empty
            // for them.
            if (timeType == 4) {
                try {
                    barEntryList = parseBarChart1DataType(jsonArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (timeType == 3) {
                try {
                    barEntryList = parseBarChart1DataType(jsonArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (timeType == 2) {
                try {
                    barEntryList = parseBarChart1DataType(jsonArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    list = parseLineChartDataType(jsonArray);
                    // Padding happens only after a successful parse that found nothing, for
                    // example an empty pvInfo array, and gives six zero points at x 1 to 6.
                    if (list.size() == 0) {
                        for (int i = 1; i < 7; i++) {
                            Entry entry = new Entry(i, 0);
                            list.add(entry);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Builds line entries with x taken from each item's time and y from its Power or power field.
     * Items that fail on their own are skipped. A y value that is not numeric throws out of this
     * method to getData's catch.
     */
    private List<Entry> parseLineChartDataType(JSONArray jsonArray) throws Exception {
        List<Entry> newEntryList = new ArrayList<>();
        if (jsonArray.length() > 0) {
            // mList only ever holds this one map, so the loops over mList below run exactly once.
            List<Map<Float, Object>> mList = new ArrayList<>();
            Map<Float, Object> data = new HashMap<>();
            mList.add(data);

            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    jsonObject = jsonArray.getJSONObject(i);

                    Iterator it = jsonObject.keys();
                    // These defaults place an item with no time field at x 1, and give an item
                    // with no power field a y of 0.
                    float xKey = 1;
                    String yValue = "0.0";

                    while (it.hasNext()) {
                        String strKey = it.next().toString();
                        //  实时功率
                        switch (strKey) {
                            case "time":
                                String s = jsonObject.get(strKey).toString();
                                if (s.contains("-")) {
                                    String[] strs = s.split("-");
                                    String str = strs[strs.length - 1];
                                    // Only the last two characters of the last dash-separated part
                                    // are used; for example "a-b-0714" gives the part "0714" and x
                                    // 14. A part shorter than two characters throws, and that item
                                    // is skipped.
                                    xKey = Float.parseFloat(str.substring(str.length() - 2));
                                } else {
                                    xKey = Float.parseFloat(s);
                                }
                                break;
                            case "Power":
                            case "power":
                                yValue = jsonObject.get(strKey).toString();
                                break;
                        }

                    }
                    // The map is keyed by x, so a later item with the same x overwrites an earlier
                    // one.
                    mList.get(0).put(xKey, yValue);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


            List<List<Map.Entry<Float, Object>>> infoIdList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                List<Map.Entry<Float, Object>> infoId = new ArrayList<>(mList.get(i).entrySet());
                // The HashMap has no order, so the entries are sorted by ascending x to give the
                // chart points in time order.
                Collections.sort(infoId, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));
                infoIdList.add(infoId);
            }

            for (int v = 0; v < infoIdList.size(); v++) {
                List<Map.Entry<Float, Object>> infoId = infoIdList.get(v);
                for (int k = 0, l = infoId.size(); k < l; k++) {
                    Map.Entry<Float, Object> kv = infoId.get(k);
                    // This conversion is outside the per-item try, so one non-numeric y aborts the
                    // whole parse.
                    Entry entry = new Entry(kv.getKey(), (Float.valueOf(kv.getValue().toString())));
                    newEntryList.add(entry);
                }
            }
        }
        return newEntryList;
    }

    /**
     * Builds bar entries in the first inner list, with x from the time field and y from energy or
     * Energy, following the same collect, sort and convert steps as the line parser.
     */
    private List<List<BarEntry>> parseBarChart1DataType(JSONArray jsonArray) throws Exception {
        List<List<BarEntry>> newBarEntryList = new ArrayList<>();
        // One inner list is added up front so that index 0 exists both for the filling loop and
        // for the empty-array padding.
        newBarEntryList.add(new ArrayList<>());
        if (jsonArray.length() > 0) {
            List<Map<Float, Object>> mList = new ArrayList<>();
            Map<Float, Object> data = new HashMap<>();
            mList.add(data);

            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    jsonObject = jsonArray.getJSONObject(i);

                    Iterator it = jsonObject.keys();
                    float xKey = 1;
                    String yValue = "0.0";

                    while (it.hasNext()) {
                        String strKey = it.next().toString();
                        switch (strKey) {
                            case "time":
                                String s = jsonObject.get(strKey).toString();
                                if (s.contains("-")) {
                                    String[] strs = s.split("-");
                                    // Unlike the line parser, the whole last dash-separated part
                                    // is parsed, so "x-07" gives x 7.
                                    xKey = Float.parseFloat(strs[strs.length - 1]);
                                } else {
                                    xKey = Float.parseFloat(s);
                                }
                                break;
                            case "energy":
                            case "Energy":
                                yValue = jsonObject.get(strKey).toString();
                                break;
                        }

                    }
                    // Duplicate x values overwrite here too, so the last item with a given x wins.
                    mList.get(0).put(xKey, yValue);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            List<List<Map.Entry<Float, Object>>> list1 = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                List<Map.Entry<Float, Object>> infoId = new ArrayList<>(mList.get(i).entrySet());
                Collections.sort(infoId, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));
                list1.add(infoId);
            }


            for (int v = 0; v < list1.size(); v++) {
                List<Map.Entry<Float, Object>> infoId = list1.get(v);
                List<BarEntry> newBarEntryList2 = newBarEntryList.get(v);
                for (int k = 0, l = infoId.size(); k < l; k++) {
                    Map.Entry<Float, Object> kv = infoId.get(k);
                    BarEntry entry = new BarEntry(kv.getKey(), (Float.valueOf(kv.getValue().toString())));
                    newBarEntryList2.add(entry);
                }
            }
        } else {
            if (timeType == 4) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                String string = simpleDateFormat.format(new Date());
                List<BarEntry> newBarEntryList2 = newBarEntryList.get(0);
                // With no data for the yearly view, this adds five zero bars for the current year
                // and the four before it: for year Y, x runs from Y-4 to Y.
                for (int i = Integer.parseInt(string) - 4; i < Integer.parseInt(string) + 1; i++) {
                    BarEntry entry = new BarEntry(i, 0);
                    newBarEntryList2.add(entry);
                }
            } else {
                List<BarEntry> newBarEntryList2 = newBarEntryList.get(0);
                // For the other bar views, an empty array gives six zero bars at x 1 to 6.
                for (int i = 1; i < 7; i++) {
                    BarEntry entry = new BarEntry(i, 0);
                    newBarEntryList2.add(entry);
                }
            }
        }
        return newBarEntryList;
    }
}
