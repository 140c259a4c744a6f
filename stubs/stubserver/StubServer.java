/*
 * Stand-in for the app's backend: a small replacement server on the JDK's HTTP server.
 * POST {base}/{Module}/{Action} with a JSON or multipart body answers the envelope
 * {"ErrorCode":0,"Message":[...],"Model":...}; GET /Announce answers the maintenance text; GET /files/...
 * serves images, uploads and chapter text; GET /site/terms and /site/privacy the website's two pages. Run: java -cp ... stubserver.StubServer --port 8080 --state DIR
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** A business error: HTTP 200 with a non-zero ErrorCode (codes of com.prirator.base.server.ErrorCode). */
    static class ApiError extends RuntimeException {
        final int code;
        final Object model;

        ApiError(int code, String message) {
            this(code, message, null);
        }

        ApiError(int code, String message, Object model) {
            super(message);
            this.code = code;
            this.model = model;
        }
    }

    /** A reply with another HTTP status and a short plain-text body (the app toasts it). */
    static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String text) {
            super(text);
            this.status = status;
        }
    }

    /** One API call: its body fields (JSON, or the text parts of a multipart body), its files, its caller. */
    static class Req {
        JsonObject body = new JsonObject();
        Map<String, byte[]> files = new LinkedHashMap<>();
        Map<String, String> fileTypes = new HashMap<>();
        Store.User user;
        String token;

        Store.User needUser() {
            if (user == null) throw new HttpError(401, "Authorization has been denied for this request.");
            return user;
        }

        JsonElement get(String name) {
            JsonElement e = body.get(name);
            if (e == null) {
                for (Map.Entry<String, JsonElement> en : body.entrySet()) {
                    if (en.getKey().equalsIgnoreCase(name)) e = en.getValue();
                }
            }
            return e == null || e.isJsonNull() ? null : e;
        }

        String str(String name) {
            JsonElement e = get(name);
            if (e == null || !e.isJsonPrimitive()) return null;
            String v = e.getAsString();
            return "null".equals(v) && isMultipart ? null : v;
        }

        boolean isMultipart;

        int integer(String name) {
            JsonElement e = get(name);
            if (e == null || !e.isJsonPrimitive()) return 0;
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) return p.getAsInt();
            if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
            try {
                return Integer.parseInt(p.getAsString().trim());
            } catch (NumberFormatException ex) {
                return 0;
            }
        }

        boolean bool(String name) {
            JsonElement e = get(name);
            if (e == null || !e.isJsonPrimitive()) return false;
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isNumber()) return p.getAsInt() != 0;
            return "true".equalsIgnoreCase(p.getAsString().trim()) || "1".equals(p.getAsString().trim());
        }

        List<Integer> ints(String name) {
            List<Integer> out = new ArrayList<>();
            JsonElement e = get(name);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
            return out;
        }

        /** List fields of a multipart body: Name[0], Name[1], ... */
        List<String> indexed(String name) {
            List<String> out = new ArrayList<>();
            for (int i = 0; str(name + "[" + i + "]") != null; i++) out.add(str(name + "[" + i + "]"));
            return out;
        }

        /** An enum field sent as its name (multipart) or number (JSON); names maps names to values. */
        int enumValue(String name, String[] names, int[] values) {
            String v = str(name);
            if (v == null) return 0;
            for (int i = 0; i < names.length; i++) if (names[i].equalsIgnoreCase(v.trim())) return values[i];
            return integer(name);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    final Store store;
    final Api api;
    private String publicBase;

    private StubServer(int port, File stateDir) throws IOException {
        store = new Store(stateDir);
        api = new Api(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(8);
        http.setExecutor(executor);
        this.publicBase = "http://127.0.0.1:" + port();
        http.start();
    }

    public static StubServer start(int port, File stateDir) {
        try {
            return new StubServer(port, stateDir);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String apiBaseUrl() {
        return publicBase + "/api/";
    }

    public String maintainBaseUrl() {
        return publicBase + "/";
    }

    /** The app's website (AppConfig.WEBSITE_URL): its terms of use and privacy policy pages. */
    public String websiteBaseUrl() {
        return publicBase + "/site/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public void setMaintenance(boolean on) {
        synchronized (store) {
            store.s.Maintenance = on;
            store.save();
        }
    }

    /** The feedback kept so far, one "Email|Description|QuestionType|number of files" line each. */
    public List<String> feedbacks() {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (Store.Feedback f : store.s.Feedbacks) out.add(f.Email + "|" + f.Description + "|" + f.QuestionType + "|" + f.Files.size());
            return out;
        }
    }

    /** The newest client version (Check/GetServerURLByVersion LastVersion) and the oldest one still served. */
    public void setVersions(int latest, int minimum) {
        synchronized (store) {
            store.s.LastVersion = latest;
            store.s.MinVersion = minimum;
            store.save();
        }
    }

    /** Puts a user on the blacklist (login refused with Account_In_Blacklist) or takes him off it. */
    public void setBlacklisted(String userName, boolean on) {
        synchronized (store) {
            store.userByName(userName).Blacklisted = on;
            store.save();
        }
    }

    /** The last SMS code sent to the phone (the server only prints it), or null. */
    public String sentValidateCode(String phone) {
        synchronized (store) {
            String code = null;
            for (Store.ValidateCode v : store.s.ValidateCodes) if (v.Phone.equals(phone)) code = v.Code;
            return code;
        }
    }

    /** Absolute URL of a path below this server (images, uploads, chapter text); absolute URLs stay. */
    String url(String path) {
        if (path == null || path.isEmpty()) path = "/files/img/cover_red_60x80_.png";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return publicBase + (path.startsWith("/") ? "" : "/") + path;
    }

    /** The API base handed out by Check/GetServerURLByVersion (no trailing slash). */
    String serverUrl() {
        return publicBase + "/api";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8").replaceAll("/+", "/");
            String lower = path.toLowerCase();
            if (lower.equals("/announce") || lower.equals("/maintain/announce")) {
                String text;
                synchronized (store) {
                    text = store.s.MaintenanceText;
                }
                send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            } else if (lower.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (lower.startsWith("/pages/ann/")) {
                byte[] page;
                synchronized (store) {
                    page = api.announcementPage(path.substring("/pages/ann/".length()));
                }
                if (page == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", page);
            } else if (lower.equals("/site/terms") || lower.equals("/site/privacy")) {
                send(ex, 200, "text/html; charset=utf-8", api.sitePage(lower.substring("/site/".length())));
            } else if (lower.startsWith("/api/")) {
                String[] parts = path.substring(5).split("/");
                if (parts.length != 2) {
                    send(ex, 404, "text/plain; charset=utf-8", "No such action".getBytes(StandardCharsets.UTF_8));
                } else {
                    callApi(ex, parts[0], parts[1]);
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
            send(ex, 500, "text/plain; charset=utf-8", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void callApi(HttpExchange ex, String module, String action) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        int status = 200;
        String text = null;
        JsonObject envelope = new JsonObject();
        synchronized (store) {
            if (store.s.Maintenance) {
                status = 403;
                text = store.s.MaintenanceText;
            } else {
                try {
                    Req r = new Req();
                    String ct = ex.getRequestHeaders().getFirst("Content-Type");
                    if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
                        r.isMultipart = true;
                        parseMultipart(body, ct, r);
                    } else if (body.length > 0) {
                        JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                        if (e.isJsonObject()) r.body = e.getAsJsonObject();
                    }
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    if (auth != null && auth.toLowerCase().startsWith("bearer ")) {
                        r.token = auth.substring(7).trim();
                        Integer id = store.s.Tokens.get(r.token);
                        r.user = id == null ? null : store.user(id);
                    }
                    Object model = api.call(module.toLowerCase() + "/" + action.toLowerCase(), r);
                    envelope.addProperty("ErrorCode", 0);
                    envelope.add("Message", new JsonArray());
                    envelope.add("Model", GSON.toJsonTree(model));
                } catch (ApiError e) {
                    envelope.addProperty("ErrorCode", e.code);
                    JsonArray message = new JsonArray();
                    message.add(e.getMessage());
                    envelope.add("Message", message);
                    envelope.add("Model", GSON.toJsonTree(e.model));
                } catch (HttpError e) {
                    status = e.status;
                    text = e.getMessage();
                }
                store.save();
            }
        }
        System.out.println("[stubserver] " + module + "/" + action + " -> " + status
                + (status == 200 ? " ErrorCode " + envelope.get("ErrorCode") : ""));
        if (status != 200) {
            send(ex, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        byte[] data = null;
        String type = "application/octet-stream";
        if (rel.startsWith("img/")) {
            data = Store.resource("files/" + rel.substring(4));
        } else if (rel.startsWith("up/")) {
            synchronized (store) {
                data = store.upload(rel.substring(3));
            }
        } else if (rel.startsWith("chapters/")) {
            synchronized (store) {
                data = api.chapterText(rel.substring(9));
            }
            type = "text/plain; charset=utf-8";
        }
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (rel.endsWith(".png")) type = "image/png";
        else if (rel.endsWith(".jpg")) type = "image/jpeg";
        else if (rel.endsWith(".gif")) type = "image/gif";
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : data.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * Splits a multipart/form-data body. A part is a file when its header names a filename (even an
     * empty one, as the app sends) or a non-text content type; other parts become text fields.
     */
    static void parseMultipart(byte[] body, String contentType, Req r) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new HttpError(400, "multipart body without boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r') start += 2;
            else if (start < body.length && body[start] == '\n') start += 1;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int sep = 4;
            if (headerEnd < 0 || headerEnd > end) {
                headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                sep = 2;
            }
            if (headerEnd >= 0 && headerEnd <= end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] data = new byte[Math.max(0, end - headerEnd - sep)];
                System.arraycopy(body, headerEnd + sep, data, 0, data.length);
                String name = null;
                String partType = null;
                boolean hasFilename = false;
                for (String line : headers.split("\r?\n")) {
                    String l = line.toLowerCase();
                    if (l.startsWith("content-disposition:")) {
                        name = param(line, "name");
                        hasFilename = l.contains("filename=") || l.contains("filename*=");
                    } else if (l.startsWith("content-type:")) {
                        partType = line.substring(13).trim();
                    }
                }
                if (name != null) {
                    boolean textType = partType == null || partType.toLowerCase().startsWith("text/");
                    if (hasFilename || !textType) {
                        if (data.length > 0) {
                            r.files.put(name, data);
                            r.fileTypes.put(name, partType);
                        }
                    } else {
                        r.body.addProperty(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = p.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        File state = new File("target/stubserver-state");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--state")) state = new File(args[i + 1]);
        }
        StubServer server = new StubServer(port, state);
        System.out.println("[stubserver] listening on 127.0.0.1:" + server.port() + ", state in " + state.getAbsolutePath());
        System.out.println("[stubserver] API base:      " + server.apiBaseUrl());
        System.out.println("[stubserver] maintain base: " + server.maintainBaseUrl());
        System.out.println("[stubserver] website base:  " + server.websiteBaseUrl());
    }
}
