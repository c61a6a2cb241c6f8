// Stand-in for the app's config/policy server (not served by any registry): a JDK HttpServer on
// 127.0.0.1 answering api/queryConfigByKey and api/getPolicyInfo from config.json, and serving m/<page>.
package configserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigServer {
    /** Default data folder, relative to the working directory (the project root under Maven). */
    public static final String DEFAULT_DIR = "stubs/configserver";

    private final Path dir;
    private final HttpServer server;
    private final Map<String, JsonObject> configOverrides = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> policyOverrides = new ConcurrentHashMap<>();

    private ConfigServer(int port, Path dir) throws IOException {
        this.dir = dir.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/queryConfigByKey", ex -> answer(ex, "config", "key", false));
        server.createContext("/api/getPolicyInfo", ex -> answer(ex, "policy", "umengid", true));
        server.createContext("/m/", this::page);
        server.createContext("/", ex -> send(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"not found\"}"));
    }

    public static ConfigServer start(int port) {
        return start(port, Paths.get(DEFAULT_DIR));
    }

    /** port 0 takes any free port; dataDir holds config.json and m/. */
    public static ConfigServer start(int port, Path dataDir) {
        try {
            ConfigServer s = new ConfigServer(port, dataDir);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start config server on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Overrides the config.json "config" entry for key, e.g. {"closeAd":1,"vacation":0,"obj":{...}}. */
    public void put(String key, String jsonEntry) {
        configOverrides.put(key, JsonParser.parseString(jsonEntry).getAsJsonObject());
    }

    /** Overrides the "policy" entry for an umengid, e.g. {"pageUrl":"privacy_policy.html"}. */
    public void putPolicy(String key, String jsonEntry) {
        policyOverrides.put(key, JsonParser.parseString(jsonEntry).getAsJsonObject());
    }

    private void answer(HttpExchange ex, String section, String field, boolean wrapInObj) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = parseForm(query);
        form.putAll(parseForm(body));
        String key = form.get(field);
        JsonObject entry = key == null ? null
                : ("config".equals(section) ? configOverrides : policyOverrides).get(key);
        if (entry == null && key != null) entry = fileEntry(section, key);
        JsonObject out = new JsonObject();
        if (entry == null) {
            out.addProperty("code", 404);
            out.addProperty("msg", "unknown key");
        } else {
            out.addProperty("code", 200);
            if (wrapInObj && !entry.has("obj")) {
                out.add("obj", entry);
            } else {
                for (Map.Entry<String, JsonElement> e : entry.entrySet()) out.add(e.getKey(), e.getValue());
            }
        }
        send(ex, 200, "application/json; charset=utf-8", out.toString());
    }

    private JsonObject fileEntry(String section, String key) throws IOException {
        Path file = dir.resolve("config.json");
        if (!Files.isRegularFile(file)) return null;
        JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject sec = root.has(section) ? root.getAsJsonObject(section) : null;
        JsonElement e = sec == null ? null : sec.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : null;
    }

    private void page(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/m/".length());
        Path pages = dir.resolve("m");
        Path file = pages.resolve(name).normalize();
        if (name.isEmpty() || !file.startsWith(pages) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>404</body></html>");
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(file));
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        try (InputStream in = ex.getRequestBody(); OutputStream out = ex.getResponseBody()) {
            in.readAllBytes();
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ConfigServer s = start(port, Paths.get(args.length > 1 ? args[1] : DEFAULT_DIR));
        System.out.println("config server at " + s.baseUrl() + " serving " + s.dir);
        Thread.currentThread().join();
    }
}
