package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server, which is not to be had: the JDK's HTTP server on 127.0.0.1,
 * one endpoint per InternetUtils call, data kept in memory in named tables of JSON objects.
 * Every answer is computed from what was stored or sent, in the envelope the app's messages
 * parse: {"code":"0","data":...}, or {"code":"1","data":"error text"}.
 * Run standalone: java stubserver.StubServer [port].
 */
public class StubServer {

    /** An endpoint: the form fields sent in, the reply's data (or a whole envelope) out. */
    public interface Handler {
        Object handle(Map<String, String> params) throws Exception;
    }

    /** A refusal: its text is the reply's data, with code "1". */
    public static class ApiError extends Exception {
        public ApiError(String message) {
            super(message);
        }
    }

    private final HttpServer http;
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AccountApi.register(this);
        MeterApi.register(this);
        DatalogApi.register(this);
        TuyaApi.register(this);
        PanelApi.register(this);
        TimingApi.register(this);
        AirconApi.register(this);
        UpdateApi.register(this);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The rows of a table, made on first use. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** The rows of a table whose field equals the value. */
    public List<JsonObject> find(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The one row whose field equals the value, or an ApiError with the text given. */
    public JsonObject one(String table, String field, String value, String error) throws ApiError {
        List<JsonObject> rows = find(table, field, value);
        if (rows.isEmpty()) throw new ApiError(error);
        return rows.get(0);
    }

    /** A plain HTTP context, for what is not a form POST. */
    public void context(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    /** Registers an endpoint at /name. */
    public void route(String name, Handler handler) {
        http.createContext("/" + name, exchange -> {
            JsonObject reply;
            try {
                Object data = handler.handle(form(read(exchange.getRequestBody())));
                if (data instanceof JsonObject && ((JsonObject) data).has("code")) {
                    reply = (JsonObject) data;
                } else {
                    reply = new JsonObject();
                    reply.addProperty("code", "0");
                    reply.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
                }
            } catch (Exception e) {
                reply = new JsonObject();
                reply.addProperty("code", "1");
                reply.addProperty("data", e instanceof ApiError ? e.getMessage() : String.valueOf(e));
            }
            send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }

    static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    /** A required form field; an absent or empty one is refused. */
    public static String need(Map<String, String> params, String key) throws ApiError {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) throw new ApiError("missing " + key);
        return value;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server stand-in at " + server.url());
    }
}
