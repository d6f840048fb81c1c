/*
 * Stand-in for the app's content server (it can't be had): a small HTTP server on this machine that answers the
 * paths the app requests, in the envelope the app reads ({typeCode, msg, data, dataList, needCache, sTime,
 * expireTime}). Answers are computed from each request and from the seed data in seed.json beside this file;
 * what the app posts is kept (requests()). Run it with: java contentserver.ContentServer [port].
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContentServer {
    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    /** A request as it arrived: its path (slashes folded), query parameters, headers and body. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final String body;

        Request(String path, Map<String, String> params, Map<String, String> headers, String body) {
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }
    }

    public ContentServer(int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(ContentServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("content server at " + server.address());
    }

    public ContentServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the app is pointed at, e.g. http://127.0.0.1:43210. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests made to a path, oldest first. */
    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests()) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Request request = new Request(path, params, headers, body);
            requests.add(request);
            if (path.startsWith("/files/")) {
                JsonElement file = seed.getAsJsonObject("files").get(path.substring("/files/".length()));
                if (file == null) {
                    send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    String text = file.getAsString();
                    send(exchange, 200, "application/octet-stream", text.startsWith("base64:")
                            ? Base64.getDecoder().decode(text.substring("base64:".length()))
                            : text.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JsonObject answer = answer(request);
            if (answer == null) {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(Request request) {
        Map<String, String> params = request.params;
        String path = request.path;
        if (path.startsWith("/user/")) {
            return envelope(1, "短信发送成功");
        }
        switch (path) {
            case "/getNewConfig_2025_01_09": {
                JsonObject answer = envelope(1, "");
                answer.add("data", seed.get("config"));
                answer.addProperty("needCache", true);
                answer.addProperty("sTime", System.currentTimeMillis());
                answer.addProperty("expireTime", seed.get("configCacheSeconds").getAsLong() * 1000);
                return answer;
            }
            case "/downFile": {
                JsonObject download = find("downloads", "detailType", params.get("detailType"));
                if (download == null) {
                    return envelope(0, "没有可下载的文件");
                }
                JsonObject data = download.deepCopy();
                data.addProperty("url", base(request) + "/files/" + download.get("file").getAsString());
                data.addProperty("fileSize", String.valueOf(fileText(download.get("file").getAsString()).length()));
                JsonObject answer = envelope(1, "");
                answer.add("data", data);
                return answer;
            }
            case "/shareInfo": {
                JsonObject share = find("shareInfos", "detailType", params.get("detailType"));
                if (share == null) {
                    return envelope(0, "没有分享信息");
                }
                JsonObject data = share.deepCopy();
                data.addProperty("url", base(request) + share.get("url").getAsString());
                JsonObject answer = envelope(1, "");
                answer.add("data", data);
                return answer;
            }
            case "/readNotice": {
                JsonObject notice = find("notices", "relationMId", params.get("relationMId"));
                if (notice == null) {
                    return envelope(1, "");
                }
                return envelope(notice.get("typeCode").getAsInt(), notice.get("msg").getAsString());
            }
            case "/appUpdate": {
                JsonObject update = seed.getAsJsonObject("update");
                int newest = update.get("version").getAsInt();
                int installed = Integer.parseInt(params.getOrDefault("version", "0"));
                JsonObject data = new JsonObject();
                data.addProperty("showDialog", update.get("showDialog").getAsBoolean());
                data.addProperty("canUpdate", newest > installed);
                data.addProperty("force", installed < update.get("minVersion").getAsInt());
                data.addProperty("version", newest);
                data.addProperty("title", update.get("title").getAsString());
                data.addProperty("content", update.get("content").getAsString());
                data.addProperty("appUrl", base(request) + "/files/" + update.get("file").getAsString());
                JsonObject answer = envelope(1, "");
                answer.add("data", data);
                return answer;
            }
            case "/Ncollect":
                return envelope(1, "1".equals(params.get("status")) ? "收藏成功" : "已取消收藏");
            case "/insertReport":
                return envelope(1, "举报成功");
            case "/uploadSize":
            case "/uploadErrorCode":
            case "/appTongji":
            case "/recordUniApp":
                return envelope(1, "ok");
            default:
                return null;
        }
    }

    private JsonObject envelope(int typeCode, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("typeCode", typeCode);
        answer.addProperty("msg", msg);
        answer.addProperty("needCache", false);
        answer.addProperty("sTime", System.currentTimeMillis());
        answer.addProperty("expireTime", 0);
        return answer;
    }

    private JsonObject find(String list, String key, String value) {
        JsonArray items = seed.getAsJsonArray(list);
        for (JsonElement item : items) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private String fileText(String name) {
        return seed.getAsJsonObject("files").get(name).getAsString();
    }

    private static String base(Request request) {
        return "http://" + request.headers.getOrDefault("host", "127.0.0.1");
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
