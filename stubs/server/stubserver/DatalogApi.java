package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the server stand-in (see StubServer): the user's collectors, in table "datalogs"
 * (rows in the app's DatalogListBean shape, the owner's uniqueId in "uniqueid"), listed in
 * pages of PAGE_SIZE with the page count in "pages"; add, rename (alias) and delete.
 */
class DatalogApi {

    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        server.route("datalogList", p -> {
            List<JsonObject> rows = server.find("datalogs", "uniqueid", StubServer.need(p, "uniqueId"));
            int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
                data.add(rows.get(i));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "0");
            reply.add("data", data);
            reply.addProperty("pages", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return reply;
        });
        server.route("addCollector", p -> {
            String sn = StubServer.need(p, "datalog_sn");
            if (!server.find("datalogs", "datalog_sn", sn).isEmpty()) throw new StubServer.ApiError("采集器已被绑定");
            return AccountApi.bindDatalog(server, StubServer.need(p, "uniqueId"), sn);
        });
        server.route("editDatalogAlias", p -> {
            JsonObject row = own(server, p);
            row.addProperty("alias", p.getOrDefault("alias", ""));
            return row;
        });
        server.route("deleteDatalog", p -> {
            JsonObject row = own(server, p);
            server.table("datalogs").remove(row);
            return row.get("datalog_sn");
        });
    }

    /** The user's collector with the serial datalog_sn. */
    private static JsonObject own(StubServer server, java.util.Map<String, String> p) throws StubServer.ApiError {
        String uniqueId = StubServer.need(p, "uniqueId");
        for (JsonObject row : server.find("datalogs", "datalog_sn", StubServer.need(p, "datalog_sn"))) {
            if (uniqueId.equals(row.get("uniqueid").getAsString())) return row;
        }
        throw new StubServer.ApiError("采集器不存在");
    }
}
