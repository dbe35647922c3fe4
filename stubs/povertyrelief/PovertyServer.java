// Stands in for the PovertyRelief server the app talks to (its API, the photo upload and the app
// update), which cannot be had. Answers are computed from stubs/povertyrelief/data.json and from
// what is posted; posted records stay in memory for the run.
package povertyrelief;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PovertyServer {

    private static final String API = "/PovertyRelief/";
    private static final String UPLOAD = "/uploadpic/index.php";
    private static final String UPLOADED = "/uploadpic/upload/";
    private static final String APK = API + "app.apk";

    private final HttpServer server;
    private final JsonObject data;
    private final Path uploads;
    private int uploaded;

    public PovertyServer(int port) {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/povertyrelief/data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            uploads = Files.createTempDirectory("povertyrelief");
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * Sets the published version that update.json names, on the running server.
     */
    public synchronized void publish(int versionCode, String versionName) {
        JsonObject update = data.getAsJsonObject("update");
        update.addProperty("versionCode", versionCode);
        update.addProperty("versionName", versionName);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + getPort() : host);
            if (UPLOAD.equals(path)) {
                upload(ex, base);
            } else if (path.startsWith(UPLOADED)) {
                serve(ex, uploads.resolve(path.substring(UPLOADED.length())), path.substring(UPLOADED.length()));
            } else if ((API + "update.json").equals(path)) {
                JsonObject update = data.getAsJsonObject("update");
                JsonObject info = new JsonObject();
                info.add("versionCode", update.get("versionCode"));
                info.add("versionName", update.get("versionName"));
                info.addProperty("apkUrl", base + APK);
                send(ex, 200, ok("最新版本", info));
            } else if (APK.equals(path)) {
                String apk = data.getAsJsonObject("update").get("apk").getAsString();
                serve(ex, Paths.get(apk), "app.apk");
            } else if (path.startsWith(API)) {
                JsonObject answer = api(path.substring(API.length()), query(ex.getRequestURI().getRawQuery()));
                if (answer == null) {
                    send(ex, 404, fail("没有该接口"));
                } else {
                    send(ex, 200, answer);
                }
            } else {
                send(ex, 404, fail("没有该接口"));
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String name, Map<String, String> q) {
        switch (name) {
            case "Login/login.json": {
                JsonObject leader = find("leaders", "leader_phone", q.get("phone"));
                return leader == null ? fail("该手机号未注册") : ok("登录成功", leader);
            }
            case "Login/login_out.json":
                return find("leaders", "leader_phone", q.get("phone")) == null ? fail("该手机号未注册") : ok("退出成功", null);
            case "Login/login_update.json": {
                JsonObject leader = find("leaders", "leader_id", q.get("id"));
                if (leader == null) {
                    return fail("用户不存在");
                }
                leader.addProperty("leader_photo", q.get("photo"));
                return ok("修改成功", leader);
            }
            case "Message/message_list.json":
                return ok("请求成功", rows("messages", "leader_id", q.get("leader_id")));
            case "Call/call_list.json":
                return ok("请求成功", rows("calls", "leader_id", q.get("leader_id")));
            case "Sign/sign_list.json": {
                List<JsonObject> signs = new ArrayList<>();
                for (JsonElement e : rows("signs", "leader_id", q.get("leader_id"))) {
                    signs.add(e.getAsJsonObject());
                }
                // newest first
                signs.sort((a, b) -> b.get("sign_time").getAsString().compareTo(a.get("sign_time").getAsString()));
                JsonArray list = new JsonArray();
                signs.forEach(list::add);
                return ok("请求成功", list);
            }
            case "Sign/sign_add.json": {
                if (find("leaders", "leader_id", q.get("leader_id")) == null) {
                    return fail("用户不存在");
                }
                JsonObject sign = new JsonObject();
                for (String key : new String[]{"leader_id", "leader_name", "work_units", "sign_id", "sign_title",
                        "sign_time", "sign_content", "sign_imgs", "sign_address", "sign_type"}) {
                    sign.addProperty(key, q.getOrDefault(key, ""));
                }
                if (sign.get("sign_id").getAsString().isEmpty()) {
                    sign.addProperty("sign_id", String.valueOf(data.getAsJsonArray("signs").size() + 1));
                }
                data.getAsJsonArray("signs").add(sign);
                return ok("签到成功", sign);
            }
            case "Sign/sign_images.json": {
                if (find("leaders", "leader_id", q.get("leader_id")) == null) {
                    return fail("用户不存在");
                }
                // kept as that leader's uploaded sign-in images
                JsonObject images = new JsonObject();
                images.addProperty("leader_id", q.get("leader_id"));
                images.addProperty("images", q.getOrDefault("images", ""));
                if (!data.has("sign_images")) {
                    data.add("sign_images", new JsonArray());
                }
                data.getAsJsonArray("sign_images").add(images);
                return ok("上传成功", images);
            }
            case "Poverty/poverty_list.json": {
                JsonArray list = new JsonArray();
                for (JsonElement e : rows("households", "leader_id", q.get("leader_id"))) {
                    JsonObject household = e.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("id", household.get("id"));
                    item.add("name", household.get("fname"));
                    item.add("fname_status", household.get("fname_status"));
                    list.add(item);
                }
                return ok("请求成功", list);
            }
        }
        String basicId = q.get("basic_id");
        JsonObject household = find("households", "id", basicId);
        switch (name) {
            case "Poverty/poverty_info.json":
            case "Poverty/poverty_family.json":
            case "Poverty/poverty_income.json":
            case "Poverty/poverty_life.json":
            case "Poverty/poverty_relocation.json":
            case "Poverty/poverty_measures.json":
            case "Poverty/poverty_results.json":
            case "Poverty/poverty_plan.json":
            case "Poverty/poverty_work.json":
            case "Work/work_add.json":
                if (household == null) {
                    return fail("没有该贫困户信息");
                }
                break;
            default:
                return null;
        }
        switch (name) {
            case "Poverty/poverty_info.json":
                return ok("请求成功", household);
            case "Poverty/poverty_income.json":
            case "Poverty/poverty_life.json":
            case "Poverty/poverty_relocation.json": {
                JsonObject record = find(name.substring("Poverty/poverty_".length(), name.length() - ".json".length()), "basic_id", basicId);
                return record == null ? fail("暂无相关数据") : ok("请求成功", record);
            }
            case "Work/work_add.json": {
                JsonObject work = null;
                for (JsonElement e : rows("work", "basic_id", basicId)) {
                    if (e.getAsJsonObject().get("help_year").getAsString().equals(q.getOrDefault("help_year", ""))) {
                        work = e.getAsJsonObject();
                    }
                }
                if (work == null) {
                    work = new JsonObject();
                    for (String key : new String[]{"basic_id", "helper", "help_time", "help_unit", "help_year",
                            "one_quarter", "two_quarter", "three_quarter", "four_quarter"}) {
                        work.addProperty(key, q.getOrDefault(key, ""));
                    }
                    data.getAsJsonArray("work").add(work);
                } else {
                    // the entry fills its quarter in the record of that year
                    for (String key : new String[]{"one_quarter", "two_quarter", "three_quarter", "four_quarter"}) {
                        if (!q.getOrDefault(key, "").isEmpty()) {
                            work.addProperty(key, q.get(key));
                        }
                    }
                }
                return ok("提交成功", work);
            }
            default:
                // family, measures, results, plan, work: every row of the household
                return ok("请求成功", rows(name.substring("Poverty/poverty_".length(), name.length() - ".json".length()), "basic_id", basicId));
        }
    }

    private JsonArray rows(String table, String key, String value) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(table)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                list.add(e);
            }
        }
        return list;
    }

    private JsonObject find(String table, String key, String value) {
        JsonArray list = rows(table, key, value);
        return list.size() == 0 ? null : list.get(0).getAsJsonObject();
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 111);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                // a plain '+' is a plus here, spaces come as %20
                q.put(URLDecoder.decode(key.replace("+", "%2B"), StandardCharsets.UTF_8),
                        URLDecoder.decode(value.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /**
     * Stores the multipart part "upimage" and answers the URL it is served back from in msg.
     */
    private void upload(HttpExchange ex, String base) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0) {
            String delimiter = "--" + type.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int at = text.indexOf(delimiter);
            while (at >= 0) {
                int headEnd = text.indexOf("\r\n\r\n", at);
                int next = headEnd < 0 ? -1 : text.indexOf("\r\n" + delimiter, headEnd);
                if (next < 0) {
                    break;
                }
                String head = text.substring(at, headEnd);
                if (head.contains("name=\"upimage\"")) {
                    String ext = "";
                    int f = head.indexOf("filename=\"");
                    if (f >= 0) {
                        String filename = head.substring(f + 10, head.indexOf('"', f + 10));
                        int dot = filename.lastIndexOf('.');
                        if (dot >= 0 && filename.substring(dot + 1).matches("[A-Za-z0-9]+")) {
                            ext = filename.substring(dot);
                        }
                    }
                    String name = (++uploaded) + ext;
                    Files.write(uploads.resolve(name), Arrays.copyOfRange(body, headEnd + 4, next));
                    JsonObject answer = new JsonObject();
                    answer.addProperty("code", 111);
                    answer.addProperty("msg", base + UPLOADED + name);
                    send(ex, 200, answer);
                    return;
                }
                at = next + 2;
            }
        }
        send(ex, 400, fail("没有上传图片"));
    }

    private void serve(HttpExchange ex, Path file, String name) throws IOException {
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || !Files.isRegularFile(file)) {
            send(ex, 404, fail("文件不存在"));
            return;
        }
        String type = name.endsWith(".apk") ? "application/vnd.android.package-archive" : URLConnection.guessContentTypeFromName(name);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        long size = Files.size(file);
        ex.sendResponseHeaders(200, size == 0 ? -1 : size);
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    private static void send(HttpExchange ex, int status, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        PovertyServer server = new PovertyServer(port);
        server.start();
        System.out.println("PovertyRelief stand-in on http://127.0.0.1:" + server.getPort() + API);
    }
}
