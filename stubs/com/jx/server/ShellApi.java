/*
 * Part of the app-server stand-in (see AppServer): the main shell's endpoints (ads, open cities,
 * courses, welfare, find page, version info and the APK file, crash-log upload, app share info),
 * plus the files and H5 pages the server hands out.
 * State used: cities, ads, courses, welfare, welfareClaims, find, version, appShare, crashLogs, pages.
 */
package com.jx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.jx.server.AppServer.fail;
import static com.jx.server.AppServer.first;
import static com.jx.server.AppServer.ok;
import static com.jx.server.AppServer.str;
import static com.jx.server.AppServer.without;

final class ShellApi {

    private ShellApi() {
    }

    static void register(final AppServer s) {
        // 广告图: ads of the city (or of every city: city "") shown to that client ("6" splash,
        // "8" main-screen popup, "1" home banner)
        s.route("mobile/common/ad/cityads", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("ads")) {
                    JsonObject ad = e.getAsJsonObject();
                    if (str(ad, "client").equals(r.param("client")) && forCity(ad, "city", r.param("city"))) {
                        out.add(without(ad, "city", "client"));
                    }
                }
                return ok("", out);
            }
        });
        s.route("mobile/common/index/isopencity", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject data = new JsonObject();
                data.addProperty("isopencity", openCity(s, r.param("city")) != null ? 0 : 1);
                return ok("", data);
            }
        });
        s.route("mobile/common/index/opencitys", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("cities")) {
                    if (str(e.getAsJsonObject(), "open").equals("1")) {
                        out.add(without(e.getAsJsonObject(), "open"));
                    }
                }
                return ok("", out);
            }
        });
        s.route("mobile/course/courselist", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("courses")) {
                    if (forCity(e.getAsJsonObject(), "city", r.param("city"))) {
                        out.add(without(e.getAsJsonObject(), "city"));
                    }
                }
                return ok("", out);
            }
        });
        // 福利: the city's welfare; user_id is set on the ones this user has claimed, and
        // share_number is what is left
        s.route("mobile/student/welfare", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("welfare")) {
                    JsonObject w = e.getAsJsonObject();
                    if (forCity(w, "city", r.param("city"))) {
                        JsonObject item = without(w, "city");
                        item.addProperty("user_id", claimed(s, str(w, "id_"), r.param("user_id")) ? r.param("user_id") : "");
                        out.add(item);
                    }
                }
                return ok("", out);
            }
        });
        s.route("mobile/student/requestwealfare", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject w = first(s.list("welfare"), "id_", r.param("welfare_id"));
                if (w == null) {
                    return fail(1, "福利不存在");
                }
                if (s.userById(r.param("user_id")) == null) {
                    return fail(-1, "请先登录");
                }
                if (claimed(s, r.param("welfare_id"), r.param("user_id"))) {
                    return fail(1, "您已领取过该福利");
                }
                int left = w.get("share_number").getAsInt();
                if (left <= 0) {
                    return fail(1, "已领完");
                }
                w.addProperty("share_number", left - 1);
                JsonObject claim = new JsonObject();
                claim.addProperty("welfare_id", r.param("welfare_id"));
                claim.addProperty("user_id", r.param("user_id"));
                s.list("welfareClaims").add(claim);
                return ok("领取成功", null);
            }
        });
        // 发现
        s.route("mobile/common/find", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("find")) {
                    if (forCity(e.getAsJsonObject(), "city_", r.param("city"))) {
                        out.add(e);
                    }
                }
                return ok("", out);
            }
        });
        // 版本信息: Url points at the APK this server makes from the same version entry
        s.route("mobile/common/index/getStudentVersion", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject v = s.object("version");
                JsonObject info = without(v, "apk");
                info.addProperty("Url", s.baseUrl() + "files/apk/" + str(v, "apk"));
                return ok("", info);
            }
        });
        s.route("mobile/common/appshareinfo", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                return ok("", s.object("appShare"));
            }
        });
        // 崩溃日志上传: multipart, each file part is kept with the other fields sent
        s.route("mobile/common/uploadCrashFile", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                if (r.files.isEmpty()) {
                    return fail(1, "没有文件");
                }
                for (AppServer.Part part : r.files.values()) {
                    JsonObject log = new JsonObject();
                    log.addProperty("name", part.fileName);
                    log.addProperty("size", part.bytes.length);
                    log.addProperty("content", new String(part.bytes, StandardCharsets.UTF_8));
                    for (java.util.Map.Entry<String, String> p : r.params.entrySet()) {
                        log.addProperty(p.getKey(), p.getValue());
                    }
                    s.list("crashLogs").add(log);
                }
                return ok("上传成功", null);
            }
        });

        // files: apk/<name> (made from the version entry), img/<name>.png (a plain picture whose
        // colour comes from its name), and the files stored by uploads
        s.routePrefix("files/", new AppServer.Handler() {
            public Object handle(AppServer.Request r) throws IOException {
                String name = r.path.substring("files/".length());
                if (name.startsWith("apk/") && name.substring(4).equals(str(s.object("version"), "apk"))) {
                    return new AppServer.Raw(200, "application/vnd.android.package-archive", apk(s.object("version")));
                }
                if (name.startsWith("img/") && name.endsWith(".png")) {
                    return new AppServer.Raw(200, "image/png", png(name.hashCode() & 0xffffff, 64, 48));
                }
                AppServer.Raw stored = s.storedFile(name);
                if (stored != null) {
                    return stored;
                }
                return LearnApi.videoFile(s, name);
            }
        });
        // H5 pages: a page named in "pages" by its path (repeated slashes name the same path, as
        // on a web server), else a plain page naming the path
        s.routePrefix("h5/", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                String path = r.path.replaceAll("/+", "/").substring("h5/".length());
                JsonObject page = null;
                for (JsonElement e : s.list("pages")) {
                    if (path.startsWith(str(e.getAsJsonObject(), "path"))) {
                        page = e.getAsJsonObject();
                    }
                }
                String title = page != null ? str(page, "title") : path;
                String body = page != null ? str(page, "body") : "";
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                        + "</title></head><body><h1>" + escape(title) + "</h1><p>" + escape(body) + "</p></body></html>";
                return new AppServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** True when the item's city field is empty (every city) or names the requested city. */
    static boolean forCity(JsonObject item, String field, String city) {
        String own = str(item, field);
        return own.isEmpty() || sameCity(own, city);
    }

    /** "杭州" and "杭州市" are the same city (the app drops the last character of the located name). */
    static boolean sameCity(String a, String b) {
        return !b.isEmpty() && (a.equals(b) || a.equals(b + "市") || b.equals(a + "市"));
    }

    static JsonObject openCity(AppServer s, String city) {
        for (JsonElement e : s.list("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "open").equals("1") && sameCity(str(c, "label"), city)) {
                return c;
            }
        }
        return null;
    }

    static boolean claimed(AppServer s, String welfareId, String userId) {
        for (JsonObject c : AppServer.where(s.list("welfareClaims"), "welfare_id", welfareId)) {
            if (str(c, "user_id").equals(userId) && !userId.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** A zip laid out like an APK, made from the version entry (unsigned, so no installer takes it). */
    static byte[] apk(JsonObject version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        // A built APK carries its AndroidManifest.xml in Android's binary XML form and real code
        // in classes.dex, whereas here the manifest is plain-text XML and classes.dex is an empty
        // entry, so tools that parse an APK's manifest or code will not read this file as the app.
        zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        zip.write(("<manifest package=\"com.jx.activity\" versionCode=\"" + str(version, "VersionCode")
                + "\" versionName=\"" + str(version, "VersionName") + "\"/>").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.putNextEntry(new ZipEntry("classes.dex"));
        zip.closeEntry();
        zip.putNextEntry(new ZipEntry("assets/changes.txt"));
        zip.write(str(version, "VersionContent").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    /** A PNG of one colour. */
    static byte[] png(int rgb, int width, int height) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xff);
        out.write(v >>> 8 & 0xff);
        out.write(v & 0xff);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
