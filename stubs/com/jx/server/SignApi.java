/*
 * Part of the app-server stand-in (see AppServer): sign-in and the user's own data. A code sent by
 * SMS or voice is kept for that phone (AppServer.sentCode reads it, as a user reads the phone) and
 * only that code signs in, once; an unknown phone signing in with its code becomes a new user. A
 * token given at sign-in signs in again with the same phone. Also user edits, avatar upload
 * (multipart), feedback and the adviser's service list.
 * State used: users, feedback, services.
 */
package com.jx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import static com.jx.server.AppServer.fail;
import static com.jx.server.AppServer.ok;
import static com.jx.server.AppServer.str;
import static com.jx.server.AppServer.without;

final class SignApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private SignApi() {
    }

    static void register(final AppServer s) {
        s.route("mobile/common/verifycode", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                return sendCode(s, r.param("phone"), "短信");
            }
        });
        s.route("mobile/common/voiceVerifycode", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                return sendCode(s, r.param("phone"), "语音");
            }
        });
        // 登录: phone + verify_code, or phone + token
        s.route("mobile/common/login", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                String phone = r.param("phone");
                JsonObject user;
                if (!r.param("token").isEmpty()) {
                    user = s.userByToken(r.param("token"));
                    if (user == null || !str(user, "phone").equals(phone)) {
                        return fail(-1, "登录已失效，请重新登录");
                    }
                } else {
                    String code = s.codes.get(phone);
                    if (r.param("verify_code").isEmpty() || code == null || !code.equals(r.param("verify_code"))) {
                        return fail(1, "验证码错误");
                    }
                    s.codes.remove(phone);
                    user = s.userByPhone(phone);
                    if (user == null) {
                        user = newUser(s, phone);
                    }
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                s.tokens.put(token, str(user, "id"));
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                data.add("userInfo", user.deepCopy());
                return ok("登录成功", data);
            }
        });
        // 修改资料: code 1 address, 2 name
        s.route("mobile/student/updatestuinfo", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject user = s.userByToken(r.param("token"));
                if (user == null || !str(user, "id").equals(r.param("userid"))) {
                    return fail(-1, "登录已失效，请重新登录");
                }
                if (r.param("object").isEmpty()) {
                    return fail(1, "内容不能为空");
                }
                if (r.param("code").equals("1")) {
                    user.addProperty("familyAddress", r.param("object"));
                    user.addProperty("addr", r.param("object"));
                } else if (r.param("code").equals("2")) {
                    user.addProperty("realname", r.param("object"));
                } else {
                    return fail(1, "参数错误");
                }
                user.addProperty("lastModifiedTime", now());
                return ok("修改成功", null);
            }
        });
        s.route("mobile/student/updateUserRegistered", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject user = s.userByPhone(r.param("phone"));
                if (user == null) {
                    return fail(1, "用户不存在");
                }
                user.addProperty("is_already_registered", r.intParam("is_already_registered", 0));
                return ok("更新成功", null);
            }
        });
        // 头像上传: multipart "headpic" with phone and token; data is the picture's URL
        s.route("mobile/student/upheadpic", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject user = s.userByToken(r.param("token"));
                if (user == null || !str(user, "phone").equals(r.param("phone"))) {
                    return fail(-1, "登录已失效，请重新登录");
                }
                AppServer.Part picture = r.files.get("headpic");
                if (picture == null || picture.bytes.length == 0) {
                    return fail(1, "请选择图片");
                }
                String url = s.storeFile("head/" + str(user, "id") + "_" + s.newId() + ".png", picture);
                user.addProperty("headPic", url);
                return ok("上传成功", url);
            }
        });
        s.route("mobile/common/feedback", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                if (r.param("content").isEmpty()) {
                    return fail(1, "请输入反馈内容");
                }
                JsonObject item = new JsonObject();
                for (String key : new String[]{"content", "user_type", "device", "user_id", "phone"}) {
                    item.addProperty(key, r.param(key));
                }
                item.addProperty("time", now());
                s.list("feedback").add(item);
                return ok("感谢您的反馈", null);
            }
        });
        // 我的服务: the city's service categories (city "" for every city)
        s.route("mobile/student/requestMyService", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("services")) {
                    if (ShellApi.forCity(e.getAsJsonObject(), "city", r.param("city"))) {
                        out.add(without(e.getAsJsonObject(), "city"));
                    }
                }
                return ok("", out);
            }
        });
    }

    static JsonObject sendCode(AppServer s, String phone, String channel) {
        if (!phone.matches("1\\d{10}")) {
            return fail(1, "请输入正确的手机号码");
        }
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        // The code is only kept in the server's map for this phone and nothing is sent by SMS or
        // voice, although the reply says a code was sent; a real server delivers the code to the
        // phone, while here it can only be read back through AppServer.sentCode.
        s.codes.put(phone, code);
        return ok(channel + "验证码已发送", null);
    }

    static JsonObject newUser(AppServer s, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("id", s.newId());
        user.addProperty("phone", phone);
        user.addProperty("username", phone);
        user.addProperty("realname", "");
        user.addProperty("coachId", "");
        user.addProperty("headPic", "");
        user.addProperty("learnDriveStage", 1);
        user.addProperty("is_already_registered", 0);
        user.addProperty("is_pay", 0);
        user.addProperty("model_time", "");
        user.addProperty("regTime", now());
        s.list("users").add(user);
        return user;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
