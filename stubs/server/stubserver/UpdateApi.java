package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/**
 * Part of the server stand-in (see StubServer): the app update. GET /update answers the last row
 * of table "update" as it is (the JSON the app's NoticeUpdateBean reads); GET /apk/<name> answers
 * the file stored in table "apks" ({name, base64}) by putApk. No row gives 404.
 */
public class UpdateApi {

    static void register(StubServer server) {
        server.context("/update", exchange -> {
            List<JsonObject> rows = server.table("update");
            byte[] body = rows.isEmpty() ? new byte[0] : rows.get(rows.size() - 1).toString().getBytes(StandardCharsets.UTF_8);
            StubServer.send(exchange, rows.isEmpty() ? 404 : 200, "application/json", body);
        });
        server.context("/apk/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/apk/".length());
            List<JsonObject> rows = server.find("apks", "name", name);
            byte[] body = rows.isEmpty() ? new byte[0] : Base64.getDecoder().decode(rows.get(0).get("base64").getAsString());
            StubServer.send(exchange, rows.isEmpty() ? 404 : 200, "application/vnd.android.package-archive", body);
        });
    }

    /** Stores an APK file under the name and returns its address. */
    public static String putApk(StubServer server, String name, byte[] bytes) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("base64", Base64.getEncoder().encodeToString(bytes));
        server.table("apks").add(row);
        return server.url() + "apk/" + name;
    }
}
