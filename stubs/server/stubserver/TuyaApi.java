package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tuya.smart.sdk.TuyaUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (see StubServer): Tuya sockets and thermostats, and addDivice, which
 * adds any paired device to its user. Table "devices"
 * holds one row per device: {devId, devType, uniqueId (the owner), name, online, onoff, ...} with
 * the fields of its type (see addDevice). The lists are answered in the shapes that the app's
 * TuyaDeviceMsg and TuyaDeviceDetailMsg parse; "setting" stores the state the app reports.
 */
public class TuyaApi {

    static void register(StubServer server) {
        server.route("getTuyaDeviceInfoDetail", p -> devices(server, p, "lock"));
        server.route("getTuyaDeviceInfo", p -> devices(server, p, "islock"));
        server.route("setting", p -> {
            JsonObject row = device(server, StubServer.need(p, "devId"), StubServer.need(p, "devType"));
            String dp = StubServer.need(p, "dp");
            String value = StubServer.need(p, "value");
            switch (dp) {
                case "1":
                    row.addProperty("onoff", Integer.parseInt(value));
                    break;
                case "2":
                    row.addProperty("setTemp", Double.parseDouble(value));
                    break;
                case "3":
                    row.addProperty("mode", value);
                    break;
                case "11":
                    row.addProperty("lock", Boolean.parseBoolean(value));
                    break;
                default:
                    throw new StubServer.ApiError("unknown dp " + dp);
            }
            return "设置成功";
        });
        server.route("editDevceName", p -> {
            JsonObject row = device(server, StubServer.need(p, "devId"), StubServer.need(p, "devType"));
            row.addProperty("name", StubServer.need(p, "name"));
            return "修改成功";
        });
        // A paired device joins its user (by userId): a socket, thermostat, switch panel or air
        // conditioner ("wukong", devId = the unit's serial), named by its id. A panel gets one
        // switch per switch dp (1, 2, ...) that the device has in the Tuya cloud, off and unnamed.
        server.route("addDivice", p -> {
            JsonObject user = server.one("users", "userId", StubServer.need(p, "userId"), "用户不存在");
            String devType = StubServer.need(p, "devType");
            String devId = StubServer.need(p, "devId");
            if (!Arrays.asList("socket", "thermostat", "switch", "wukong").contains(devType)) {
                throw new StubServer.ApiError("设备类型错误");
            }
            for (JsonObject row : server.find("devices", "devId", devId)) {
                if (devType.equals(row.get("devType").getAsString())) throw new StubServer.ApiError("设备已被添加");
            }
            if ("switch".equals(devType)) {
                List<String> switches = new ArrayList<>();
                while (TuyaUser.getDeviceInstance().getDp(devId, String.valueOf(switches.size() + 1)) instanceof Boolean) {
                    switches.add("");
                }
                PanelApi.addPanel(server, user.get("uniqueId").getAsString(), devId, devId, switches.toArray(new String[0]));
            } else {
                addDevice(server, user.get("uniqueId").getAsString(), devType, devId, devId);
            }
            return "添加成功";
        });
        server.route("editSwitchName", p -> {
            JsonObject row = server.one("devices", "devId", StubServer.need(p, "devId"), "设备不存在");
            int switchId = Integer.parseInt(StubServer.need(p, "switchId"));
            if (switchId < 1) throw new StubServer.ApiError("开关不存在");
            row.addProperty("name" + switchId, StubServer.need(p, "name"));
            return "修改成功";
        });
    }

    /** The owner's devices of the type; the lock field is named as the reply's parser reads it. */
    private static JsonArray devices(StubServer server, Map<String, String> p, String lockName) throws StubServer.ApiError {
        String uniqueId = StubServer.need(p, "uniqueId");
        String devType = StubServer.need(p, "devType");
        JsonArray list = new JsonArray();
        for (JsonObject row : server.find("devices", "uniqueId", uniqueId)) {
            if (!devType.equals(row.get("devType").getAsString())) continue;
            JsonObject item = new JsonObject();
            for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                if (field.getKey().equals("uniqueId")) continue;
                item.add(field.getKey().equals("lock") ? lockName : field.getKey(), field.getValue());
            }
            list.add(item);
        }
        return list;
    }

    /** The "devices" row of that id and type. */
    static JsonObject device(StubServer server, String devId, String devType) throws StubServer.ApiError {
        for (JsonObject row : server.find("devices", "devId", devId)) {
            if (devType.equals(row.get("devType").getAsString())) return row;
        }
        throw new StubServer.ApiError("设备不存在");
    }

    /**
     * Adds a device of the user (uniqueId) to table "devices", switched off, with the fields of a
     * socket or thermostat, and returns its row, for the run, the tests and pairing.
     */
    public static JsonObject addDevice(StubServer server, String uniqueId, String devType, String devId, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("devId", devId);
        row.addProperty("devType", devType);
        row.addProperty("uniqueId", uniqueId);
        row.addProperty("name", name);
        row.addProperty("online", 1);
        row.addProperty("onoff", 0);
        row.addProperty("power", 0.0);
        row.addProperty("totalEle", 0.0);
        if ("socket".equals(devType)) {
            row.addProperty("current", 0.0);
            row.addProperty("voltage", 0.0);
            row.addProperty("dayEle", 0.0);
            row.addProperty("monthEle", 0.0);
        } else if ("thermostat".equals(devType)) {
            row.addProperty("setTemp", 20.0);
            row.addProperty("mode", "smart");
            row.addProperty("lock", false);
            row.addProperty("roomTemp", 0.0);
            row.addProperty("floorTemp", 0.0);
        }
        server.table("devices").add(row);
        return row;
    }
}
