package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the server stand-in (see StubServer): Tuya switch panels. A panel is a row of table
 * "devices" with devType "switch", its devId, the owner's uniqueId, name, online and, for each
 * switch N (1..n), codeN (its dp code), onoffN (1 on, 0 off) and nameN (the name the user gave
 * it). panelInfo (one panel) is answered in TimingApi, editSwitchName in TuyaApi, deleteDevice
 * in AccountApi.
 */
public class PanelApi {

    static void register(StubServer server) {
        // The user's panels in the shape PanelDeviceMsg parses: every key holding "code" is a switch.
        server.route("devsPanelInfo", p -> {
            String devType = StubServer.need(p, "devType");
            JsonArray list = new JsonArray();
            for (JsonObject row : server.find("devices", "uniqueId", StubServer.need(p, "uniqueId"))) {
                if (!devType.equals(row.get("devType").getAsString())) continue;
                JsonObject item = row.deepCopy();
                item.remove("uniqueId");
                list.add(item);
            }
            return list;
        });
        // A switch's new state, as the app saw the device report it.
        server.route("noticeDeviceEdit", p -> {
            JsonObject row = TuyaApi.device(server, StubServer.need(p, "devId"), "switch");
            String switchId = StubServer.need(p, "switchId");
            if (!row.has("code" + switchId)) throw new StubServer.ApiError("开关不存在");
            row.addProperty("onoff" + switchId, Boolean.parseBoolean(StubServer.need(p, "onoff")) ? 1 : 0);
            return "设置成功";
        });
    }

    /**
     * Adds a panel of the user (uniqueId) to table "devices", online, every switch off, one switch
     * per name given (switch N's code "switch_N"); returns its row, for the run, the tests and
     * pairing.
     */
    public static JsonObject addPanel(StubServer server, String uniqueId, String devId, String name, String... switchNames) {
        JsonObject row = new JsonObject();
        row.addProperty("devId", devId);
        row.addProperty("devType", "switch");
        row.addProperty("uniqueId", uniqueId);
        row.addProperty("name", name);
        row.addProperty("online", 1);
        for (int n = 1; n <= switchNames.length; n++) {
            row.addProperty("code" + n, "switch_" + n);
            row.addProperty("onoff" + n, 0);
            row.addProperty("name" + n, switchNames[n - 1]);
        }
        server.table("devices").add(row);
        return row;
    }
}
