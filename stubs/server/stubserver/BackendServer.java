// Stands in for the app's backend (AsyncHttpPost, FetchClient; protocol in jobs.md §6), which can't be had.
// A JDK HTTP server on a free loopback port: it reads the JsonData field of each request, answers
// [code, message, funcid, nonce, data] computed from stubs/server/data.json by the ids sent, keeps what the
// app records (users, word progress, favourites, test records, orders) in memory and serves the media that
// the data names. Orders stay unpaid unless a test calls markPaid(...).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    /** The system property that AsyncHttpPost.ApirootUrl and FetchClient read; start() sets it. */
    public static final String PROPERTY = "app.api.root";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final String dataPath;
    private HttpServer http;
    private ExecutorService executor;
    private String base;
    private String raw;
    private JsonObject data;
    private final Map<Integer, JsonObject> books = new LinkedHashMap<>(), wordUnits = new HashMap<>(), words = new HashMap<>(),
            textUnits = new HashMap<>(), patternUnits = new HashMap<>(), papers = new HashMap<>(), phonetics = new HashMap<>();
    private final Map<String, byte[]> mediaCache = new ConcurrentHashMap<>();

    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> indexes = new HashMap<>();
    private final Map<String, int[]> progress = new HashMap<>();
    private final Map<Integer, Set<Integer>> favourites = new HashMap<>(), wrongBook = new HashMap<>();
    private final Map<String, Set<Integer>> openids = new HashMap<>();
    private final List<Rec> records = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private int nextUser = 10001, nextIndex = 880001, nextRecord = 1, nextOrder = 1;
    private Object replyFuncid;

    public BackendServer() {
        this("stubs/server/data.json");
    }

    public BackendServer(String dataPath) {
        this.dataPath = dataPath;
    }

    /**
     * Binds 127.0.0.1 (the port of an earlier run in this JVM when it is free, else any free port), loads the
     * data, sets the system property app.api.root and returns the API base URL, e.g. http://127.0.0.1:PORT/v3/.
     */
    public synchronized String start() throws IOException {
        if (http != null) return base;
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        Matcher m = Pattern.compile("^http://127\\.0\\.0\\.1:(\\d+)/v3/$").matcher(System.getProperty(PROPERTY, ""));
        try {
            http = HttpServer.create(new InetSocketAddress(lo, m.find() ? Integer.parseInt(m.group(1)) : 0), 0);
        } catch (IOException e) {
            http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        }
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/v3/";
        load();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/v3/", this::handle);
        http.start();
        System.setProperty(PROPERTY, base);
        return base;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
    }

    public String baseUrl() {
        return base;
    }

    /** URL under which this server serves the named media file (the form the replies carry). */
    public String mediaUrl(String name) {
        return name == null || name.isEmpty() ? "" : base + "media/" + name + "?v=1";
    }

    /** Marks the order with this trade number paid; false when there is none. Only tests call this. */
    public synchronized boolean markPaid(String tradeNo) {
        for (Order o : orders) {
            if (o.trade.equals(tradeNo)) {
                o.paid = true;
                o.paidAt = now();
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the user's latest order for the book paid, or records a paid manual order (pay type 99) when the
     * user has none; returns its trade number. Only tests call this.
     */
    public synchronized String markPaid(int userId, int bookId) {
        Order found = null;
        for (Order o : orders) if (o.user == userId && o.book == bookId) found = o;
        if (found == null) found = newOrder(userById(userId), bookId, String.valueOf(bookId), 99);
        markPaid(found.trade);
        return found.trade;
    }

    /** The API paths called so far, in order (e.g. "Transform/word_task"). */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer(args.length > 0 ? args[0] : "stubs/server/data.json");
        System.out.println(s.start());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- data

    private void load() throws IOException {
        raw = new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8);
        data = JsonParser.parseString(raw.replace("{base}", base)).getAsJsonObject();
        for (JsonElement be : arr(data, "books")) {
            JsonObject b = be.getAsJsonObject();
            books.put(i(b, "id"), b);
            for (JsonElement u : arr(b, "wordunits")) {
                wordUnits.put(i(u.getAsJsonObject(), "id"), u.getAsJsonObject());
                for (JsonElement w : arr(u.getAsJsonObject(), "words")) words.put(i(w.getAsJsonObject(), "id"), w.getAsJsonObject());
            }
            index(b, "textunits", textUnits);
            index(b, "patterns", patternUnits);
            index(b, "papers", papers);
        }
        index(data, "phonetics", phonetics);
    }

    private static void index(JsonObject o, String key, Map<Integer, JsonObject> into) {
        for (JsonElement e : arr(o, key)) into.put(i(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    private static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonPrimitive() ? 0 : e.getAsInt();
    }

    private static Object num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null ? 0 : e;
    }

    private static int n(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static List<Object> list(Object... v) {
        return new ArrayList<>(Arrays.asList(v));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private JsonObject need(Map<Integer, JsonObject> m, String id, String what) {
        JsonObject o = m.get(n(id));
        if (o == null) throw new Fail(what + "不存在：" + id);
        return o;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring("/v3/".length());
            if (path.startsWith("media/")) {
                media(ex, path.substring("media/".length()));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String query = ex.getRequestURI().getRawQuery();
            Map<String, byte[]> parts = parts(ex.getRequestHeaders().getFirst("Content-Type"), body);
            if (path.equals("Ufiles/downloadmax") && query != null) {
                ex.getResponseHeaders().set("Location", mediaUrl(s(data, "apk")));
                send(ex, 302, "text/plain", new byte[0]);
                return;
            }
            Map<String, String> req = new HashMap<>();
            if (parts.containsKey("JsonData")) {
                JsonObject j = JsonParser.parseString(new String(parts.get("JsonData"), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : j.entrySet()) req.put(e.getKey(), s(j, e.getKey()));
            }
            String fid = req.getOrDefault("funcid", "0");
            Object funcid = fid.matches("-?\\d+") ? (Object) Integer.valueOf(fid) : fid;
            String nonce = req.getOrDefault("nonce", "");
            List<Object> reply;
            synchronized (this) {
                calls.add(path);
                replyFuncid = funcid;
                try {
                    Object result = api(path, req, parts, n(fid));
                    if (result == null) {
                        send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    reply = list(0, "", replyFuncid, nonce, result);
                } catch (Fail f) {
                    reply = list(1, f.getMessage(), funcid, nonce, null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void media(HttpExchange ex, String name) throws IOException {
        int amp = name.indexOf('&');
        if (amp >= 0) name = name.substring(0, amp);
        byte[] b = null;
        if (name.matches("[A-Za-z0-9_.-]+") && raw.contains("\"" + name + "\"") && Media.type(name) != null) {
            b = mediaCache.get(name);
            if (b == null) {
                b = Media.make(name);
                mediaCache.put(name, b);
            }
        }
        if (b == null) send(ex, 404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, Media.type(name), ex.getRequestMethod().equals("HEAD") ? null : b);
        ex.close();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    /** Body fields: form-urlencoded, or multipart/form-data (tolerating a missing closing boundary). */
    static Map<String, byte[]> parts(String contentType, byte[] body) {
        Map<String, byte[]> out = new HashMap<>();
        String ct = contentType == null ? "" : contentType;
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/") && bm.find()) {
            byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (head < 0) break;
                String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
                int next = indexOf(body, delim, head + 4);
                int end = next < 0 ? body.length : next;
                if (end - 2 >= head + 4 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
                Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (nm.find()) out.put(nm.group(1), Arrays.copyOfRange(body, head + 4, end));
                pos = next;
            }
        } else {
            for (String kv : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    out.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    private static int indexOf(byte[] h, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= h.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (h[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- API

    private Object api(String path, Map<String, String> q, Map<String, byte[]> parts, int funcid) {
        int uid = n(q.getOrDefault("userid", "0"));
        if (funcid > 100 && uid <= 0 && !path.equals("Ufiles/marketapp")) throw new Fail("用户信息无效");
        User u = uid > 0 ? userById(uid) : null;
        switch (path) {
            case "Serve/userlogin3": return login(q);
            case "Serve/getlastdevice2": {
                Integer owner = indexes.get(q.getOrDefault("userindex", ""));
                if (owner != null) {
                    User o = users.get(owner);
                    return list(o.id, o.index.equals(q.get("userindex")) ? 1 : 2);
                }
                return list(u.id, u.claimed ? 2 : 1);
            }
            case "Serve/saveuserinfo": return saveUser(u, q);
            case "Serve/appinfo": return list(list(s(data, "appinfo")));
            case "Serve/servicecode": return list(q.getOrDefault("servcode", ""));
            case "Ufiles/gethtml": {
                JsonObject html = data.getAsJsonObject("html");
                if (!html.has(q.getOrDefault("filename", ""))) throw new Fail("文件不存在");
                return list(s(html, q.get("filename")));
            }
            case "Ufiles/getdownloadurl":
                if (!s(data, "apk").equals(q.get("filename"))) throw new Fail("文件不存在");
                return list(mediaUrl(s(data, "apk")));
            case "Ufiles/getqcode2": {
                JsonArray sv = arr(data, "service");
                return list(sv.get(0), sv.get(1), sv.get(2), "");
            }
            case "Ufiles/audioscore": return list(score(parts.get("AudioScore")));
            case "Ufiles/marketapp": return market();
            case "bookdata/bookinfo2": return bookInfo(u, q);
            case "bookdata/getbooktype": {
                Set<List<Object>> rows = new LinkedHashSet<>();
                for (JsonObject b : books.values()) if (!b.has("hidden")) rows.add(list(s(b, "category"), s(b, "sub")));
                return new ArrayList<>(rows);
            }
            case "bookdata/getbooklist": {
                List<Object> rows = new ArrayList<>();
                for (JsonObject b : books.values()) {
                    if (!b.has("hidden") && (s(b, "sub").equals(q.get("bookname")) || s(b, "category").equals(q.get("bookname")))) {
                        rows.add(list(i(b, "id"), s(b, "publisher"), s(b, "grade"), s(b, "photo"), mediaUrl(s(b, "photo")), s(b, "listname")));
                    }
                }
                return rows;
            }
            case "bookdata/bookdetail": {
                JsonObject b = book(u, q);
                Order paid = paidOrder(u.id, i(b, "id"));
                return list(i(b, "id"), i(b, "price"), i(b, "sale"), s(b, "detail"), s(b, "ad"),
                        paid == null ? -1 : paid.cents, paid == null ? "" : paid.paidAt, paid == null ? "" : validUntil(paid));
            }
            case "bookdata/wordunit2": {
                List<Object> rows = new ArrayList<>();
                JsonArray units = arr(book(u, q), "wordunits");
                for (int k = 0; k < units.size(); k++) {
                    JsonObject un = units.get(k).getAsJsonObject();
                    int total = arr(un, "words").size(), learned = learned(u, un);
                    rows.add(list(k + 1, i(un, "id"), s(un, "name"), s(un, "ends"), s(un, "zh"), learned, total, 0, 0, total,
                            total - learned, 0, s(un, "photo"), mediaUrl(s(un, "photo"))));
                }
                return rows;
            }
            case "bookdata/wordlist3": {
                List<Object> rows = new ArrayList<>();
                for (JsonElement w : arr(need(wordUnits, q.getOrDefault("unitid", ""), "单元"), "words")) rows.add(wordRow(w.getAsJsonObject(), u, q));
                return rows;
            }
            case "bookdata/wordstudied": return list(learned(u, need(wordUnits, q.getOrDefault("unitid", ""), "单元")));
            case "Transform/word_task": {
                JsonObject w = need(words, q.getOrDefault("wordid", ""), "单词");
                int[] pg = progress.computeIfAbsent(u.id + ":" + i(w, "id"), k -> new int[4]);
                if (q.containsKey("examplescore")) pg[0] = n(q.get("examplescore"));
                if (q.containsKey("readscore")) pg[1] = n(q.get("readscore"));
                if (q.containsKey("writescore")) pg[2] = n(q.get("writescore"));
                pg[3]++;
                return list();
            }
            case "wordbook/addword": {
                Set<Integer> fav = favourites.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
                int wid = n(q.getOrDefault("wordid", ""));
                if (n(q.getOrDefault("unitid", "0")) == -1) {
                    fav.remove(wid);
                    return list();
                }
                need(words, String.valueOf(wid), "单词");
                fav.add(wid);
                return list(wid);
            }
            case "bookdata/oneword": return list(oneWord(q.getOrDefault("wordid", "")));
            case "exerdata/wordexercises": {
                String id = q.getOrDefault("wordid", "");
                JsonObject w = phonetics.containsKey(n(id)) ? phonetics.get(n(id)) : need(words, id, "单词");
                List<Object> rows = new ArrayList<>();
                for (JsonObject e : pick(arr(w, "exercises"), q, i(w, "id"))) {
                    rows.add(list(i(e, "id"), i(e, "type"), "", s(e, "q"), items(e), "", s(e, "ans"), s(e, "media"), mediaUrl(s(e, "media")), s(e, "notes")));
                }
                return rows;
            }
            case "bookdata/textbookunit": {
                List<Object> rows = new ArrayList<>();
                for (JsonElement e : arr(book(u, q), "textunits")) {
                    JsonObject t = e.getAsJsonObject();
                    rows.add(list(i(t, "id"), s(t, "name"), s(t, "en"), "", 1, "1", ""));
                }
                return rows;
            }
            case "bookdata/sentancelist": {
                List<Object> rows = new ArrayList<>();
                for (JsonElement e : arr(need(textUnits, q.getOrDefault("unitid", ""), "单元"), "sentences")) rows.add(sentenceRow(e.getAsJsonObject()));
                return rows;
            }
            case "Lesson/patternunit": {
                List<Object> rows = new ArrayList<>();
                for (JsonElement e : arr(book(u, q), "patterns")) {
                    JsonObject t = e.getAsJsonObject();
                    rows.add(list(i(t, "id"), s(t, "name"), "", s(t, "zh"), "", s(t, "photo"), mediaUrl(s(t, "photo"))));
                }
                return rows;
            }
            case "Lesson/patternlist": {
                List<Object> rows = new ArrayList<>();
                for (JsonElement e : arr(need(patternUnits, q.getOrDefault("unitid", ""), "单元"), "items")) {
                    JsonObject t = e.getAsJsonObject();
                    StringBuilder en = new StringBuilder(), zh = new StringBuilder();
                    for (JsonElement line : arr(t, "long")) {
                        en.append(en.length() > 0 ? "\r\n" : "").append(line.getAsJsonArray().get(0).getAsString());
                        zh.append(zh.length() > 0 ? "\r\n" : "").append(line.getAsJsonArray().get(1).getAsString());
                    }
                    rows.add(list(i(t, "id"), s(t, "en"), s(t, "zh"), s(t, "audio"), mediaUrl(s(t, "audio")), s(t, "photo"), mediaUrl(s(t, "photo")),
                            i(t, "mt"), s(t, "media"), mediaUrl(s(t, "media")), en.toString(), zh.toString(), s(t, "notes")));
                }
                return rows;
            }
            case "Transform/dddatas": return diandu(book(u, q));
            case "game/gameunit": {
                List<Object> rows = new ArrayList<>();
                for (JsonElement e : arr(book(u, q), "wordunits")) {
                    JsonObject t = e.getAsJsonObject();
                    rows.add(list(i(t, "id"), i(t, "id"), s(t, "name") + " " + s(t, "zh"), arr(t, "words").size(), 0, 0));
                }
                return rows;
            }
            case "game/gameword": {
                List<Object> rows = new ArrayList<>();
                for (JsonElement e : arr(need(wordUnits, q.getOrDefault("unitid", ""), "单元"), "words")) {
                    JsonObject w = e.getAsJsonObject();
                    rows.add(list(i(w, "id"), s(w, "en"), s(w, "zh")));
                }
                return rows;
            }
            case "exerdata/exerunit2": {
                List<Object> rows = new ArrayList<>();
                JsonArray ps = arr(book(u, q), "papers");
                for (int k = 0; k < ps.size(); k++) {
                    JsonObject t = ps.get(k).getAsJsonObject();
                    int best = -1;
                    for (Rec r : records) if (r.user == u.id && r.paper == i(t, "id")) best = Math.max(best, r.score);
                    rows.add(list(k + 1, i(t, "id"), s(t, "name"), 1, "", arr(t, "questions").size(), best < 0 ? "" : best + "%",
                            s(t, "photo"), mediaUrl(s(t, "photo"))));
                }
                return rows;
            }
            case "exerdata/exerlist": {
                JsonObject paper = need(papers, q.getOrDefault("unitid", ""), "试卷");
                List<Object> rows = new ArrayList<>();
                for (JsonObject t : pick(arr(paper, "questions"), q, i(paper, "id") * 31 + u.id)) rows.add(questionRow(t));
                return rows;
            }
            case "exerdata/submitjsontest": return submit(u, q);
            case "exerdata/getexerrecord": {
                JsonObject paper = need(papers, q.getOrDefault("unitid", ""), "试卷");
                List<Object> rows = new ArrayList<>();
                for (int k = records.size() - 1; k >= 0; k--) {
                    Rec r = records.get(k);
                    if (r.user == u.id && r.paper == i(paper, "id")) {
                        rows.add(list(r.id, s(paper, "name"), r.used, r.score, r.time, r.right, r.count, r.answers, r.paper));
                    }
                }
                return rows;
            }
            case "exerdata/getoldexer": {
                Rec rec = null;
                for (Rec r : records) if (r.user == u.id && r.id == n(q.getOrDefault("recordid", ""))) rec = r;
                List<Object> rows = new ArrayList<>();
                if (rec != null) {
                    for (int qid : rec.qids) rows.add(oldRow(question(papers.get(rec.paper), qid), rec));
                } else {
                    for (JsonElement e : arr(need(papers, q.getOrDefault("unitid", ""), "试卷"), "questions")) rows.add(oldRow(e.getAsJsonObject(), null));
                }
                return rows;
            }
            case "exerdata/addexercise": {
                Set<Integer> wrong = wrongBook.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
                if (n(q.getOrDefault("unitid", "")) == -1) wrong.remove(n(q.getOrDefault("exerid", "")));
                else wrong.add(n(q.getOrDefault("exerid", "")));
                return list();
            }
            case "WXpay/wxreqpay": {
                JsonObject b = book(u, q);
                Order o = newOrder(u, i(b, "id"), q.getOrDefault("bookid", ""), 0);
                Map<String, Object> pay = new LinkedHashMap<>();
                JsonObject wx = data.getAsJsonObject("wx");
                pay.put("appid", s(wx, "appid"));
                pay.put("partnerid", s(wx, "partner"));
                pay.put("prepayid", "wx" + o.trade);
                pay.put("package", "Sign=WXPay");
                pay.put("noncestr", Integer.toHexString(o.trade.hashCode()));
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // WeChat Pay signs these fields with the merchant key (MD5 or HMAC-SHA256 over the
                // sorted fields), and WeChat issues the prepayid. Here the sign is only the hex
                // hash code of the trade number and app id, and the prepayid is built from the
                // trade number.
                pay.put("sign", Integer.toHexString((o.trade + s(wx, "appid")).hashCode()).toUpperCase(Locale.ROOT));
                pay.put("return_code", "SUCCESS");
                pay.put("result_code", "SUCCESS");
                return list(0, "success", o.trade, pay);
            }
            case "ALIpay/alireqpay": {
                JsonObject b = book(u, q);
                Order o = newOrder(u, i(b, "id"), q.getOrDefault("bookid", ""), 1);
                // Alipay's app-pay string is URL-encoded and carries charset, timestamp, version
                // and sign_type, with an RSA signature over the sorted fields. This string has
                // none of those, and its sign is the hex hash code of the trade number.
                return list(o.trade, "app_id=" + s(data.getAsJsonObject("ali"), "appid") + "&method=alipay.trade.app.pay&biz_content="
                        + "{\"out_trade_no\":\"" + o.trade + "\",\"total_amount\":\"" + String.format(Locale.ROOT, "%.2f", o.cents / 100.0)
                        + "\",\"subject\":\"" + s(b, "name") + s(b, "grade") + "\"}&sign=" + Integer.toHexString(o.trade.hashCode()));
            }
            case "WXpay/getpaycode":
            case "ALIpay/getpaycode": {
                boolean wx = path.startsWith("WX");
                Order o = newOrder(u, i(book(u, q), "id"), q.getOrDefault("bookid", ""), wx ? 2 : 3);
                // In WeChat Pay and Alipay these code URLs end in a token that the payment service
                // issues. Here they end in the trade number, so scanning them pays nothing; only
                // markPaid changes an order.
                return list(0, "success", o.trade, wx ? "weixin://wxpay/bizpayurl?pr=" + o.trade : "https://qr.alipay.com/" + o.trade);
            }
            case "WXpay/querypay":
            case "ALIpay/querypay": {
                boolean wx = path.startsWith("WX");
                Order o = findOrder(u, q, wx);
                String status = o == null ? (wx ? "NOTPAY" : "TRADE_NOT_EXIST") : o.paid ? (wx ? "SUCCESS" : "TRADE_SUCCESS") : (wx ? "NOTPAY" : "WAIT_BUYER_PAY");
                String title = o != null && o.paid ? "支付成功" : "尚未支付";
                String msg = o == null ? "没有找到订单。" : o.paid ? "订单 " + o.trade + " 已支付，感谢您的使用！" : "订单 " + o.trade + " 尚未支付。";
                return list(status, 0, funcid == 107 ? "" : title, msg);
            }
            case "userdata/getpays": {
                List<Object> rows = new ArrayList<>();
                for (Order o : orders) {
                    if (o.user == u.id && o.paid) {
                        JsonObject b = books.get(o.book);
                        rows.add(list(s(b, "name"), s(b, "grade"), o.book, o.paidAt, o.trade, validUntil(o), "", "", o.type, o.book));
                    }
                }
                return rows;
            }
            case "WXpay/findpay":
            case "ALIpay/findpay": {
                String p = path.startsWith("WX") ? "wx-" + q.getOrDefault("code", "") : "ali-" + q.getOrDefault("aliuserid", "");
                Set<Integer> linked = openids.computeIfAbsent(p, k -> new LinkedHashSet<>());
                linked.add(u.id);
                List<Object> rows = new ArrayList<>();
                for (Order o : orders) {
                    if (o.paid && linked.contains(o.user)) {
                        JsonObject b = books.get(o.book);
                        rows.add(list(1, o.user, o.book, s(b, "name"), s(b, "grade"), o.paidAt, "", 1, p));
                    }
                }
                if (rows.isEmpty()) rows.add(list(0, 0, 0, "", "", "", "", 0, p));
                return rows;
            }
            case "WXpay/qrcode": { // what WeChat's QR login (DiffDevOAuth.auth) takes: noncestr, timestamp, signature
                String nonce = Integer.toHexString(new Random().nextInt()), time = String.valueOf(System.currentTimeMillis() / 1000);
                // The hash follows WeChat's QR-login form, SHA-1 of appid, noncestr, sdk_ticket
                // and timestamp, but WeChat signs with an sdk_ticket fetched from its ticket API.
                // Here the ticket is ReLogin plus the user id.
                return list(nonce, time, sha1("appid=" + s(data.getAsJsonObject("wx"), "appid") + "&noncestr=" + nonce
                        + "&sdk_ticket=ReLogin" + u.id + "&timestamp=" + time));
            }
            case "ALIpay/findaliauth": {
                JsonObject ali = data.getAsJsonObject("ali");
                // Alipay's auth string ends in a sign field computed with the merchant's RSA2 key.
                // This one names sign_type RSA2 but carries no sign.
                return list("apiname=com.alipay.account.auth&app_id=" + s(ali, "appid") + "&pid=" + s(ali, "pid") + "&target_id=U" + u.id + "&sign_type=RSA2");
            }
            default: return null;
        }
    }

    private List<Object> login(Map<String, String> q) {
        String idx = q.getOrDefault("userindex", "");
        Integer owner = indexes.get(idx);
        User u;
        boolean changed;
        if (owner != null) {
            u = users.get(owner);
            changed = !idx.equals(u.index);
        } else if (n(q.getOrDefault("userid", "0")) > 0) {
            u = userById(n(q.get("userid")));
            changed = u.claimed;
        } else {
            u = userById(nextUser);
            changed = false;
        }
        u.mobile = q.getOrDefault("mobileinfo", "");
        List<Object> ads = new ArrayList<>();
        for (JsonElement e : arr(data, "ads")) {
            JsonArray a = e.getAsJsonArray();
            ads.add(list(a.get(0), a.get(1), a.get(2), a.get(3), mediaUrl(a.get(4).getAsString())));
        }
        // 7 update type (1 optional, 2 forced), 8 apk file name, 9 update notes: set while the app's innerversion is older
        JsonObject up = data.getAsJsonObject("update");
        boolean due = up != null && n(q.getOrDefault("innerversion", "0")) < i(up, "innerversion");
        return list(u.id, 1, 365, "", "", 0, ads, due ? i(up, "type") : 0, due ? s(data, "apk") : "", due ? s(up, "info") : "", 0, 0,
                changed ? 2 : 1);
    }

    /** Re-login: gives the paying user linked to the openid (by an earlier findpay) a new index on this device. */
    private List<Object> saveUser(User u, Map<String, String> q) {
        Set<Integer> linked = openids.get(q.getOrDefault("openid", ""));
        if (linked == null) throw new Fail("没有找到授权信息");
        User target = null;
        for (Order o : orders) if (o.paid && linked.contains(o.user) && (target == null || o.user == u.id)) target = users.get(o.user);
        if (target == null) target = linked.contains(u.id) ? u : users.get(linked.iterator().next());
        newIndex(target);
        target.claimed = true;
        return list(target.id, n(target.index));
    }

    private User userById(int id) {
        User u = users.get(id);
        if (u == null) {
            u = new User(id);
            users.put(id, u);
            newIndex(u);
            nextUser = Math.max(nextUser, id + 1);
        }
        return u;
    }

    private void newIndex(User u) {
        u.index = String.valueOf(nextIndex++);
        indexes.put(u.index, u.id);
    }

    /** The book the request names; else the user's current book (ids such as a user id are sent as bookid too). */
    private JsonObject book(User u, Map<String, String> q) {
        JsonObject b = books.get(n(q.getOrDefault("bookid", "")));
        if (b == null && u != null) b = books.get(u.book);
        return b != null ? b : books.values().iterator().next();
    }

    private List<Object> bookInfo(User u, Map<String, String> q) {
        JsonObject b = books.get(n(q.getOrDefault("bookid", "")));
        if (b == null) {
            replyFuncid = 103;
            return list();
        }
        u.book = i(b, "id");
        List<Object> r = new ArrayList<>();
        Set<String> has = new HashSet<>();
        for (JsonElement e : arr(b, "has")) has.add(e.getAsString());
        for (JsonElement f : arr(data, "features")) r.add(has.contains(f.getAsString()) ? 1 : 0);
        r.addAll(list(i(b, "type"), 0, s(b, "name"), s(b, "grade"), s(b, "photo"), mediaUrl(s(b, "photo")), i(b, "price"), i(b, "sale"),
                s(b, "ad"), s(b, "detail"), 0, 0, 0, paidOrder(u.id, u.book) != null ? 1 : 0));
        return r;
    }

    private int learned(User u, JsonObject unit) {
        int c = 0;
        for (JsonElement w : arr(unit, "words")) {
            int[] pg = progress.get(u.id + ":" + i(w.getAsJsonObject(), "id"));
            if (pg != null && (pg[0] > 0 || pg[1] > 0 || pg[2] > 0)) c++;
        }
        return c;
    }

    private List<Object> wordRow(JsonObject w, User u, Map<String, String> q) {
        int id = i(w, "id");
        int[] pg = progress.getOrDefault(u.id + ":" + id, new int[4]);
        int done = (pg[0] > 0 ? 1 : 0) + (pg[1] > 0 ? 1 : 0) + (pg[2] > 0 ? 1 : 0);
        List<Object> ex = new ArrayList<>();
        if (n(q.getOrDefault("exercise", "0")) > 0) {
            for (JsonObject e : pick(arr(w, "exercises"), q, id)) {
                ex.add(list(i(e, "id"), i(e, "type"), s(e, "ins"), s(e, "q"), items(e), itemUrls(e), s(e, "ans"), s(e, "media"),
                        mediaUrl(s(e, "media")), s(e, "notes"), ""));
            }
        }
        boolean fav = favourites.getOrDefault(u.id, Collections.emptySet()).contains(id);
        return list(id, s(w, "en"), s(w, "zh"), s(w, "ph"), s(w, "a0"), mediaUrl(s(w, "a0")), s(w, "a1"), mediaUrl(s(w, "a1")),
                s(w, "video"), mediaUrl(s(w, "video")), s(w, "photo"), mediaUrl(s(w, "photo")), s(w, "brush"), mediaUrl(s(w, "brush")),
                s(w, "antonym"), s(w, "synonym"), s(w, "homonym"), s(w, "colloc"), s(w, "ex"), s(w, "exa"), mediaUrl(s(w, "exa")),
                s(w, "spell"), s(w, "ex2"), s(w, "ex2a"), mediaUrl(s(w, "ex2a")), s(w, "forms"), s(w, "notes"), s(w, "diff"), s(w, "group"),
                0, 0, fav ? id : 0, done, pg[1], 0, pg[2], pg[3], 0, 0, 0, 0, pg[0], ex, "");
    }

    /** Exercises or questions filtered by the "type" or "typelist" sent, shuffled by a fixed seed when random=1, cut to count. */
    private static List<JsonObject> pick(JsonArray all, Map<String, String> q, long seed) {
        String types = q.getOrDefault("type", q.getOrDefault("typelist", ""));
        Set<Integer> want = new HashSet<>();
        for (String t : types.replaceAll("[()\\s]", "").split(",")) if (!t.isEmpty()) want.add(n(t));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all) if (want.isEmpty() || want.contains(i(e.getAsJsonObject(), "type"))) out.add(e.getAsJsonObject());
        if (n(q.getOrDefault("random", "0")) > 0) Collections.shuffle(out, new Random(seed));
        int count = n(q.getOrDefault("count", "0"));
        return count > 0 && out.size() > count ? out.subList(0, count) : out;
    }

    private static String items(JsonObject e) {
        JsonArray a = arr(e, "items").size() > 0 ? arr(e, "items") : arr(e, "opt");
        StringBuilder sb = new StringBuilder();
        for (JsonElement it : a) {
            String v;
            if (it.isJsonArray()) {
                StringBuilder g = new StringBuilder();
                for (JsonElement x : it.getAsJsonArray()) g.append(g.length() > 0 ? "\r\n" : "").append(x.getAsString());
                v = g.toString();
                if (sb.length() > 0) sb.append('^');
            } else {
                v = it.getAsString();
                if (sb.length() > 0) sb.append(i(e, "type") == 5 ? "##" : "\r\n");
            }
            sb.append(v);
        }
        return sb.toString();
    }

    /** URLs of the items that are media files (picture choices), one per line; "" when they are words. */
    private String itemUrls(JsonObject e) {
        JsonArray a = arr(e, "items").size() > 0 ? arr(e, "items") : arr(e, "opt");
        StringBuilder sb = new StringBuilder();
        for (JsonElement it : a) {
            if (!it.isJsonPrimitive() || Media.type(it.getAsString()) == null) return "";
            sb.append(sb.length() > 0 ? "\r\n" : "").append(mediaUrl(it.getAsString()));
        }
        return sb.toString();
    }

    private List<Object> oneWord(String id) {
        JsonObject w = phonetics.containsKey(n(id)) ? phonetics.get(n(id)) : need(words, id, "单词");
        StringBuilder bil = new StringBuilder(), exNames = new StringBuilder(), exUrls = new StringBuilder();
        StringBuilder lines = new StringBuilder(), names = new StringBuilder(), urls = new StringBuilder();
        JsonArray examples = arr(w, "examples");
        if (examples.size() == 0 && !s(w, "ex").isEmpty()) examples.add(list2(s(w, "ex"), s(w, "exa")));
        for (JsonElement e : examples) {
            join(bil, "\r\n", e.getAsJsonArray().get(0).getAsString());
            join(exNames, "##", e.getAsJsonArray().get(1).getAsString());
            join(exUrls, "##", mediaUrl(e.getAsJsonArray().get(1).getAsString()));
        }
        for (JsonElement e : arr(w, "words")) {
            join(lines, "\r\n", e.getAsJsonArray().get(0).getAsString());
            join(names, "##", e.getAsJsonArray().get(1).getAsString());
            join(urls, "##", mediaUrl(e.getAsJsonArray().get(1).getAsString()));
        }
        return list(s(w, "en"), s(w, "zh"), s(w, "ph"), s(w, "a0"), mediaUrl(s(w, "a0")), s(w, "a1"), mediaUrl(s(w, "a1")),
                s(w, "video"), mediaUrl(s(w, "video")), s(w, "photo"), mediaUrl(s(w, "photo")), s(w, "brush"), mediaUrl(s(w, "brush")),
                "", "", "", "", bil.toString(), exNames.toString(), exUrls.toString(), "", lines.toString(), names.toString(), urls.toString());
    }

    private static JsonArray list2(String a, String b) {
        JsonArray r = new JsonArray();
        r.add(a);
        r.add(b);
        return r;
    }

    private static void join(StringBuilder sb, String sep, String v) {
        sb.append(sb.length() > 0 ? sep : "").append(v);
    }

    private List<Object> sentenceRow(JsonObject t) {
        Object[] r = new Object[69];
        Arrays.fill(r, "");
        for (int k : new int[]{12, 47, 52, 53, 58, 59, 64}) r[k] = 0;
        r[65] = -1;
        r[0] = i(t, "id"); r[1] = i(t, "lesson"); r[2] = s(t, "title"); r[3] = s(t, "audio"); r[4] = mediaUrl(s(t, "audio"));
        r[5] = s(t, "en"); r[6] = s(t, "zh"); r[7] = num(t, "start"); r[8] = num(t, "dur"); r[11] = s(t, "zh");
        if (t.has("note")) {
            JsonObject note = t.getAsJsonObject("note");
            r[47] = i(t, "id"); r[16] = s(note, "w"); r[17] = s(note, "m"); r[50] = s(note, "ex");
        }
        return list(r);
    }

    private List<Object> diandu(JsonObject b) {
        Map<Integer, Integer> seq = new HashMap<>();
        int count = 0;
        for (JsonElement g : arr(b, "diandu")) for (JsonElement pgE : arr(g.getAsJsonObject(), "pages")) seq.put(i(pgE.getAsJsonObject(), "n"), count++);
        List<Object> groups = new ArrayList<>();
        for (JsonElement gE : arr(b, "diandu")) {
            JsonObject g = gE.getAsJsonObject();
            List<Object> items = new ArrayList<>(), pages = new ArrayList<>();
            for (JsonElement it : arr(g, "items")) {
                int page = it.getAsJsonArray().get(1).getAsInt();
                items.add(list(it.getAsJsonArray().get(0).getAsString(), page, seq.getOrDefault(page, -1)));
            }
            for (JsonElement pgE : arr(g, "pages")) {
                JsonObject pg = pgE.getAsJsonObject();
                List<Object> tracks = new ArrayList<>();
                JsonArray ts = arr(pg, "tracks");
                for (int k = 0; k < ts.size(); k++) {
                    JsonObject t = ts.get(k).getAsJsonObject();
                    JsonArray box = arr(t, "box");
                    tracks.add(list(i(t, "id"), t.get("s"), t.get("e"), s(t, "zh"), box.get(0), box.get(1), box.get(2), box.get(3), s(t, "en"), k + 1,
                            s(t, "mp3"), 1, s(t, "en"), mediaUrl(s(t, "mp3"))));
                }
                pages.add(list(seq.get(i(pg, "n")), i(pg, "n"), "第" + i(pg, "n") + "页", s(pg, "photo"), mediaUrl(s(pg, "photo")), tracks));
            }
            groups.add(list(s(g, "title"), i(g, "free") > 0 ? 3 : 2, items, pages, 0, count));
        }
        return groups;
    }

    private static JsonObject question(JsonObject paper, int id) {
        for (JsonElement e : arr(paper, "questions")) if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    /**
     * exerlist rows: [id, type, question, options, url, answer, resource, resource URL, source, explanation, memo]; the
     * practice screens read the media from url, the unit test screen the pictures from url and the resource from column 7.
     */
    private List<Object> questionRow(JsonObject t) {
        return list(i(t, "id"), i(t, "type"), s(t, "q"), items(t), questionUrl(t), s(t, "ans"), s(t, "res"), mediaUrl(s(t, "res")), s(t, "src"),
                s(t, "exp"), s(t, "memo"));
    }

    /** getoldexer rows: [id, type, question, options, hint, answer, resource, url, source, explanation, answer, 0, 0, given answer, 0, right]. */
    private List<Object> oldRow(JsonObject t, Rec rec) {
        Boolean ok = rec == null ? null : rec.ok.get(i(t, "id"));
        return list(i(t, "id"), i(t, "type"), s(t, "q"), items(t), s(t, "hint"), s(t, "ans"), s(t, "res"), questionUrl(t), s(t, "src"),
                s(t, "exp"), s(t, "ans"), 0, 0, rec == null ? "" : rec.given.getOrDefault(i(t, "id"), ""), 0, ok != null && ok ? 1 : 0);
    }

    /** The media URL of a question: its pictures' URLs, one per line, for picture questions (types 2 and 6), else its resource's. */
    private String questionUrl(JsonObject t) {
        return i(t, "type") == 2 || i(t, "type") == 6 ? itemUrls(t) : mediaUrl(s(t, "res"));
    }

    /**
     * Scores the answers sent (the share answered right: the app's if_right, else checked against the paper), stores the
     * record and answers the paper's records, newest first, in the rows of getexerrecord.
     */
    private List<Object> submit(User u, Map<String, String> q) {
        JsonObject paper = need(papers, q.getOrDefault("unitid", ""), "试卷");
        Rec rec = new Rec();
        rec.id = nextRecord++;
        rec.user = u.id;
        rec.paper = i(paper, "id");
        rec.used = n(q.getOrDefault("usetimes", "0"));
        rec.time = now();
        rec.answers = q.getOrDefault("answers", "[]");
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(rec.answers);
        } catch (RuntimeException e) {
            throw new Fail("答案格式错误");
        }
        if (parsed.isJsonArray()) {
            for (JsonElement e : parsed.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject a = e.getAsJsonObject();
                int qid = n(first(a, "id", "label", "tip", "phone"));
                JsonObject question = question(paper, qid);
                if (question == null) continue;
                String given = first(a, "answer", "value", "entry", "selectedIndex", "email");
                boolean right = a.has("if_right") ? n(s(a, "if_right")) > 0 : right(s(question, "ans"), given);
                rec.qids.add(qid);
                rec.given.put(qid, given);
                rec.ok.put(qid, right);
                rec.count++;
                if (right) rec.right++;
            }
        }
        rec.score = rec.count == 0 ? 0 : Math.round(100f * rec.right / rec.count);
        records.add(rec);
        List<Object> rows = new ArrayList<>();
        for (int k = records.size() - 1; k >= 0; k--) {
            Rec r = records.get(k);
            if (r.user == u.id && r.paper == rec.paper) rows.add(list(r.id, s(paper, "name"), r.used, r.score, r.time, r.right, r.count, r.answers, r.paper));
        }
        return rows;
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && !o.get(k).isJsonNull()) return s(o, k);
        return "";
    }

    private static boolean right(String answer, String given) {
        String a = norm(answer), g = norm(given);
        if (g.isEmpty()) return false;
        if (a.equals(g) || a.replace('^', ' ').equals(g.replace('^', ' '))) return true;
        String a0 = a.split("\\^")[0];
        return a.contains("^") && a0.matches("\\d+") && a0.equals(g.split("\\^")[0]);
    }

    private static String norm(String s) {
        return s.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ").replaceAll("\\s*\\^\\s*", "^").replaceAll("[.!?。！？]+$", "");
    }

    /** Pronunciation stand-in: the share of non-silent 16-bit samples in the recording (PCM or WAV), 0-100. */
    static String score(byte[] audio) {
        if (audio == null) throw new Fail("没有录音文件");
        int from = audio.length >= 44 && audio[0] == 'R' && audio[1] == 'I' && audio[2] == 'F' && audio[3] == 'F' ? 44 : 0;
        int total = 0, loud = 0;
        for (int k = from; k + 1 < audio.length; k += 2) {
            int v = (short) ((audio[k] & 0xFF) | (audio[k + 1] << 8));
            total++;
            if (Math.abs(v) > 1000) loud++;
        }
        return String.format(Locale.ROOT, "%.1f", total == 0 ? 0.0 : 100.0 * loud / total);
    }

    private List<Object> market() {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : arr(data, "apps")) {
            JsonObject a = e.getAsJsonObject();
            rows.add(list(s(a, "pkg"), s(a, "title"), "", "", s(a, "sub"), mediaUrl(s(a, "apk")), s(a, "icon"), mediaUrl(s(a, "icon")),
                    s(a, "open"), 5, 1000, i(a, "size"), 1, 0));
        }
        return rows;
    }

    private Order newOrder(User u, int book, String sentBookId, int type) {
        Order o = new Order();
        o.trade = "U" + u.id + "B" + sentBookId + "A" + (nextOrder++);
        o.user = u.id;
        o.book = book;
        o.cents = i(books.get(book), "sale");
        o.type = type;
        o.created = now();
        orders.add(o);
        return o;
    }

    private Order paidOrder(int user, int book) {
        Order found = null;
        for (Order o : orders) if (o.user == user && o.book == book && o.paid) found = o;
        return found;
    }

    /** The order named by tradeno (or by the bookid field, which some calls fill with an order id), else the user's latest one. */
    private Order findOrder(User u, Map<String, String> q, boolean wx) {
        String trade = q.getOrDefault("tradeno", q.getOrDefault("bookid", ""));
        Order latest = null;
        for (Order o : orders) {
            if (o.trade.equals(trade)) return o;
            if (o.user == u.id && (o.type == (wx ? 0 : 1) || o.type == (wx ? 2 : 3) || o.type == 99)) latest = o;
        }
        return latest;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String validUntil(Order o) {
        return o.paidAt.isEmpty() ? "" : LocalDateTime.parse(o.paidAt, TIME).plusYears(1).format(TIME);
    }

    private static final class User {
        final int id;
        String index = "", mobile = "";
        int book;
        boolean claimed;

        User(int id) {
            this.id = id;
        }
    }

    private static final class Order {
        String trade, created, paidAt = "";
        int user, book, cents, type;
        boolean paid;
    }

    private static final class Rec {
        int id, user, paper, score, used, right, count;
        String time, answers;
        final List<Integer> qids = new ArrayList<>();
        final Map<Integer, String> given = new HashMap<>();
        final Map<Integer, Boolean> ok = new HashMap<>();
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }
}
