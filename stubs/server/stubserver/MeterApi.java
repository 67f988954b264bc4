package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Part of the server stand-in (see StubServer): areas and electric meters. Table "areas" holds
 * {name, path, uniqueId}; table "meters" holds {sn, uniqueId, path, name, aType, classify,
 * online, devType, readings:[{time "yyyy-MM-dd HH:mm:ss", energy, UA, ..., P, Q, ...}]}.
 * Totals, today's energy and the day series are computed from the readings.
 */
public class MeterApi {

    /** The reading keys of each metric that getAmmeterRunData is asked for (item 0..10). */
    static final String[][] ITEM_KEYS = {
            {"energy"}, {"UA", "UB", "UC"}, {"Uca", "Uab", "Ubc"}, {"IA", "IB", "IC"}, {"PF"},
            {"PA", "PB", "PC"}, {"QA", "QB", "QC"}, {"P"}, {"Q"}, {"active_energy"}, {"reactive_energy"}};

    /** Metrics that count up: their day series is what was used since the day began. */
    static boolean isCounter(String key) {
        return key.equals("energy") || key.endsWith("_energy");
    }

    static void register(StubServer server) {
        server.route("areaInfo", p -> {
            JsonArray areas = new JsonArray();
            for (JsonObject area : server.find("areas", "uniqueId", StubServer.need(p, "uniqueId"))) {
                JsonObject row = new JsonObject();
                row.add("name", area.get("name"));
                row.add("path", area.get("path"));
                areas.add(row);
            }
            return areas;
        });
        server.route("electricMeterDetailInfo", p ->
                groups(server, server.find("meters", "uniqueId", StubServer.need(p, "uniqueId"))));
        server.route("areaEleMeterDetailInfo", p -> {
            String path = StubServer.need(p, "path");
            List<JsonObject> meters = new ArrayList<>();
            for (JsonObject meter : server.find("meters", "uniqueId", StubServer.need(p, "uniqueId"))) {
                if (path.equals(text(meter, "path"))) meters.add(meter);
            }
            return groups(server, meters);
        });
        server.route("editAmmeter", p -> {
            JsonObject meter = server.one("meters", "sn", StubServer.need(p, "sn"), "电表不存在");
            String name = StubServer.need(p, "name");
            String path = p.getOrDefault("path", "");
            if (!path.isEmpty() && area(server, text(meter, "uniqueId"), path) == null) {
                throw new StubServer.ApiError("区域不存在");
            }
            meter.addProperty("name", name);
            meter.addProperty("path", path);
            return "ok";
        });
        server.route("getAmmeterRunData", p -> {
            JsonObject meter = server.one("meters", "sn", StubServer.need(p, "sn"), "电表不存在");
            int item = Integer.parseInt(StubServer.need(p, "item"));
            if (item < 0 || item >= ITEM_KEYS.length) throw new StubServer.ApiError("item " + item);
            String date = StubServer.need(p, "date");
            JsonObject data = new JsonObject();
            for (String key : ITEM_KEYS[item]) {
                JsonObject series = new JsonObject();
                Double base = null;
                for (JsonObject reading : readings(meter)) {
                    if (!reading.has(key)) continue;
                    String time = text(reading, "time");
                    double value = reading.get(key).getAsDouble();
                    if (time.compareTo(date) < 0) {
                        base = value;
                    } else if (time.startsWith(date)) {
                        if (base == null) base = value;
                        series.addProperty(time, round(isCounter(key) ? value - base : value));
                    }
                }
                if (series.size() > 0) data.add(key, series);
            }
            return data;
        });
    }

    /** Adds an area of the user. */
    public static JsonObject addArea(StubServer server, String uniqueId, String name, String path) {
        JsonObject area = new JsonObject();
        area.addProperty("name", name);
        area.addProperty("path", path);
        area.addProperty("uniqueId", uniqueId);
        server.table("areas").add(area);
        return area;
    }

    /** Adds a meter of the user in the area at path, with no readings yet. */
    public static JsonObject addMeter(StubServer server, String uniqueId, String sn, String name, String path, boolean online) {
        JsonObject meter = new JsonObject();
        meter.addProperty("sn", sn);
        meter.addProperty("uniqueId", uniqueId);
        meter.addProperty("path", path);
        meter.addProperty("name", name);
        meter.addProperty("devType", "ammeter");
        meter.addProperty("aType", "三相");
        meter.addProperty("classify", "照明");
        meter.addProperty("online", online ? 1 : 0);
        meter.add("readings", new JsonArray());
        server.table("meters").add(meter);
        return meter;
    }

    /** Adds a reading at time ("yyyy-MM-dd HH:mm:ss"): pairs of key and value, e.g. "energy", 12.5. */
    public static void addReading(StubServer server, String sn, String time, Object... keyValues) throws StubServer.ApiError {
        JsonObject reading = new JsonObject();
        reading.addProperty("time", time);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            reading.addProperty(String.valueOf(keyValues[i]), ((Number) keyValues[i + 1]).doubleValue());
        }
        server.one("meters", "sn", sn, "no meter " + sn).getAsJsonArray("readings").add(reading);
    }

    /** {all, online, offline}: each {devsNum, totalEle, devs}. */
    static JsonObject groups(StubServer server, List<JsonObject> meters) {
        JsonObject all = group(), online = group(), offline = group();
        for (JsonObject meter : meters) {
            JsonObject dev = device(server, meter);
            add(all, dev);
            add(dev.get("online").getAsInt() == 1 ? online : offline, dev);
        }
        JsonObject data = new JsonObject();
        data.add("all", all);
        data.add("online", online);
        data.add("offline", offline);
        return data;
    }

    private static JsonObject group() {
        JsonObject group = new JsonObject();
        group.addProperty("devsNum", 0);
        group.addProperty("totalEle", 0.0);
        group.add("devs", new JsonArray());
        return group;
    }

    private static void add(JsonObject group, JsonObject dev) {
        group.getAsJsonArray("devs").add(dev);
        group.addProperty("devsNum", group.get("devsNum").getAsInt() + 1);
        group.addProperty("totalEle", round(group.get("totalEle").getAsDouble() + dev.get("all_ele").getAsDouble()));
    }

    /**
     * A meter as the list shows it: all_ele is its last energy reading, day_ele what it used today
     * (since the last reading before today, or today's first), active_power the last P (kW) in W.
     */
    static JsonObject device(StubServer server, JsonObject meter) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Double base = null, last = null, power = null;
        for (JsonObject reading : readings(meter)) {
            if (reading.has("energy")) {
                double energy = reading.get("energy").getAsDouble();
                if (text(reading, "time").compareTo(today) < 0 || base == null) base = energy;
                last = energy;
            }
            if (reading.has("P")) power = reading.get("P").getAsDouble();
        }
        JsonObject area = area(server, text(meter, "uniqueId"), text(meter, "path"));
        JsonObject dev = new JsonObject();
        for (String key : new String[]{"devType", "sn", "name", "path", "aType", "classify", "online"}) {
            dev.add(key, meter.get(key));
        }
        dev.addProperty("areaName", area == null ? "" : text(area, "name"));
        dev.addProperty("all_ele", last == null ? 0 : round(last));
        dev.addProperty("day_ele", last == null ? 0 : round(last - base));
        dev.addProperty("active_power", power == null ? 0 : Math.round(power * 1000));
        return dev;
    }

    /** The meter's readings in time order. */
    static List<JsonObject> readings(JsonObject meter) {
        List<JsonObject> readings = new ArrayList<>();
        for (JsonElement reading : meter.getAsJsonArray("readings")) readings.add(reading.getAsJsonObject());
        readings.sort(Comparator.comparing(r -> text(r, "time")));
        return readings;
    }

    static JsonObject area(StubServer server, String uniqueId, String path) {
        for (JsonObject area : server.find("areas", "path", path)) {
            if (uniqueId.equals(text(area, "uniqueId"))) return area;
        }
        return null;
    }

    static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    static double round(double value) {
        return Math.round(value * 1000) / 1000.0;
    }
}
