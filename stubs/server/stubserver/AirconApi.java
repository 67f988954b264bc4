package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the server stand-in (see StubServer): air conditioners. Each is a row of table
 * "devices" with devType "wukong", devId = the unit's serial, uniqueId = the owner's, name, and
 * onoff (1 on, 0 off) as the app last reported it. deleteDevice (in AccountApi) removes rows.
 */
class AirconApi {

    static void register(StubServer server) {
        // The user's devices of one type: {"devs": [rows]}.
        server.route("devsDetailInfo", p -> {
            String devType = StubServer.need(p, "devType");
            JsonArray devs = new JsonArray();
            for (JsonObject row : server.find("devices", "uniqueId", StubServer.need(p, "uniqueId"))) {
                if (row.has("devType") && devType.equals(row.get("devType").getAsString())) {
                    devs.add(row.deepCopy());
                }
            }
            JsonObject data = new JsonObject();
            data.add("devs", devs);
            return data;
        });
        // Stores an air conditioner's power state, for its owner only.
        server.route("noticeWKDeviceEdit", p -> {
            JsonObject user = server.one("users", "userId", StubServer.need(p, "userId"), "用户不存在");
            String uniqueId = user.get("uniqueId").getAsString();
            for (JsonObject row : server.find("devices", "devId", StubServer.need(p, "devId"))) {
                if ("wukong".equals(row.get("devType").getAsString()) && uniqueId.equals(row.get("uniqueId").getAsString())) {
                    row.addProperty("onoff", Integer.parseInt(StubServer.need(p, "onoff")));
                    return row.get("devId");
                }
            }
            throw new StubServer.ApiError("设备不存在");
        });
    }
}
