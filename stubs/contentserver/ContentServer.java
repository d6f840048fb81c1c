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
    /** Comments by "fun:id" of their piece, newest first; each keeps its replies. */
    private final Map<String, List<JsonObject>> comments = new LinkedHashMap<>();
    private final Map<String, Integer> likes = new LinkedHashMap<>();
    private final Map<String, String> collected = new LinkedHashMap<>();
    private int nextCommentId = 1;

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
        for (JsonElement item : seed.getAsJsonArray("comments")) {
            JsonObject piece = item.getAsJsonObject();
            JsonArray authors = piece.getAsJsonArray("authors");
            JsonArray texts = piece.getAsJsonArray("texts");
            List<JsonObject> list = comments(piece.get("fun").getAsString(), piece.get("id").getAsString());
            for (int i = 0; i < piece.get("count").getAsInt(); i++) {
                list.add(comment(authors.get(i % authors.size()).getAsString(), "seed" + i,
                        texts.get(i % texts.size()).getAsString()));
            }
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
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/appapi/", "/");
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
                String msg = notice.get("msg").getAsString();
                if (notice.get("typeCode").getAsInt() == 1002) {
                    JsonObject dialog = gson.fromJson(msg, JsonObject.class);
                    dialog.addProperty("url", base(request) + dialog.get("url").getAsString());
                    msg = gson.toJson(dialog);
                }
                return envelope(notice.get("typeCode").getAsInt(), msg);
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
            case "/newgetCommentList":
            case "/getCommentList": {
                List<JsonObject> list = comments(params.get("fun"), params.get("id"));
                int page = Integer.parseInt(params.getOrDefault("page", "1"));
                JsonArray dataList = new JsonArray();
                synchronized (comments) {
                    for (int i = (page - 1) * 20; i < Math.min(page * 20, list.size()); i++) {
                        dataList.add(list.get(i));
                    }
                }
                JsonObject answer = envelope(1, "");
                answer.add("dataList", dataList);
                return answer;
            }
            case "/postSquareCommit":
                return post(params);
            case "/squarePostLike": {
                String key = params.get("fun") + ":" + params.get("mId") + ":" + params.get("discusId");
                int delta = "1".equals(params.get("setlike")) ? 1 : -1;
                synchronized (likes) {
                    likes.merge(key, delta, Integer::sum);
                    return envelope(1, String.valueOf(likes.get(key)));
                }
            }
            case "/collect": {
                boolean collect = "2".equals(params.get("status"));
                synchronized (collected) {
                    collected.put(params.get("collectType") + ":" + params.get("collectId"), collect ? "1" : "0");
                }
                return envelope(1, collect ? "收藏成功" : "已取消收藏");
            }
            case "/squareDetail": {
                JsonObject square = find("squares", "id", params.get("id"));
                if (square == null) {
                    return envelope(0, "没有这个视频");
                }
                JsonObject answer = envelope(1, "");
                answer.add("data", square);
                return answer;
            }
            case "/mp3List": {
                JsonArray dataList = new JsonArray();
                for (JsonElement item : seed.getAsJsonArray("tracks")) {
                    JsonObject track = item.getAsJsonObject().deepCopy();
                    if (track.get("category").getAsString().equals(params.get("category"))) {
                        track.addProperty("url", base(request) + "/files/" + track.get("file").getAsString());
                        dataList.add(track);
                    }
                }
                JsonObject answer = envelope(1, "");
                answer.add("dataList", dataList);
                return answer;
            }
            case "/mp3detail": {
                JsonObject track = find("tracks", "mId", params.get("mId"));
                if (track == null) {
                    return envelope(0, "没有这首歌");
                }
                JsonObject answer = envelope(1, "");
                answer.add("data", track);
                return answer;
            }
            case "/arts2":
            case "/jiaoyiwu":
                return page(artists(params.get("category")), params);
            case "/getHaokanList":
            case "/newjiaoyiwuList":
                return page(works(params.get("authorId"), base(request)), params);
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

    /** The seed's artists of a category. */
    private List<JsonObject> artists(String category) {
        JsonObject seedArtists = seed.getAsJsonObject("artists");
        JsonArray names = seedArtists.getAsJsonArray("names");
        List<JsonObject> list = new ArrayList<>();
        if (!seedArtists.get("category").getAsString().equals(category)) {
            return list;
        }
        for (int i = 1; i <= seedArtists.get("count").getAsInt(); i++) {
            JsonObject artist = new JsonObject();
            artist.addProperty("mId", "a" + i);
            artist.addProperty("authorId", String.valueOf(i));
            artist.addProperty("name", names.get(i % names.size()).getAsString() + i);
            list.add(artist);
        }
        return list;
    }

    /** The seed's works of an author (of every author without one). */
    private List<JsonObject> works(String authorId, String base) {
        JsonObject seedWorks = seed.getAsJsonObject("works");
        JsonArray titles = seedWorks.getAsJsonArray("titles");
        List<JsonObject> list = new ArrayList<>();
        for (int i = 1; i <= seedWorks.get("perAuthor").getAsInt(); i++) {
            JsonObject work = new JsonObject();
            String author = authorId == null ? "0" : authorId;
            work.addProperty("mId", "w" + author + "-" + i);
            work.addProperty("title", titles.get(i % titles.size()).getAsString() + i);
            work.addProperty("coverImg", base + "/files/pixel.png");
            work.addProperty("url", base + "/files/v1.mp4");
            list.add(work);
        }
        return list;
    }

    /** The page ("page", from 1) of 20 items. */
    private JsonObject page(List<JsonObject> items, Map<String, String> params) {
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        JsonArray dataList = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(page * 20, items.size()); i++) {
            dataList.add(items.get(i));
        }
        JsonObject answer = envelope(1, "");
        answer.add("dataList", dataList);
        return answer;
    }

    private List<JsonObject> comments(String fun, String id) {
        synchronized (comments) {
            return comments.computeIfAbsent(fun + ":" + id, key -> new ArrayList<>());
        }
    }

    private JsonObject comment(String nickname, String uuid, String content) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextCommentId++);
        comment.addProperty("uuid", uuid);
        comment.addProperty("nickname", nickname);
        comment.addProperty("content", content);
        comment.addProperty("avatar", "");
        comment.addProperty("created_at", "2026-12-15");
        comment.addProperty("likes", 0);
        comment.addProperty("islike", "0");
        comment.add("secontList", new JsonArray());
        return comment;
    }

    /** A new comment, or with a parent_id a reply kept under that comment, to toId's author when given. */
    private JsonObject post(Map<String, String> params) {
        String content = params.get("content");
        if (content == null || content.trim().isEmpty()) {
            return envelope(0, "评论内容不能为空");
        }
        String uuid = params.getOrDefault("uuid", "-1");
        synchronized (comments) {
            List<JsonObject> list = comments(params.get("fun"), params.get("activity_id"));
            int parentId = Integer.parseInt(params.getOrDefault("parent_id", "-1"));
            if (parentId == -1) {
                list.add(0, comment("用户" + uuid, uuid, content));
                return envelope(1, "评论成功");
            }
            for (JsonObject parent : list) {
                if (parent.get("id").getAsInt() != parentId) {
                    continue;
                }
                JsonObject reply = comment("用户" + uuid, uuid, content);
                int toId = Integer.parseInt(params.getOrDefault("toId", "-1"));
                reply.addProperty("toId", Math.max(toId, 0));
                for (JsonElement earlier : parent.getAsJsonArray("secontList")) {
                    if (earlier.getAsJsonObject().get("id").getAsInt() == toId) {
                        reply.addProperty("toNickname", earlier.getAsJsonObject().get("nickname").getAsString());
                        reply.addProperty("toUuid", params.get("toUuid"));
                    }
                }
                parent.getAsJsonArray("secontList").add(reply);
                return envelope(1, "回复成功");
            }
            return envelope(0, "没有这条评论");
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
