package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the server stand-in (see StubServer): the timings of devices and panels. Table
 * "timings" holds {cid, userId, devId, devType, road, timeValue, loopType, loopValue, cKey,
 * cValue, status, ctime, actNum}; status 0 is a timing in force, 1 one switched off. A panel
 * ("switch") keeps its timings per switch road, road "0" being the one-key timing of all
 * switches. panelInfo answers a panel of table "devices" (devType "switch", with codeN, onoffN
 * and nameN for each switch N).
 */
class TimingApi {

    static void register(StubServer server) {
        server.route("commentDevTiming", p -> server.find("timings", "devId", StubServer.need(p, "devId")));
        server.route("panelTiming", p -> server.find("timings", "devId", StubServer.need(p, "devId")));
        server.route("addDevTiming", p -> {
            JsonObject row = new JsonObject();
            row.addProperty("cid", nextCid(server));
            row.addProperty("userId", p.get("userId"));
            row.addProperty("devId", StubServer.need(p, "devId"));
            row.addProperty("devType", p.get("devType"));
            row.addProperty("road", p.get("road"));
            row.addProperty("status", 0);
            row.addProperty("ctime", System.currentTimeMillis());
            row.addProperty("actNum", 0);
            set(row, p);
            server.table("timings").add(row);
            return "添加成功";
        });
        server.route("editDevTiming", p -> {
            JsonObject row = server.one("timings", "cid", StubServer.need(p, "cid"), "定时不存在");
            set(row, p);
            row.addProperty("status", Integer.parseInt(StubServer.need(p, "status")));
            return "修改成功";
        });
        server.route("deleteDevTiming", p -> {
            JsonObject row = server.one("timings", "cid", StubServer.need(p, "cid"), "定时不存在");
            server.table("timings").remove(row);
            return "删除成功";
        });
        server.route("panelInfo", p -> TuyaApi.device(server, StubServer.need(p, "devId"), "switch"));
    }

    /** The fields a timing is set with, in adding and in editing. */
    private static void set(JsonObject row, Map<String, String> p) throws StubServer.ApiError {
        row.addProperty("timeValue", StubServer.need(p, "timeValue"));
        row.addProperty("loopType", Integer.parseInt(StubServer.need(p, "loopType")));
        row.addProperty("loopValue", StubServer.need(p, "loopValue"));
        row.addProperty("cKey", StubServer.need(p, "cKey"));
        row.addProperty("cValue", p.get("cValue"));
    }

    private static int nextCid(StubServer server) {
        int cid = 0;
        for (JsonObject row : server.table("timings")) {
            cid = Math.max(cid, row.get("cid").getAsInt());
        }
        return cid + 1;
    }
}
