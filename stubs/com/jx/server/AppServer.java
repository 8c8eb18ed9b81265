/*
 * Stand-in for the app's own server (the driving-school API that com.jx.http.HttpUtils calls, and
 * its H5 pages and files). JDK HttpServer on 127.0.0.1; state kept in memory, loaded at start from
 * a seed data file (default stubs/seed.json relative to the project root; system property
 * "appserver.seed" or start(port, seedFile) overrides it). Every answer is computed from the
 * request and that state; handlers live one file per area (ShellApi, SignApi, TrainApi,
 * PracticeApi, LearnApi, OldApi for the older xUtils screens) and register their paths in register(AppServer).
 *
 * API: POST form-encoded (or multipart) to baseUrl() + path, e.g. "mobile/common/login"; answers
 * are JSON {"resultCode":0,"resultInfo":"...","data":...}. Files: baseUrl() + "files/...";
 * H5 pages: h5Url() + anything.
 *
 * Alone: java -cp ... com.jx.server.AppServer [port] [seedFile]  (port 0 or none = any free port).
 */
package com.jx.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {

    /** Seed file used when none is given (relative to the working directory, the project root). */
    public static final String DEFAULT_SEED = "stubs/seed.json";

    /** One endpoint: computes the answer (see ok/fail) or a Raw body from the request and state. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A body that is sent as it is (files, H5 pages). */
    public static class Raw {
        final String contentType;
        final byte[] body;
        final int status;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** An uploaded file of a multipart request. */
    public static class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A request: its path (without the leading "/"), query and form fields, and uploaded files. */
    public static class Request {
        public final String path;
        public final String method;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public final Map<String, Part> files = new LinkedHashMap<String, Part>();
        /** The body's Content-Type ("" when the request had none). */
        public String contentType = "";

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The field's value, trimmed; "" when absent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<String, Handler>();
    /** The state: the seed's JSON, changed by the handlers. */
    public final JsonObject state;
    /** State that is no seed data: codes sent, tokens given, files stored. */
    final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    final Map<String, Raw> storedFiles = new HashMap<String, Raw>();
    private long nextId = System.currentTimeMillis() % 100000 * 10;

    private AppServer(int port, File seed) throws IOException {
        state = new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // no executor: one dispatcher thread answers the requests one at a time, so the state
        // needs no locks
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        ShellApi.register(this);
        SignApi.register(this);
        TrainApi.register(this);
        PracticeApi.register(this);
        LearnApi.register(this);
        OldApi.register(this);
        OrderApi.register(this);
        http.start();
    }

    public static AppServer start(int port) throws IOException {
        return start(port, new File(System.getProperty("appserver.seed", DEFAULT_SEED)));
    }

    public static AppServer start(int port, File seed) throws IOException {
        return new AppServer(port, seed);
    }

    /** API root, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** H5 root, ending in "/". */
    public String h5Url() {
        return baseUrl() + "h5/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent by SMS or voice to the phone (what the user reads on the phone), or null. */
    public String sentCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        AppServer server = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("API " + server.baseUrl());
        System.out.println("H5  " + server.h5Url());
    }

    /** Registers the handler of an exact path, e.g. "mobile/common/login". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler registered for the exact path, or null. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** Registers the handler of every path starting with the prefix, e.g. "files/". */
    public void routePrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    // ---- answers ----

    public static JsonObject ok(String info, Object data) {
        return result(0, info, data);
    }

    public static JsonObject fail(int code, String info) {
        return result(code, info, null);
    }

    static JsonObject result(int code, String info, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultInfo", info);
        o.add("data", data == null ? null : toJson(data));
        return o;
    }

    static JsonElement toJson(Object data) {
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        return new Gson().toJsonTree(data);
    }

    // ---- state helpers ----

    /** The seed's array of that name (created empty when missing). */
    public JsonArray list(String name) {
        if (!state.has(name) || !state.get(name).isJsonArray()) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The seed's object of that name (created empty when missing). */
    public JsonObject object(String name) {
        if (!state.has(name) || !state.get(name).isJsonObject()) {
            state.add(name, new JsonObject());
        }
        return state.getAsJsonObject(name);
    }

    /** The elements of the array whose field equals the value. */
    public static List<JsonObject> where(JsonArray array, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : array) {
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), field))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public static JsonObject first(JsonArray array, String field, String value) {
        List<JsonObject> found = where(array, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The field as a string ("" when absent or null). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy of the object without the fields whose names are given (the state's own keys). */
    public static JsonObject without(JsonObject o, String... fields) {
        JsonObject copy = o.deepCopy();
        for (String f : fields) {
            copy.remove(f);
        }
        return copy;
    }

    /** A page of the list: page numbers start at 1. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(size, 1));
        int to = Math.min(all.size(), from + Math.max(size, 1));
        return from >= to ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, to));
    }

    /** {pageNo, pageSize, total, elements} as the app's *OuterBean / *ListBean classes read it. */
    public static JsonObject pager(List<? extends JsonElement> all, int page, int size) {
        JsonObject o = new JsonObject();
        o.addProperty("pageNo", Math.max(page, 1));
        o.addProperty("pageSize", size);
        o.addProperty("total", all.size());
        JsonArray elements = new JsonArray();
        for (JsonElement e : page(all, page, size)) {
            elements.add(e);
        }
        o.add("elements", elements);
        return o;
    }

    public synchronized String newId() {
        return Long.toString(++nextId);
    }

    /** The user that the token was given to, or null. */
    public JsonObject userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : first(list("users"), "id", id);
    }

    public JsonObject userById(String id) {
        return first(list("users"), "id", id);
    }

    public JsonObject userByPhone(String phone) {
        return first(list("users"), "phone", phone);
    }

    /** Keeps an uploaded file and gives its URL. */
    public String storeFile(String name, Part part) {
        storedFiles.put(name, new Raw(200, part.contentType != null ? part.contentType : "application/octet-stream",
                part.bytes));
        return baseUrl() + "files/" + name;
    }

    Raw storedFile(String name) {
        return storedFiles.get(name);
    }

    // ---- HTTP ----

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(exchange.getRequestMethod(), path.startsWith("/") ? path.substring(1) : path);
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            request.contentType = type == null ? "" : type;
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type, request);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), request.params);
            }
            Handler handler = routes.get(request.path);
            if (handler == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if (request.path.startsWith(e.getKey())) {
                        handler = e.getValue();
                        break;
                    }
                }
            }
            Object answer = handler == null ? new Raw(404, "text/plain; charset=utf-8",
                    ("no such path: " + path).getBytes(StandardCharsets.UTF_8)) : handler.handle(request);
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                send(exchange, raw.status, raw.contentType, raw.body);
            } else {
                String json = gson.toJson(toJson(answer)).replace("{base}", baseUrl()).replace("{h5}", h5Url());
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Request request) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // the CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    String type = null;
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            type = line.substring(13).trim();
                        }
                    }
                    request.files.put(name, new Part(fileName, type, data));
                } else {
                    request.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int end = headers.indexOf('"', i + marker.length());
        return end < 0 ? null : headers.substring(i + marker.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
