/*
 * Part of the app-server stand-in (see AppServer): the paths the older xUtils screens post to
 * (training grounds and their coaches, coach list and detail, favourite coaches, "my coach",
 * comments, open cities, token check, the personalised course list). Some paths are shared with the current screens, which
 * post other fields and read other shapes; there the old answer is given only to the old form
 * (named below) and the current handler answers the rest.
 * State used: yards, coaches (yardId, homeLatitude/homeLongitude, groundPic, landMark), courses
 * (trainPeriod), comments, collects, users, bookings, cities.
 */
package com.jx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.jx.server.AppServer.fail;
import static com.jx.server.AppServer.first;
import static com.jx.server.AppServer.ok;
import static com.jx.server.AppServer.page;
import static com.jx.server.AppServer.pager;
import static com.jx.server.AppServer.str;
import static com.jx.server.AppServer.where;

final class OldApi {

    private OldApi() {
    }

    static void register(final AppServer s) {
        // 训练场地: the city's grounds with their distance from the user (km) and coach count
        s.route("mobile/student/coach/loadbyyard", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                List<JsonObject> out = new ArrayList<JsonObject>();
                for (JsonElement e : s.list("yards")) {
                    JsonObject yard = e.getAsJsonObject();
                    if (!ShellApi.forCity(yard, "city", r.param("city"))) {
                        continue;
                    }
                    JsonObject o = yard.deepCopy();
                    o.remove("latitude");
                    o.remove("longitude");
                    o.addProperty("coach_count", where(s.list("coaches"), "yardId", str(yard, "id")).size());
                    double metres = dbl(distance(num(yard, "latitude"), num(yard, "longitude"),
                            dbl(r.param("userLat")), dbl(r.param("userLon"))));
                    o.addProperty("distance", metres < 0 ? "-1" : String.format(Locale.US, "%.2f", metres / 1000));
                    out.add(o);
                }
                return ok("", pager(out, r.intParam("page", 1), r.intParam("size", 10)));
            }
        });
        // 场地的教练
        s.route("mobile/student/coach/loadbycityCoach", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                List<JsonObject> out = new ArrayList<JsonObject>();
                for (JsonObject coach : where(s.list("coaches"), "yardId", r.param("yard_id"))) {
                    out.add(coachInfo(s, coach, r.param("userLat"), r.param("userLon"), ""));
                }
                return ok("", array(page(out, r.intParam("page", 1), r.intParam("size", 10))));
            }
        });
        // 教练列表: type 1 as listed, 2 nearest ground first, 3 cheapest first; just "C2" = C2 courses only
        s.route("mobile/coach/loadbycity", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                List<JsonObject> out = new ArrayList<JsonObject>();
                for (JsonElement e : s.list("coaches")) {
                    JsonObject coach = e.getAsJsonObject();
                    if (ShellApi.forCity(coach, "city", r.param("city"))
                            && (r.param("just").isEmpty() || str(coach, "course").equalsIgnoreCase(r.param("just")))) {
                        out.add(coachInfo(s, coach, r.param("user_lat"), r.param("user_lon"), ""));
                    }
                }
                final int type = r.intParam("type", 1);
                if (type == 2 || type == 3) {
                    Collections.sort(out, new Comparator<JsonObject>() {
                        public int compare(JsonObject a, JsonObject b) {
                            return type == 2 ? Double.compare(far(a), far(b))
                                    : Double.compare(dbl(str(a, "price")), dbl(str(b, "price")));
                        }
                    });
                }
                return ok("", array(page(out, r.intParam("page", 1), r.intParam("size", 20))));
            }
        });
        // 教练详情
        s.route("mobile/coach/newcoachdetail", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject coach = first(s.list("coaches"), "id", r.param("coachid"));
                return coach == null ? fail(1, "教练不存在")
                        : ok("", coachInfo(s, coach, r.param("user_lat"), r.param("user_lon"), r.param("phone")));
            }
        });
        // 登录是否有效
        s.route("mobile/sys/tokenchk", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject user = s.userByToken(r.param("token"));
                return user != null && str(user, "phone").equals(r.param("phone")) ? ok("", null)
                        : fail(1, "登录已失效，请重新登录");
            }
        });
        // 收藏 / 取消收藏教练, 收藏的教练
        s.route("mobile/student/coachcollect", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                if (s.userByPhone(r.param("phone")) == null || first(s.list("coaches"), "id", r.param("coach_id")) == null) {
                    return fail(1, "收藏失败");
                }
                if (collect(s, r.param("phone"), r.param("coach_id")) == null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("phone", r.param("phone"));
                    c.addProperty("coach_id", r.param("coach_id"));
                    s.list("collects").add(c);
                }
                return ok("收藏成功", null);
            }
        });
        s.route("mobile/student/cancelexcoachcollect", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject c = collect(s, r.param("phone"), r.param("coach_id"));
                if (c == null) {
                    return fail(1, "未收藏该教练");
                }
                s.list("collects").remove(c);
                return ok("已取消收藏", null);
            }
        });
        s.route("mobile/student/getcoachlist", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                List<JsonObject> out = new ArrayList<JsonObject>();
                for (JsonObject c : where(s.list("collects"), "phone", r.param("phone"))) {
                    JsonObject coach = first(s.list("coaches"), "id", str(c, "coach_id"));
                    if (coach != null && ShellApi.forCity(coach, "city", r.param("city"))) {
                        out.add(coachInfo(s, coach, r.param("userLat"), r.param("userLon"), r.param("phone")));
                    }
                }
                return ok("", array(page(out, r.intParam("page", 1), r.intParam("size", 10))));
            }
        });
        // 是否约过该教练: 0 when the user has a booking with the coach
        s.route("mobile/common/isappoint", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject user = s.userByPhone(r.param("user_phone"));
                if (user != null) {
                    for (JsonObject b : where(s.list("bookings"), "user_id", str(user, "id"))) {
                        if (str(b, "coach_id").equals(r.param("coach_id"))) {
                            return ok("已约过", null);
                        }
                    }
                }
                return fail(1, "未约过");
            }
        });
        // 个性学车: the city's courses as the old course list reads them
        s.route("mobile/courseUnique/list", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                List<JsonObject> out = new ArrayList<JsonObject>();
                for (JsonElement e : s.list("courses")) {
                    JsonObject c = e.getAsJsonObject();
                    if (ShellApi.forCity(c, "city", r.param("city"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", str(c, "id"));
                        o.addProperty("courseName", str(c, "courseName"));
                        o.addProperty("summary", str(c, "subtitle"));
                        o.addProperty("courseDesc", str(c, "courseLabel"));
                        o.addProperty("isHot", str(c, "isHot"));
                        o.addProperty("courseUrl", str(c, "course_lessonDetail"));
                        o.addProperty("city", r.param("city"));
                        o.addProperty("myOrder", Integer.toString(out.size() + 1));
                        out.add(o);
                    }
                }
                return ok("", pager(out, r.intParam("page", 1), r.intParam("size", 10)));
            }
        });

        // Shared paths: the old form is told apart by what it posts.
        // 开通城市: the old screens post a form (xUtils always does) and read the city names; the
        // current one posts no body and reads the city objects.
        final AppServer.Handler openCitys = s.handler("mobile/common/index/opencitys");
        s.route("mobile/common/index/opencitys", new AppServer.Handler() {
            public Object handle(AppServer.Request r) throws Exception {
                if (!r.contentType.startsWith("application/x-www-form-urlencoded")) {
                    return openCitys.handle(r);
                }
                JsonArray names = new JsonArray();
                for (JsonElement e : s.list("cities")) {
                    if (str(e.getAsJsonObject(), "open").equals("1")) {
                        names.add(str(e.getAsJsonObject(), "label"));
                    }
                }
                return ok("", names);
            }
        });
        // 教练评价: the old form sends token and no tag, and reads user_name/score/add_time
        final AppServer.Handler evaluate = s.handler("mobile/student/coach_evaluate");
        s.route("mobile/student/coach_evaluate", new AppServer.Handler() {
            public Object handle(AppServer.Request r) throws Exception {
                if (r.params.containsKey("tag")) {
                    return evaluate.handle(r);
                }
                return ok("", pager(comments(s, r.param("coach_id")), r.intParam("page", 1), r.intParam("size", 10)));
            }
        });
        // 我的教练: the old form sends the phone (no user_id) and reads mycoach + coachevaluate
        final AppServer.Handler myCoach = s.handler("mobile/student/newmycoach");
        s.route("mobile/student/newmycoach", new AppServer.Handler() {
            public Object handle(AppServer.Request r) throws Exception {
                if (r.params.containsKey("user_id") || !r.params.containsKey("phone")) {
                    return myCoach.handle(r);
                }
                JsonObject user = s.userByPhone(r.param("phone"));
                JsonObject coach = user == null ? null : first(s.list("coaches"), "id", str(user, "coachId"));
                if (coach == null) {
                    return fail(1, "您还没有教练");
                }
                List<JsonObject> comments = comments(s, str(coach, "id"));
                JsonObject course = course(s, coach);
                JsonObject mine = new JsonObject();
                mine.addProperty("user_id", str(user, "id"));
                mine.addProperty("user_name", str(user, "realname"));
                mine.addProperty("user_phone", str(user, "phone"));
                mine.addProperty("jx_id", str(coach, "jxId"));
                mine.addProperty("jx_name", str(coach, "jxName"));
                mine.addProperty("coach_id", str(coach, "id"));
                mine.addProperty("coach_name", str(coach, "coachName"));
                mine.addProperty("coach_phone", str(coach, "coachPhone"));
                mine.addProperty("home_addr", str(coach, "homeAddress"));
                mine.addProperty("train_addr", str(coach, "groundAddress"));
                mine.addProperty("latitude", str(coach, "groundLatitude"));
                mine.addProperty("longitude", str(coach, "groundLongitude"));
                mine.addProperty("course_id", str(course, "id"));
                mine.addProperty("course_name", str(course, "courseName"));
                mine.addProperty("class_type", str(coach, "course"));
                mine.addProperty("train_period", str(course, "trainPeriod"));
                mine.addProperty("pass_rate", str(coach, "passRate").replace("%", ""));
                mine.addProperty("total_charge", str(user, "amount"));
                mine.addProperty("bmrs", str(coach, "accumulateStudentNum"));
                mine.addProperty("jxls", str(coach, "teachage"));
                mine.addProperty("pls", Integer.toString(comments.size()));
                mine.addProperty("class_price", str(course, "coursePrice"));
                mine.addProperty("is_pay", (int) dbl(str(user, "is_pay")));
                mine.addProperty("comment_score", score(comments));
                JsonObject data = new JsonObject();
                data.add("mycoach", mine);
                data.add("coachevaluate", array(comments));
                return ok("", data);
            }
        });
    }

    /** A coach as the old screens read it (com.jx.bena.CoachInfo). */
    static JsonObject coachInfo(AppServer s, JsonObject coach, String userLat, String userLon, String phone) {
        JsonObject o = new JsonObject();
        for (String f : new String[] {"id", "coachId", "coachName", "coachPhone", "city", "province", "remark",
                "carBrand", "carId", "jxId", "jxName", "price", "headPic", "groundName", "groundAddress",
                "homeAddress", "landMark"}) {
            o.addProperty(f, str(coach, f));
        }
        o.addProperty("headPic_86x86", str(coach, "headpic_86x86"));
        o.addProperty("headPic_640x400", str(coach, "headpic_640x400"));
        o.addProperty("passRate", str(coach, "passRate").replace("%", ""));
        o.addProperty("coachSex", (int) dbl(str(coach, "coachSex")));
        o.addProperty("accumulateStudentNum", (int) dbl(str(coach, "accumulateStudentNum")));
        o.addProperty("recommendStatus", (int) dbl(str(coach, "is_best")));
        o.addProperty("trainAddrId", str(coach, "yardId"));
        List<JsonObject> comments = comments(s, str(coach, "id"));
        o.addProperty("commentScore", score(comments));
        for (String f : new String[] {"groundLatitude", "groundLongitude", "homeLatitude", "homeLongitude"}) {
            if (!str(coach, f).isEmpty()) {
                o.addProperty(f, dbl(str(coach, f)));
            }
        }
        o.addProperty("groundDistance", distance(num(coach, "groundLatitude"), num(coach, "groundLongitude"),
                dbl(userLat), dbl(userLon)));
        o.addProperty("homeDistance", distance(num(coach, "homeLatitude"), num(coach, "homeLongitude"),
                dbl(userLat), dbl(userLon)));
        JsonObject course = course(s, coach);
        if (course != null) {
            JsonObject c = new JsonObject();
            c.addProperty("id", str(course, "id"));
            c.addProperty("className", str(course, "courseName"));
            c.addProperty("classType", str(coach, "course"));
            c.addProperty("price", dbl(str(course, "coursePrice")));
            c.addProperty("trainPeriod", (int) dbl(str(course, "trainPeriod")));
            o.add("course", c);
        }
        JsonArray pics = new JsonArray();
        if (coach.has("groundPic")) {
            for (JsonElement e : coach.getAsJsonArray("groundPic")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("coachId", str(coach, "id"));
                pics.add(p);
            }
        }
        o.add("groundPic", pics);
        o.addProperty("is_collect", !phone.isEmpty() && collect(s, phone, str(coach, "id")) != null ? 1 : 0);
        return o;
    }

    /** The coach's comments, newest first, as the old screens read them (com.jx.bena.CommentBena). */
    static List<JsonObject> comments(AppServer s, String coachId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : where(s.list("comments"), "coach_id", coachId)) {
            JsonObject o = new JsonObject();
            o.addProperty("coach_id", coachId);
            o.addProperty("user_id", str(c, "user_id"));
            o.addProperty("user_name", str(c, "name"));
            o.addProperty("comment", str(c, "comment"));
            o.addProperty("score", (int) dbl(str(c, "score")));
            o.addProperty("add_time", str(c, "time"));
            out.add(o);
        }
        Collections.reverse(out);
        return out;
    }

    /** Mean score of the comments, rounded (0 when there are none). */
    static int score(List<JsonObject> comments) {
        double sum = 0;
        for (JsonObject c : comments) {
            sum += c.get("score").getAsInt();
        }
        return comments.isEmpty() ? 0 : (int) Math.round(sum / comments.size());
    }

    /** The course the coach teaches (courses id "c1" for course "C1"), or null. */
    static JsonObject course(AppServer s, JsonObject coach) {
        return first(s.list("courses"), "id", str(coach, "course").toLowerCase());
    }

    static JsonObject collect(AppServer s, String phone, String coachId) {
        for (JsonObject c : where(s.list("collects"), "phone", phone)) {
            if (str(c, "coach_id").equals(coachId)) {
                return c;
            }
        }
        return null;
    }

    /** Metres between two points, as text; "-1" when either point is unknown. */
    static String distance(Double lat1, Double lon1, double lat2, double lon2) {
        if (lat1 == null || lon1 == null || Double.isNaN(lat2) || Double.isNaN(lon2)) {
            return "-1";
        }
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return Long.toString(Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))));
    }

    /** The ground distance of an old coach object, unknown ones last. */
    static double far(JsonObject coach) {
        double d = dbl(str(coach, "groundDistance"));
        return Double.isNaN(d) || d < 0 ? Double.MAX_VALUE : d;
    }

    static Double num(JsonObject o, String field) {
        double d = dbl(str(o, field));
        return Double.isNaN(d) ? null : d;
    }

    static double dbl(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            out.add(o);
        }
        return out;
    }
}
