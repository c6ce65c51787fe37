/*
 * Each request runs on a daemon pool thread through handle, which strips leading slashes from the
 * path, merges query and url-encoded form fields (the query is parsed first and the first value of
 * a key wins), and records the request before any answer is chosen, so even failed or unknown
 * requests can be read back. A status set by failWith for that path goes out before the clock
 * check and dispatch in answer; unknown paths get 404 and uncaught runtime errors 500. Login puts
 * uids into users, which preference, bookinfo and stat reports require. A stat report lists as
 * wanted each book id missing from both the catalogue and earlier bookinfo reports.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the app's servers, which can't be had: the config server (config.do with its
 * plates, focus.do), the book REST API (recommend.do, chapterlist.do, chapter.do, relate.do), login
 * and the reports (preference.do, bookinfo.do, stat.do) and the active-install upload. A plain JDK
 * HTTP server on loopback that answers from a small catalogue of made-up books (catalogue.json next
 * to this file, or localserver/catalogue.json on the class path) and keeps what the app sends it,
 * so that a test can read it back.
 *
 * Start: {@code LocalServer.start(port)} (0 = any free port), or {@code startShared()}, which starts
 * one server per JVM and points the app's base URL setting (system property "app.server.url") at
 * it; from a shell: {@code java localserver.LocalServer [port]}.
 *
 * Answers are {"code":0,"message":"","data":...}. Other codes: 1001 unknown user, 1002 no device
 * id, 1003 the request time "t" is more than 10 minutes off.
 */
public class LocalServer {
    public static final String URL_PROPERTY = "app.server.url";
    public static final String TEST_URL_PROPERTY = "app.test.server.url";
    private static final long MAX_CLOCK_SKEW = 10 * 60 * 1000L;
    private static LocalServer shared;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject config;
    private final JsonArray focus;
    // bookId -> book with its "plates" and "chapters"
    private final Map<String, JsonObject> books = new LinkedHashMap<>();

    private final AtomicInteger userSeq = new AtomicInteger(10000);
    // uid -> login mode
    private final Map<String, Integer> users = new ConcurrentHashMap<>();
    // WeChat token -> uid
    private final Map<String, String> tokenUsers = new ConcurrentHashMap<>();
    private final Map<String, String> preferences = new ConcurrentHashMap<>();
    // uid -> bookId -> {click, show}
    private final Map<String, Map<String, int[]>> bookStats = new ConcurrentHashMap<>();
    // bookId -> last book info sent
    private final Map<String, JsonObject> reportedBooks = new ConcurrentHashMap<>();
    private final List<Map<String, String>> activeUploads = new CopyOnWriteArrayList<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    // path -> HTTP status to answer with instead (see failWith)
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();

    /** One request as the server got it: path, query and form fields together. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private LocalServer(int port, JsonObject catalogue) throws IOException {
        config = catalogue.getAsJsonObject("config");
        focus = catalogue.has("focus") ? catalogue.getAsJsonArray("focus") : new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("books")) {
            JsonObject book = element.getAsJsonObject();
            books.put(book.get("bookId").getAsString(), book);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "LocalServer");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
    }

    public static LocalServer start(int port) throws IOException {
        LocalServer localServer = new LocalServer(port, loadCatalogue());
        localServer.server.start();
        return localServer;
    }

    /**
     * One server for the whole JVM (port from the "app.server.port" property, else any free
     * one); sets the base URL properties to it.
     */
    public static synchronized LocalServer startShared() throws IOException {
        if (shared == null) {
            shared = start(Integer.getInteger("app.server.port", 0));
            System.setProperty(URL_PROPERTY, shared.getBaseUrl());
            System.setProperty(TEST_URL_PROPERTY, shared.getBaseUrl());
        }
        return shared;
    }

    public void stop() {
        server.stop(0);
    }

    /** The config that config.do answers with; a test may change it before the app asks. */
    public JsonObject config() {
        return config;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        LocalServer localServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8380);
        System.out.println("LocalServer on " + localServer.getBaseUrl());
    }

    // ---- what the app sent, for tests ----

    public List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    /** The last request to a path (e.g. "api/novel/book/recommend.do"), or null. */
    public Request lastRequest(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    public String getPreference(String uid) {
        return preferences.get(uid);
    }

    /** {click, show} that a user reported for a book, or null. */
    public int[] getBookStat(String uid, String bookId) {
        Map<String, int[]> stats = bookStats.get(uid);
        int[] stat = stats != null ? stats.get(bookId) : null;
        return stat != null ? stat.clone() : null;
    }

    public JsonObject getReportedBook(String bookId) {
        JsonObject book = reportedBooks.get(bookId);
        return book != null ? book.deepCopy() : null;
    }

    public List<Map<String, String>> getActiveUploads() {
        return new ArrayList<>(activeUploads);
    }

    public boolean isUser(String uid) {
        return uid != null && users.containsKey(uid);
    }

    /** Forgets a user, as after a server-side logout: its next request gets 1001. */
    public void forgetUser(String uid) {
        users.remove(uid);
    }

    /** Answers a path with this HTTP status until cleared with 0. */
    public void failWith(String path, int httpStatus) {
        if (httpStatus == 0) {
            failures.remove(path);
        } else {
            failures.put(path, httpStatus);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            requests.add(new Request(exchange.getRequestMethod(), path, params));

            Integer failure = failures.get(path);
            if (failure != null) {
                send(exchange, failure, error(failure, "failure set for " + path));
                return;
            }
            JsonObject answer = answer(path, params);
            if (answer == null) {
                send(exchange, 404, error(404, "no such path: " + path));
            } else {
                send(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String path, Map<String, String> p) {
        if (p.containsKey("t")) {
            long t = parseLong(p.get("t"), 0);
            if (Math.abs(System.currentTimeMillis() - t) > MAX_CLOCK_SKEW) {
                return error(1003, "device time is off");
            }
        }
        switch (path) {
            case "api/novel/config.do":
                JsonObject data = new JsonObject();
                data.add("config", config.deepCopy());
                return ok(data);
            case "api/novel/focus.do":
                JsonObject focusData = new JsonObject();
                focusData.add("focus", focus.deepCopy());
                return ok(focusData);
            case "api/novel/book/recommend.do":
                return recommend(p.get("plateId"), p.get("like"), (int) parseLong(p.get("page"), 1), (int) parseLong(p.get("size"), 3));
            case "api/novel/book/chapterlist.do":
                return chapterList(p.get("bookId"));
            case "api/novel/book/chapter.do":
                return chapter(p.get("bookId"), p.get("chapterId"));
            case "api/novel/book/relate.do":
                return related(p.get("bookId"), p.get("like"));
            case "api/novel/user/login.do":
                return login((int) parseLong(p.get("loginMode"), 0), p.get("token"));
            case "api/novel/report/preference.do":
                if (!isUser(p.get("u"))) {
                    return error(1001, "unknown user");
                }
                preferences.put(p.get("u"), String.valueOf(p.get("like")));
                return ok(null);
            case "api/novel/report/bookinfo.do":
                return reportBooks(p.get("u"), p.get("books"));
            case "api/novel/report/stat.do":
                return reportStats(p.get("u"), p.get("stats"));
            case "api/novel/active/upload.do":
                if (isEmpty(p.get("imei")) && isEmpty(p.get("oaid"))) {
                    return error(1002, "no device id");
                }
                Map<String, String> upload = new LinkedHashMap<>();
                upload.put("type", p.get("type"));
                upload.put("imei", p.get("imei"));
                upload.put("oaid", p.get("oaid"));
                activeUploads.add(upload);
                return ok(null);
            default:
                return null;
        }
    }

    /**
     * One entry per plate id (comma-separated; none named = every plate of the config): its books,
     * page by page; the pages go round, so a page past the end starts again from the first. Books
     * that match the preference ("like") come first.
     */
    private JsonObject recommend(String plateIds, String like, int page, int size) {
        if (isEmpty(plateIds)) {
            List<String> ids = new ArrayList<>();
            for (JsonElement plate : config.getAsJsonArray("bd")) {
                ids.add(str(plate.getAsJsonObject(), "i"));
            }
            plateIds = String.join(",", ids);
        }
        JsonArray result = new JsonArray();
        for (String plateId : plateIds.split(",")) {
            List<JsonObject> plateBooks = new ArrayList<>();
            for (JsonObject book : books.values()) {
                if (contains(book.getAsJsonArray("plates"), plateId)) {
                    plateBooks.add(book);
                }
            }
            if (!isEmpty(like) && !"0".equals(like)) {
                // stable sort: matching books first
                plateBooks.sort(Comparator.comparing(b -> !like.equals(str(b, "like"))));
            }
            JsonArray pageBooks = new JsonArray();
            if (!plateBooks.isEmpty() && size > 0) {
                int pages = (plateBooks.size() + size - 1) / size;
                int from = (Math.floorMod(page - 1, pages)) * size;
                for (int i = from; i < Math.min(from + size, plateBooks.size()); i++) {
                    pageBooks.add(bookInfo(plateBooks.get(i)));
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("plateId", plateId);
            entry.add("books", pageBooks);
            result.add(entry);
        }
        return ok(result);
    }

    private JsonObject chapterList(String bookId) {
        JsonObject book = books.get(bookId);
        if (book == null) {
            return error(404, "no such book: " + bookId);
        }
        JsonArray chapters = new JsonArray();
        for (JsonElement element : book.getAsJsonArray("chapters")) {
            JsonObject chapter = new JsonObject();
            chapter.add("chapterId", element.getAsJsonObject().get("chapterId"));
            chapter.add("chapterName", element.getAsJsonObject().get("chapterName"));
            chapters.add(chapter);
        }
        return ok(chapters);
    }

    private JsonObject chapter(String bookId, String chapterId) {
        JsonObject book = books.get(bookId);
        if (book == null) {
            return error(404, "no such book: " + bookId);
        }
        for (JsonElement element : book.getAsJsonArray("chapters")) {
            JsonObject chapter = element.getAsJsonObject();
            if (chapter.get("chapterId").getAsString().equals(chapterId)) {
                String content = chapter.get("content").getAsString();
                JsonObject data = new JsonObject();
                data.addProperty("content", content);
                data.addProperty("words", String.valueOf(content.length()));
                return ok(data);
            }
        }
        return error(404, "no such chapter: " + chapterId);
    }

    /** Up to 6 other books that share a plate or the class with the book. */
    private JsonObject related(String bookId, String like) {
        JsonObject book = books.get(bookId);
        if (book == null) {
            return error(404, "no such book: " + bookId);
        }
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject other : books.values()) {
            if (other == book) {
                continue;
            }
            boolean sharesPlate = false;
            for (JsonElement plate : book.getAsJsonArray("plates")) {
                sharesPlate |= contains(other.getAsJsonArray("plates"), plate.getAsString());
            }
            if (sharesPlate || str(book, "className").equals(str(other, "className"))) {
                related.add(other);
            }
        }
        if (!isEmpty(like) && !"0".equals(like)) {
            related.sort(Comparator.comparing(b -> !like.equals(str(b, "like"))));
        }
        JsonArray result = new JsonArray();
        for (int i = 0; i < Math.min(6, related.size()); i++) {
            result.add(bookInfo(related.get(i)));
        }
        return ok(result);
    }

    /** Mode 0 (visitor) gets a new user id; mode 1 (WeChat) the one of its token. */
    private JsonObject login(int loginMode, String token) {
        String uid;
        if (loginMode == 1) {
            if (isEmpty(token)) {
                return error(1001, "login token missing");
            }
            uid = tokenUsers.computeIfAbsent(token, k -> "u" + userSeq.incrementAndGet());
        } else {
            uid = "u" + userSeq.incrementAndGet();
        }
        users.put(uid, loginMode);
        JsonObject info = new JsonObject();
        info.addProperty("uid", uid);
        info.addProperty("loginMode", loginMode);
        return ok(info);
    }

    private JsonObject reportBooks(String uid, String booksJson) {
        if (!isUser(uid)) {
            return error(1001, "unknown user");
        }
        JsonArray reported = parseArray(booksJson);
        if (reported == null) {
            return error(400, "books is not a JSON list");
        }
        for (JsonElement element : reported) {
            JsonObject book = element.getAsJsonObject();
            if (book.has("bookId")) {
                reportedBooks.put(book.get("bookId").getAsString(), book);
            }
        }
        return ok(null);
    }

    /** Adds the counts; answers the ids of the books the server knows nothing about yet. */
    private JsonObject reportStats(String uid, String statsJson) {
        if (!isUser(uid)) {
            return error(1001, "unknown user");
        }
        JsonArray stats = parseArray(statsJson);
        if (stats == null) {
            return error(400, "stats is not a JSON list");
        }
        Map<String, int[]> userStats = bookStats.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
        JsonArray wanted = new JsonArray();
        for (JsonElement element : stats) {
            JsonObject stat = element.getAsJsonObject();
            String bookId = str(stat, "bookId");
            if (bookId.isEmpty()) {
                continue;
            }
            int[] counts = userStats.computeIfAbsent(bookId, k -> new int[2]);
            synchronized (counts) {
                counts[0] += stat.has("click") ? stat.get("click").getAsInt() : 0;
                counts[1] += stat.has("show") ? stat.get("show").getAsInt() : 0;
            }
            if (!books.containsKey(bookId) && !reportedBooks.containsKey(bookId)) {
                wanted.add(bookId);
            }
        }
        return ok(wanted);
    }

    // ---- helpers ----

    /** The book as the app reads it: without the catalogue's own keys. */
    private static JsonObject bookInfo(JsonObject book) {
        JsonObject info = book.deepCopy();
        info.remove("plates");
        info.remove("chapters");
        info.remove("like");
        return info;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            // the first value of a key wins
            into.putIfAbsent(key, value);
        }
    }

    private static JsonArray parseArray(String json) {
        try {
            JsonElement element = JsonParser.parseString(json == null ? "" : json);
            return element.isJsonArray() ? element.getAsJsonArray() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean contains(JsonArray array, String value) {
        if (array != null) {
            for (JsonElement element : array) {
                if (element.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String str(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && !element.isJsonNull() ? element.getAsString() : "";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static long parseLong(String s, long defaultValue) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * localserver/catalogue.json from the class path, else stubs/localserver/catalogue.json under
     * the working directory (the repository root).
     */
    private static JsonObject loadCatalogue() throws IOException {
        InputStream in = LocalServer.class.getResourceAsStream("/localserver/catalogue.json");
        if (in == null) {
            File file = new File("stubs/localserver/catalogue.json");
            if (!file.isFile()) {
                throw new IOException("catalogue not found: " + file.getAbsolutePath());
            }
            in = Files.newInputStream(file.toPath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
