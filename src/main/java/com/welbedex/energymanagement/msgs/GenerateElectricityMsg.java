/*
 * Turns a JSON generation response into chart data: line points in list, or one bar series inside
 * barEntryList, chosen by timeType. The constructor reads "code", stores "data" as errMsg when the
 * code is "1", and otherwise passes the "data" array to getData. timeType 2, 3 and 4 go to
 * parseBarChart1DataType; any other value goes to parseLineChart1Data. Both parsers gather one y
 * value per x into a map, sort the entries by x and convert them into chart entries.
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

public class GenerateElectricityMsg {

    public List<Entry> list;//折线图数据
    public List<List<BarEntry>> barEntryList;//柱状图总数据
    public String code;
    public String errMsg;
    /**
     * Values 2, 3 and 4 give bars, any other value gives a line; 4 also sets the empty-data
     * placeholder range.
     */
    private int timeType;
    private String time;

    public GenerateElectricityMsg(String responseData, int timeType, String time) {
        this.timeType = timeType;
        this.time = time;
        JSONObject jszObj = null;
        try {
            jszObj = new JSONObject(responseData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jszObj != null) {
            code = jszObj.optString("code");
            if (code.equals("1")) {
                errMsg = jszObj.optString("data");
            } else {
                JSONArray array = jszObj.optJSONArray("data");
                if (array != null) {
                    // Both lists exist before parsing, so the unused one stays empty rather than
                    // null; if data is not an array, both stay null.
                    list = new ArrayList<>();
                    barEntryList = new ArrayList<>();
                    getData(array);
                }
            }
        }
    }

    private void getData(JSONArray jsonArray) {
        if (jsonArray != null) {
            // 按年
            if (timeType == 4) {
                // If this throws, barEntryList keeps the empty list created in the constructor.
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
                // This call has no surrounding catch, so an exception from the line parser leaves
                // the constructor.
                list = parseLineChart1Data(jsonArray);
            }
        }
    }

    /**
     * 解析折线图的数据的样式
     */
    public List<Entry> parseLineChart1Data(JSONArray jsonArray) {

        // The pattern has no zone, so times are read in the device's default time zone.
        SimpleDateFormat sdf_ymdhms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Entry> dataList = new ArrayList<>();

        if (jsonArray.length() > 0) {

            // Only one map is used; because x is the key, two records with the same time keep the
            // last one's value.
            List<Map<Float, Object>> mList = new ArrayList<>();

            Map<Float, Object> data = new HashMap<>();
            mList.add(data);

            for (int i = 0; i < jsonArray.length(); i++) {
                try {

                    JSONObject object = jsonArray.getJSONObject(i);

                    Iterator it = object.keys();

                    // Defaults: y is "0.0" when no listed value key exists, and x is the current
                    // time in seconds when no time key exists.
                    String yValue = "0.0";
                    // Millisecond values are divided to whole seconds first; near 1.7e9 a float
                    // steps by 128, so x is a multiple of 128 seconds.
                    float xKey = new Date().getTime() / 1000;

                    while (it.hasNext()) {
                        // 获得key
                        String strKey = it.next().toString();
                        // If a record holds several of the listed value keys, whichever the key
                        // iterator returns last supplies y.
                        switch (strKey) {
                            case "time":
                                String timeStr = object.get(strKey).toString();
                                // An unparseable time jumps to the catch, so the whole record is
                                // skipped.
                                xKey = sdf_ymdhms.parse(timeStr).getTime() / 1000;
                                break;
                            case "PAC":
                            case "PACR":
                            case "PACS":
                            case "PACT":
                            case "IPV1":
                            case "IPV2":
                            case "IPV3":
                            case "VPV1":
                            case "VPV2":
                            case "VPV3":
                                yValue = object.get(strKey).toString();
                                break;
                        }
                    }

                    mList.get(0).put(xKey, yValue);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            List<List<Map.Entry<Float, Object>>> infoIdList = new ArrayList<>();
            //将key值放到集合中，然后进行排序
            for (int i = 0; i < mList.size(); i++) {

                List<Map.Entry<Float, Object>> infoId = new ArrayList<Map.Entry<Float, Object>>(mList.get(i).entrySet());

                //排序
                Collections.sort(infoId, (o1, o2) -> (o1.getKey()).compareTo(o2.getKey()));

                infoIdList.add(infoId);
            }

            for (int j = 0; j < infoIdList.size(); j++) {
                List<Map.Entry<Float, Object>> infoId = infoIdList.get(j);
                for (Map.Entry<Float, Object> id : infoId) {
                    // A non-numeric y throws NumberFormatException here, outside the per-record
                    // catch, and ends the whole parse.
                    Entry mLineDataSet = new Entry(id.getKey(), Float.valueOf(id.getValue().toString()));
                    dataList.add(mLineDataSet);
                }
            }
        }
        return dataList;

    }

    /**
     * type均为 柱形图数据的格式化
     */
    public List<List<BarEntry>> parseBarChart1DataType(JSONArray jsonArray) throws Exception {
        // The result always holds exactly one series, matching the single map, so index i1 below
        // lines up with it.
        List<List<BarEntry>> barEntryList = new ArrayList<>();
        List<BarEntry> entrys = new ArrayList<>();
        barEntryList.add(entrys);
        if (jsonArray.length() > 0) {
            List<Map<Float, Object>> mList = new ArrayList<>();

            Map<Float, Object> data = new HashMap<>();
            mList.add(data);

            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject object = jsonArray.getJSONObject(i);

                    Iterator it = object.keys();

                    String yValue = "0.0";
                    // A record without a time lands on x 1.
                    float xKey = 1f;
                    while (it.hasNext()) {
                        // 获得key
                        String strKey = it.next().toString();
                        switch (strKey) {
                            case "time":
                                String timeStr = object.get(strKey).toString();
                                // Only the last dash-separated part is used: a value ending in
                                // "-07" gives x 7, while "12" with no dash gives 12.
                                if (timeStr.contains("-")) {
                                    String[] strs = timeStr.split("-");
                                    xKey = Float.parseFloat(strs[strs.length - 1]);
                                } else {
                                    xKey = Float.parseFloat(timeStr);
                                }
                                break;
                            // Both spellings of the energy key are accepted.
                            case "energy":
                            case "Energy":
                                yValue = object.get(strKey).toString();
                                break;
                        }

                    }

                    // Records that share an x overwrite each other, so each bar holds the last
                    // value seen for that x.
                    mList.get(0).put(xKey, yValue);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            List<List<Map.Entry<Float, Object>>> infoIdList = new ArrayList<>();

            //将key值放到集合中，然后进行排序
            for (int i = 0; i < mList.size(); i++) {
                List<Map.Entry<Float, Object>> infoId = new ArrayList<Map.Entry<Float, Object>>(mList.get(i).entrySet());
                //排序
                Collections.sort(infoId, (o1, o2) -> (o1.getKey()).compareTo(o2.getKey()));
                infoIdList.add(infoId);
            }

            for (int i1 = 0; i1 < infoIdList.size(); i1++) {
                List<Map.Entry<Float, Object>> infoId = infoIdList.get(i1);
                List<BarEntry> mList1 = barEntryList.get(i1);
                for (Map.Entry<Float, Object> id : infoId) {
                    // A non-numeric y throws here, outside the per-record catch; getData catches
                    // it and keeps its previous list.
                    BarEntry bar = new BarEntry(id.getKey(), Float.valueOf(id.getValue().toString()));
                    mList1.add(bar);
                }
            }
        } else {
            // With no records, zero-height placeholder bars keep the axis populated.
            if (timeType == 4) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                String format = simpleDateFormat.format(new Date());
                List<BarEntry> list1 = barEntryList.get(0);
                // If the current year is Y, this adds x from Y-4 through Y, five bars in all; the
                // other types get x 1 through 6.
                for (int i = Integer.parseInt(format) - 4; i < Integer.parseInt(format) + 1; i++) {
                    BarEntry bar = new BarEntry(i, 0);
                    list1.add(bar);
                }
            } else {
                List<BarEntry> list1 = barEntryList.get(0);
                for (int i = 1; i < 7; i++) {
                    BarEntry bar = new BarEntry(i, 0);
                    list1.add(bar);
                }

            }

        }
        return barEntryList;
    }

}
