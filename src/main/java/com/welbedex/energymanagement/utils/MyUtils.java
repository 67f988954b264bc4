/*
 * Parsing helpers: a check code for a collector serial, and a day's time series turned into chart
 * points.
 */
package com.welbedex.energymanagement.utils;

import com.github.mikephil.charting.data.Entry;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Helpers shared by the screens.
 */
public class MyUtils {

    /**
     * The check code of a collector serial: six upper-case hex digits taken from a rolling
     * sum over the serial's characters.
     */
    public static String getDatalogCode(String sn) {
        long sum = 7;
        for (char c : sn.trim().toUpperCase().toCharArray()) {
            // Works on the trimmed, upper-cased characters; for "A" the sum is (7*31 + 65) %
            // 16777213 = 282, formatted as 00011A.
            sum = (sum * 31 + c) % 16777213L;
        }
        // The modulus keeps sum below 0x1000000, so the result is always six digits.
        return String.format("%06X", sum);
    }

    /**
     * Adds one point per key of a day's series {"yyyy-MM-dd HH:mm:ss": value, ...} to the list, in
     * time order, with x in epoch seconds, and returns the list. Keys that are no time are skipped.
     */
    public static ArrayList<Entry> parseLineChart1Data2(ArrayList<Entry> list, JSONObject series) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TreeMap<Long, Double> points = new TreeMap<>();
        for (Iterator<String> keys = series.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                // Keys are read in the default time zone and cut to seconds. The TreeMap sorts
                // them, and optDouble gives NaN for a non-numeric value.
                points.put(format.parse(key).getTime() / 1000, series.optDouble(key));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        for (Map.Entry<Long, Double> point : points.entrySet()) {
            list.add(new Entry(point.getKey(), point.getValue().floatValue()));
        }
        return list;
    }
}
