package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Part of the server stand-in (see StubServer): users, login, sign-up and deleteDevice
 * (table "meters" by sn for an ammeter, else table "devices" by devId). Table "users" holds
 * {userName, password, uniqueId, userId}; sign-up binds its collector in table "datalogs".
 */
public class AccountApi {

    static void register(StubServer server) {
        server.route("login", p -> {
            for (JsonObject user : server.find("users", "userName", StubServer.need(p, "userName"))) {
                if (user.get("password").getAsString().equals(p.get("password"))) {
                    JsonObject data = new JsonObject();
                    data.add("uniqueId", user.get("uniqueId"));
                    data.add("userId", user.get("userId"));
                    return data;
                }
            }
            throw new StubServer.ApiError("用户名或密码错误");
        });
        server.route("deleteDevice", p -> {
            String devType = StubServer.need(p, "devType");
            boolean meter = "ammeter".equals(devType);
            String table = meter ? "meters" : "devices";
            JsonObject row = server.one(table, meter ? "sn" : "devId", StubServer.need(p, "devId"), "设备不存在");
            server.table(table).remove(row);
            return devType;
        });
        server.route("regist", p -> {
            String phone = StubServer.need(p, "phone");
            String sn = p.getOrDefault("collectorId", "");
            if (!server.find("users", "userName", phone).isEmpty()) throw new StubServer.ApiError("用户已存在");
            if (!sn.isEmpty() && !server.find("datalogs", "datalog_sn", sn).isEmpty()) {
                throw new StubServer.ApiError("采集器已被绑定");
            }
            JsonObject user = addUser(server, phone, StubServer.need(p, "password"));
            if (!sn.isEmpty()) bindDatalog(server, user.get("uniqueId").getAsString(), sn);
            return phone;
        });
    }

    /** Adds a user and returns its row. */
    public static JsonObject addUser(StubServer server, String userName, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("userName", userName);
        user.addProperty("password", password);
        user.addProperty("uniqueId", UUID.randomUUID().toString());
        user.addProperty("userId", String.valueOf(server.table("users").size() + 1));
        server.table("users").add(user);
        return user;
    }

    /** Binds a collector to the user, in the shape of the app's DatalogListBean. */
    public static JsonObject bindDatalog(StubServer server, String uniqueId, String sn) {
        JsonObject row = new JsonObject();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        row.addProperty("cid", server.table("datalogs").size() + 1);
        row.addProperty("datalog_sn", sn);
        row.addProperty("uniqueid", uniqueId);
        row.addProperty("alias", sn);
        row.addProperty("typeName", "datalog");
        row.addProperty("status", 1);
        row.addProperty("cdate", now);
        row.addProperty("udate", now);
        server.table("datalogs").add(row);
        return row;
    }
}
