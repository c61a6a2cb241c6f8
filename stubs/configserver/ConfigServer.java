// Stand-in for the app's config/policy server (not served by any registry): a JDK HttpServer on
// 127.0.0.1 answering api/queryConfigByKey and api/getPolicyInfo from config.json, and serving m/<page>.
package configserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigServer {
    private final Path dir;
    private final HttpServer server;
    /** Entries set at run time, by section ("config" or "policy") + key, before those of config.json. */
    private final Map<String, JsonObject> overrides = new ConcurrentHashMap<>();

    private ConfigServer(int port, Path dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/queryConfigByKey", ex -> answer(ex, "config", "key"));
        server.createContext("/api/getPolicyInfo", ex -> answer(ex, "policy", "umengid"));
        server.createContext("/m/", ex -> {
            Path file = dir.resolve("m").resolve(ex.getRequestURI().getPath().substring(3)).normalize();
            boolean found = file.startsWith(dir.resolve("m")) && Files.isRegularFile(file);
            send(ex, found ? 200 : 404, "text/html; charset=utf-8", found ? Files.readAllBytes(file) : new byte[0]);
        });
    }

    /** Port 0 takes any free port; the data folder is stubs/configserver under the working directory. */
    public static ConfigServer start(int port) throws IOException {
        ConfigServer s = new ConfigServer(port, Paths.get("stubs/configserver").toAbsolutePath());
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets the config entry of a key, e.g. {"closeAd":1,"obj":{...}}; a "code" in it replaces 200. */
    public void put(String key, String json) {
        overrides.put("config/" + key, JsonParser.parseString(json).getAsJsonObject());
    }

    /** Sets the policy entry of an umengid, e.g. {"pageUrl":"privacy_policy.html"}. */
    public void putPolicy(String key, String json) {
        overrides.put("policy/" + key, JsonParser.parseString(json).getAsJsonObject());
    }

    private void answer(HttpExchange ex, String section, String field) throws IOException {
        String key = null;
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals(field)) key = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
        }
        JsonObject entry = overrides.get(section + "/" + key);
        if (entry == null) {
            JsonObject file = JsonParser.parseString(Files.readString(dir.resolve("config.json"))).getAsJsonObject();
            entry = key == null ? null : file.getAsJsonObject(section).getAsJsonObject(key);
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", entry == null ? 404 : 200);
        if (entry == null) out.addProperty("msg", "unknown key");
        else if ("policy".equals(section) && !entry.has("code")) out.add("obj", entry);
        else entry.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs alone: java configserver.ConfigServer [port], from the project root. */
    public static void main(String[] args) throws Exception {
        ConfigServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("config server at " + s.baseUrl());
    }
}
