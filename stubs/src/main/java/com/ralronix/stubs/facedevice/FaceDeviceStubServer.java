/*
 * One root context takes every path: it reads the body as a JSON object (an empty body becomes an
 * empty object), lets answer() pick the handler by path, and writes the reply as JSON. The HTTP
 * status is always 200, so failures travel only in code, and a RuntimeException while parsing or
 * answering becomes code 400. answer() is synchronized, so the plain LinkedHashMaps are touched by
 * one request at a time. Departments, members, face URLs and groups draw ids from one counter, so
 * the first is 1001. start() loads face-device-data.json from the classpath before starting the
 * server.
 */
package com.ralronix.stubs.facedevice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the face-device server (a device server that can't be had here): a small HTTP
 * server answering the SDK's JSON POSTs ({code, msg, data}, code 0 for success). It issues a token
 * at /account/member/getOpenApiToken and requires it in the accessToken header on every other
 * path; departments, members, faces, group auths and callbacks are kept in memory, and devices,
 * verification records, warnings and warn types start from face-device-data.json.
 *
 * Run: stubs/run face-device [port]
 */
public class FaceDeviceStubServer {

    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<Long, JsonObject> depts = new LinkedHashMap<>();
    private final Map<String, JsonObject> members = new LinkedHashMap<>();
    private final Map<Long, JsonObject> groups = new LinkedHashMap<>();
    private final Map<String, JsonObject> callbacks = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final JsonObject data;

    public FaceDeviceStubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        for (JsonElement device : data.getAsJsonArray("devices")) {
            devices.put(device.getAsJsonObject().get("deviceSn").getAsString(), device.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            JsonObject reply;
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JsonObject params = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                reply = answer(exchange.getRequestURI().getPath(), exchange.getRequestHeaders().getFirst("accessToken"), params);
            } catch (RuntimeException e) {
                reply = reply(400, "bad request: " + e.getMessage(), JsonNull.INSTANCE);
            }
            byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    public static FaceDeviceStubServer start(int port) throws IOException {
        try (Reader reader = new InputStreamReader(FaceDeviceStubServer.class.getResourceAsStream("/face-device-data.json"),
                StandardCharsets.UTF_8)) {
            FaceDeviceStubServer stub = new FaceDeviceStubServer(port, JsonParser.parseReader(reader).getAsJsonObject());
            stub.server.start();
            return stub;
        }
    }

    public static void main(String[] args) throws IOException {
        FaceDeviceStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Face-device stand-in listening at " + stub.address());
    }

    public String address() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JsonObject answer(String path, String token, JsonObject p) {
        if (path.equals("/account/member/getOpenApiToken")) {
            if (text(p, "orgCode") == null || text(p, "appKey") == null) {
                return reply(400, "orgCode and appKey are required", JsonNull.INSTANCE);
            }
            String issued = UUID.randomUUID().toString();
            tokens.add(issued);
            JsonObject appToken = new JsonObject();
            appToken.addProperty("appToken", issued);
            return ok(appToken);
        }
        if (token == null || !tokens.contains(token)) {
            return reply(401, "invalid accessToken", JsonNull.INSTANCE);
        }
        switch (path) {
            case "/dept/dept/saveDept": {
                Long deptId = number(p, "deptId");
                JsonObject dept = deptId == null ? new JsonObject() : depts.get(deptId);
                if (dept == null) {
                    return reply(404, "no department " + deptId, JsonNull.INSTANCE);
                }
                dept.addProperty("deptId", deptId == null ? ids.incrementAndGet() : deptId);
                dept.addProperty("deptName", text(p, "deptName"));
                dept.addProperty("superDeptId", number(p, "superDeptId") == null ? 0L : number(p, "superDeptId"));
                depts.put(dept.get("deptId").getAsLong(), dept);
                return ok(dept);
            }
            case "/dept/dept/deleteDept":
                return depts.remove(number(p, "deptId")) == null ? reply(404, "no department", JsonNull.INSTANCE) : ok(JsonNull.INSTANCE);
            case "/dept/dept/listChildImmediateDept":
                return ok(array(depts.values(), d -> d.get("superDeptId").getAsLong() == orZero(number(p, "deptId"))));
            case "/dept/dept/listDeptNoConstructure":
                return ok(array(depts.values(), d -> true));
            case "/dept/dept/listDept": {
                JsonObject root = new JsonObject();
                root.addProperty("deptId", 0L);
                root.addProperty("deptName", "root");
                return ok(tree(root, Integer.valueOf(1).equals(intOf(p, "needMember"))));
            }
            case "/member/member/saveMember": {
                String jobNum = text(p, "memberJobNum");
                if (jobNum == null) {
                    return reply(400, "memberJobNum is required", JsonNull.INSTANCE);
                }
                JsonObject member = members.computeIfAbsent(jobNum, j -> new JsonObject());
                for (String key : p.keySet()) {
                    member.add(key, p.get(key));
                }
                if (!member.has("memberId")) {
                    member.addProperty("memberId", ids.incrementAndGet());
                }
                return ok(member);
            }
            case "/member/member/deleteMemberByJobNum":
                for (String jobNum : text(p, "memberJobNums").split(",")) {
                    members.remove(jobNum.trim());
                }
                return ok(JsonNull.INSTANCE);
            case "/member/member/getMemberDetailsByJobNum":
                return found(members.get(text(p, "memberJobNum")), "member");
            case "/member/file/saveImage": {
                String jobNum = text(p, "memberJobNum") != null ? text(p, "memberJobNum") : text(p, "jobNum");
                JsonObject member = members.get(jobNum);
                if (member == null || text(p, "image") == null) {
                    return reply(404, "no member " + jobNum + " or no image", JsonNull.INSTANCE);
                }
                String faceUrl = "/member/file/face/" + jobNum + "/" + ids.incrementAndGet();
                member.addProperty("verifyFaceUrl", faceUrl);
                member.addProperty("faceImage", text(p, "image"));
                return ok(new JsonPrimitive(faceUrl));
            }
            case "/member/member/queryExtractFeatureResult": {
                JsonObject member = members.get(text(p, "jobNum"));
                if (member == null) {
                    return reply(404, "no member " + text(p, "jobNum"), JsonNull.INSTANCE);
                }
                JsonObject result = new JsonObject();
                result.addProperty("extractResut", member.has("verifyFaceUrl") ? "success" : "noFace");
                return ok(result);
            }
            case "/member/member/extractNotice": {
                JsonArray jobNums = new JsonArray();
                for (String jobNum : text(p, "jobNum").split(",")) {
                    if (members.containsKey(jobNum.trim()) && devices.containsKey(text(p, "deviceSn"))) {
                        jobNums.add(jobNum.trim());
                    }
                }
                return ok(jobNums);
            }
            case "/member/member/memberList": {
                Long deptId = number(p, "deptId");
                Integer hasFace = intOf(p, "hasFace");
                return ok(page(members.values().stream().filter(m -> (deptId == null || deptId.equals(number(m, "deptId")))
                        && (hasFace == null || (hasFace == 1) == m.has("verifyFaceUrl"))).collect(Collectors.toList()), p));
            }
            case "/group/auth/saveGroupAuth": {
                Long groupId = number(p, "groupId");
                JsonObject group = groupId == null ? new JsonObject() : groups.get(groupId);
                if (group == null) {
                    return reply(404, "no group " + groupId, JsonNull.INSTANCE);
                }
                for (String key : p.keySet()) {
                    group.add(key, p.get(key));
                }
                group.addProperty("groupId", groupId == null ? ids.incrementAndGet() : groupId);
                group.addProperty("deviceNum", p.has("groupDevices") ? p.getAsJsonArray("groupDevices").size() : 0);
                group.addProperty("memberNum", p.has("groupMembers") ? p.getAsJsonArray("groupMembers").size() : 0);
                groups.put(group.get("groupId").getAsLong(), group);
                return ok(group.get("groupId"));
            }
            case "/group/auth/deleteGroupAuth":
                return groups.remove(number(p, "groupId")) == null ? reply(404, "no group", JsonNull.INSTANCE) : ok(JsonNull.INSTANCE);
            case "/group/auth/getGroupAuthById":
                return found(groups.get(number(p, "groupId")), "group");
            case "/group/auth/groupAuthList":
                return ok(page(groups.values().stream().filter(g -> text(p, "groupName") == null
                        || text(g, "groupName").contains(text(p, "groupName"))).collect(Collectors.toList()), p));
            case "/record/verify/recordList": {
                JsonObject records = page(filtered(data.getAsJsonArray("records"), p, "verifyTime",
                        r -> (number(p, "deptId") == null || number(p, "deptId").equals(number(r, "deptId")))
                                && (intOf(p, "authFlag") == null || intOf(p, "authFlag").equals(intOf(r, "verifyResult")))
                                && (text(p, "memberName") == null || text(p, "memberName").equals(text(r, "memberName")))), p);
                JsonObject reply = ok(records);
                reply.add("paginator", records.remove("paginator"));
                return reply;
            }
            case "/record/warn/getWarnTypes":
                return ok(data.getAsJsonArray("warnTypes"));
            case "/record/warn/recordList":
                return ok(page(filtered(data.getAsJsonArray("warnings"), p, "warnTime",
                        w -> text(p, "warnType") == null || text(p, "warnType").equals(text(w, "warnType"))), p));
            case "/server/callback/save": {
                if (text(p, "callbackTag") == null || text(p, "callbackUrl") == null) {
                    return reply(400, "callbackTag and callbackUrl are required", JsonNull.INSTANCE);
                }
                callbacks.put(text(p, "callbackTag") + "|" + text(p, "deviceSn"), p);
                return ok(JsonNull.INSTANCE);
            }
            case "/server/callback/delete":
                return callbacks.remove(text(p, "callbackTag") + "|" + text(p, "deviceSn")) == null
                        ? reply(404, "no callback", JsonNull.INSTANCE) : ok(JsonNull.INSTANCE);
            case "/server/callback/getOneByTag":
                return found(callbacks.values().stream().filter(c -> text(c, "callbackTag").equals(text(p, "callbackTag")))
                        .findFirst().orElse(null), "callback");
            case "/server/callback/listCallbackServers":
                return ok(page(new ArrayList<>(callbacks.values()), p));
            case "/server/callback/listTag":
                return ok(data.getAsJsonArray("callbackTags"));
            case "/device/device/deviceDetailBySn":
                return found(devices.get(text(p, "deviceSn")), "device");
            case "/device/device/deleteDeviceByDeviceSn":
                return devices.remove(text(p, "deviceSn")) == null ? reply(404, "no device", JsonNull.INSTANCE) : ok(JsonNull.INSTANCE);
            case "/device/device/openTheDoor":
                return found(devices.get(text(p, "deviceSn")), "device").get("code").getAsInt() == 0 ? ok(JsonNull.INSTANCE)
                        : reply(404, "no device " + text(p, "deviceSn"), JsonNull.INSTANCE);
            case "/device/device/listDevice":
                return ok(page(devices.values().stream().filter(d -> text(p, "deviceName") == null
                        || text(d, "deviceName").contains(text(p, "deviceName"))).collect(Collectors.toList()), p));
            case "/device/device/saveDeviceConfig": {
                JsonObject device = devices.get(text(p, "deviceSn"));
                if (device == null) {
                    return reply(404, "no device " + text(p, "deviceSn"), JsonNull.INSTANCE);
                }
                for (String key : p.keySet()) {
                    device.add(key, p.get(key));
                }
                return ok(JsonNull.INSTANCE);
            }
            default:
                return reply(404, "no such path " + path, JsonNull.INSTANCE);
        }
    }

    private JsonObject tree(JsonObject node, boolean needMember) {
        long deptId = node.get("deptId").getAsLong();
        JsonArray children = new JsonArray();
        for (JsonObject dept : depts.values()) {
            if (dept.get("superDeptId").getAsLong() == deptId) {
                children.add(tree(dept.deepCopy(), needMember));
            }
        }
        node.add("childDepts", children);
        List<JsonObject> deptMembers = members.values().stream().filter(m -> Long.valueOf(deptId).equals(number(m, "deptId")))
                .collect(Collectors.toList());
        node.addProperty("memberNum", String.valueOf(deptMembers.size()));
        if (needMember) {
            node.add("deptMemberLists", array(deptMembers, m -> true));
        }
        return node;
    }

    private static List<JsonObject> filtered(JsonArray rows, JsonObject p, String timeField, Predicate<JsonObject> matches) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement row : rows) {
            JsonObject r = row.getAsJsonObject();
            String time = text(r, timeField);
            if ((text(p, "deviceSn") == null || text(p, "deviceSn").equals(text(r, "deviceSn")))
                    && (text(p, "startTimeStr") == null || time.compareTo(text(p, "startTimeStr")) >= 0)
                    && (text(p, "endTimeStr") == null || time.compareTo(text(p, "endTimeStr")) <= 0) && matches.test(r)) {
                result.add(r);
            }
        }
        return result;
    }

    /** {list, paginator}: the page of the request's paginator (pageNum from 1, pageSize 20 by default). */
    private static JsonObject page(List<JsonObject> rows, JsonObject p) {
        JsonObject asked = p.has("paginator") && p.get("paginator").isJsonObject() ? p.getAsJsonObject("paginator") : new JsonObject();
        int pageNum = intOf(asked, "pageNum") == null ? 1 : intOf(asked, "pageNum");
        int pageSize = intOf(asked, "pageSize") == null ? 20 : intOf(asked, "pageSize");
        JsonObject page = new JsonObject();
        page.add("list", array(rows.stream().skip((long) (pageNum - 1) * pageSize).limit(pageSize).collect(Collectors.toList()), r -> true));
        JsonObject paginator = new JsonObject();
        paginator.addProperty("pageNum", pageNum);
        paginator.addProperty("pageSize", pageSize);
        paginator.addProperty("total", rows.size());
        page.add("paginator", paginator);
        return page;
    }

    private static JsonArray array(Iterable<JsonObject> rows, Predicate<JsonObject> keep) {
        JsonArray array = new JsonArray();
        rows.forEach(r -> {
            if (keep.test(r)) {
                array.add(r);
            }
        });
        return array;
    }

    private static JsonObject found(JsonObject value, String what) {
        return value == null ? reply(404, "no such " + what, JsonNull.INSTANCE) : ok(value);
    }

    private static JsonObject ok(JsonElement data) {
        return reply(0, "success", data);
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Long number(JsonObject o, String key) {
        return text(o, key) == null ? null : o.get(key).getAsLong();
    }

    private static Integer intOf(JsonObject o, String key) {
        return text(o, key) == null ? null : o.get(key).getAsInt();
    }

    private static long orZero(Long value) {
        return value == null ? 0L : value;
    }
}
