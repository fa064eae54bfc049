/*
 * Each registered path runs a lookup over the loaded JSON through handle, which merges form fields
 * from the request body and then from the raw query string, so a query key overwrites a body key
 * of the same name. A lookup that yields null is sent as errcode -1 with message "not found", and
 * anything else as errcode 0, always with HTTP status 200. User and app config lookups return the
 * first exact match, while the agent lookup gathers every match and so never yields null.
 */
package com.ralronix.stubs.uums;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the user-management server (UUMS), which can't be had here: a small HTTP server
 * whose users, app configs and agents come from a JSON data file (uums-data.json by default). It
 * answers the form POSTs the program sends with the framework's reply shape
 * {errcode, message, data}. An app config address of "${uums.address}" means this server.
 *
 * Run: stubs/run uums [port] [data file]
 */
public class UumsStubServer {

    private final HttpServer server;
    private final JsonObject data;

    public UumsStubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        handle("/uums/action/user/user/findByUsername/sso", form -> user(form.get("username")));
        handle("/uums/action/org/org/findOrgsByUsername/sso", form -> {
            JsonObject user = user(form.get("username"));
            return user == null ? null : user.get("authOrgs");
        });
        handle("/uums/action/app/app/findAppConfigByStyle/sso", form -> {
            for (JsonElement config : data.getAsJsonArray("appConfigs")) {
                JsonObject object = config.getAsJsonObject();
                if (object.get("appCode").getAsString().equals(form.get("appcode"))
                        && object.get("style").getAsString().equals(form.get("style"))) {
                    JsonObject reply = object.deepCopy();
                    reply.addProperty("address", object.get("address").getAsString().replace("${uums.address}", address()));
                    return reply;
                }
            }
            return null;
        });
        handle("/uums/action/queryAgency/agencyUser/sso", form -> {
            JsonArray agents = new JsonArray();
            for (JsonElement agent : data.getAsJsonArray("agents")) {
                JsonObject object = agent.getAsJsonObject();
                if (object.get("agentedUsername").getAsString().equals(form.get("agentedUsername"))
                        && object.get("appcode").getAsString().equals(form.get("appcode"))) {
                    agents.add(object);
                }
            }
            return agents;
        });
    }

    public static UumsStubServer start(int port, JsonObject data) throws IOException {
        UumsStubServer stub = new UumsStubServer(port, data);
        stub.server.start();
        return stub;
    }

    public static JsonObject defaultData() throws IOException {
        try (Reader reader = new InputStreamReader(UumsStubServer.class.getResourceAsStream("/uums-data.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8001;
        JsonObject data = args.length > 1
                ? JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)).getAsJsonObject()
                : defaultData();
        UumsStubServer stub = start(port, data);
        System.out.println("UUMS stand-in listening at " + stub.address());
    }

    public String address() {
        return "http://localhost:" + server.getAddress().getPort() + "/uums";
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject user(String username) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("username").getAsString().equals(username)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private void handle(String path, Function<Map<String, String>, JsonElement> answer) {
        server.createContext(path, exchange -> {
            JsonElement result = answer.apply(readForm(exchange));
            JsonObject reply = new JsonObject();
            reply.addProperty("errcode", result == null ? -1 : 0);
            reply.addProperty("message", result == null ? "not found" : "success");
            reply.add("data", result);
            byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getRawQuery();
            for (String text : new String[]{body, query}) {
                if (text == null || text.isEmpty()) {
                    continue;
                }
                for (String pair : text.split("&")) {
                    String[] parts = pair.split("=", 2);
                    form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                            parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
                }
            }
        }
        return form;
    }
}
