/*
 * Part of the app-server stand-in (see AppServer): the train tab. A coach's slots are
 * the coach's "slots" template laid over the next "days" days (today first); a slot's places left
 * are its capacity less the bookings on it that are not cancelled, so a booked slot fills up and a
 * cancelled booking frees its place again. A booking whose slot has ended counts as done ("1").
 * A comment on a done booking shows in the coach's comments and marks the booking evaluated.
 * Also the subject passes, coach search/invitation, complaints and the referral (sale) screens.
 * State used: users, coaches (with slots, days), bookings, comments, complaints, invitations,
 * saleBanners, saleShare, saleStudents.
 */
package com.jx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.jx.server.AppServer.fail;
import static com.jx.server.AppServer.first;
import static com.jx.server.AppServer.ok;
import static com.jx.server.AppServer.pager;
import static com.jx.server.AppServer.str;
import static com.jx.server.AppServer.where;
import static com.jx.server.AppServer.without;

final class TrainApi {

    private TrainApi() {
    }

    static void register(final AppServer s) {
        // 教练排班: info1 the coach's days with their three slots, info2 the user's coming bookings
        s.route("mobile/student/myCoachTrainBooking", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject coach = first(s.list("coaches"), "id", r.param("coach_id"));
                if (coach == null) {
                    return fail(1, "教练不存在");
                }
                JsonArray days = new JsonArray();
                int count = coach.has("days") ? coach.get("days").getAsInt() : 7;
                for (int d = 0; d < count; d++) {
                    String date = day(d);
                    JsonObject day = new JsonObject();
                    day.addProperty("coach_id", str(coach, "id"));
                    day.addProperty("coach_name", str(coach, "coachName"));
                    day.addProperty("date", date);
                    JsonArray infos = new JsonArray();
                    JsonArray slots = coach.getAsJsonArray("slots");
                    for (int i = 0; i < slots.size(); i++) {
                        infos.add(slotInfo(s, coach, slots.get(i).getAsJsonObject(), date, i,
                                r.param("subject"), r.param("user_id")));
                    }
                    day.add("infos", infos);
                    days.add(day);
                }
                JsonObject info1 = new JsonObject();
                info1.addProperty("pageNo", 1);
                info1.addProperty("pageSize", count);
                info1.addProperty("total", count);
                info1.add("elements", days);
                List<JsonObject> coming = new ArrayList<JsonObject>();
                for (JsonObject b : bookingsOf(s, r.param("user_id"))) {
                    if (str(b, "coach_id").equals(str(coach, "id")) && status(b).equals("0")) {
                        coming.add(b);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("info1", info1);
                data.add("info2", records(coming, 1, Math.max(coming.size(), 1)));
                return ok("", data);
            }
        });
        // 当天是否已预约 (yyyymmdd is the day as yyyy-MM-dd)
        s.route("mobile/student/isSubscribe", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                for (JsonObject b : bookingsOf(s, r.param("user_id"))) {
                    if (str(b, "date").equals(r.param("yyyymmdd")) && status(b).equals("0")) {
                        return fail(1, "您当天已有预约");
                    }
                }
                return ok("可以预约", null);
            }
        });
        // 预约练车
        s.route("mobile/student/myApplyArrange", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject user = s.userById(r.param("user_id"));
                JsonObject coach = first(s.list("coaches"), "id", r.param("coach_id"));
                if (user == null) {
                    return fail(-1, "请先登录");
                }
                String[] arrange = r.param("arrange_id").split("_");
                if (coach == null || arrange.length != 3 || !arrange[0].equals(str(coach, "id"))) {
                    return fail(1, "该时段不存在");
                }
                String date = arrange[1].substring(0, 4) + "-" + arrange[1].substring(4, 6) + "-" + arrange[1].substring(6);
                int index = Integer.parseInt(arrange[2]);
                JsonArray slots = coach.getAsJsonArray("slots");
                if (index < 0 || index >= slots.size()) {
                    return fail(1, "该时段不存在");
                }
                JsonObject info = slotInfo(s, coach, slots.get(index).getAsJsonObject(), date, index,
                        r.param("subject"), str(user, "id"));
                if (str(info, "is_trainarrange").equals("1")) {
                    return fail(1, "您已预约该时段");
                }
                if (!str(info, "status").equals("1")) {
                    return fail(1, "该时段不可预约");
                }
                if (Integer.parseInt(str(info, "reducible_num")) <= 0) {
                    return fail(1, "该时段已约满");
                }
                JsonObject booking = new JsonObject();
                booking.addProperty("id", s.newId());
                booking.addProperty("user_id", str(user, "id"));
                booking.addProperty("coach_id", str(coach, "id"));
                booking.addProperty("coachphone", str(coach, "coachPhone"));
                booking.addProperty("train_arrange_id", r.param("arrange_id"));
                booking.addProperty("date", date);
                booking.addProperty("time", str(info, "time"));
                booking.addProperty("time_hhmm", str(info, "time_hhmm"));
                booking.addProperty("subject", r.param("subject"));
                booking.addProperty("train_status", "0");
                booking.addProperty("is_evaluate", "");
                booking.addProperty("input_order_time", SignApi.now());
                s.list("bookings").add(booking);
                return ok("预约成功", null);
            }
        });
        // 取消预约: the place is free again
        s.route("mobile/student/cancelAppointment", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject booking = first(s.list("bookings"), "id", r.param("id"));
                if (booking == null) {
                    return fail(1, "预约不存在");
                }
                if (!status(booking).equals("0")) {
                    return fail(1, "该预约不能取消");
                }
                booking.addProperty("train_status", "2");
                booking.addProperty("is_cancel24", r.param("is_cancel24"));
                return ok("取消成功", null);
            }
        });
        // 预约记录: every booking of the user, newest first
        s.route("mobile/student/myAppointment", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                return ok("", records(bookingsOf(s, r.param("user_id")), r.intParam("page", 1), r.intParam("size", 10)));
            }
        });
        // 最近预约: the user's coming bookings of the subject (kemu 2 or 3)
        s.route("mobile/student/myAppointmentNew", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                String subject = subjectName(r.param("kemu"));
                List<JsonObject> coming = new ArrayList<JsonObject>();
                for (JsonObject b : bookingsOf(s, r.param("user_id"))) {
                    if (str(b, "subject").equals(subject) && status(b).equals("0")) {
                        coming.add(b);
                    }
                }
                return ok("", records(coming, 1, Math.max(coming.size(), 1)));
            }
        });
        // 练车统计: lessons done and bookings made for the subject
        s.route("mobile/student/kemu_lianccl", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                String subject = subjectName(r.param("kemu"));
                int done = 0;
                int booked = 0;
                for (JsonObject b : bookingsOf(s, r.param("user_id"))) {
                    if (str(b, "subject").equals(subject) && !status(b).equals("2")) {
                        booked++;
                        if (status(b).equals("1")) {
                            done++;
                        }
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("lianche_cis", String.valueOf(done));
                data.addProperty("yuyue_cis", String.valueOf(booked));
                return ok("", data);
            }
        });
        // 综合模拟通过
        s.route("mobile/student/modeSuccess", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject user = s.userById(r.param("user_id"));
                if (user == null) {
                    return fail(-1, "请先登录");
                }
                if (!str(user, "model_time").isEmpty()) {
                    return fail(1, "已提交过模拟通过");
                }
                user.addProperty("model_time", SignApi.now());
                return ok("提交成功", null);
            }
        });
        // 科目一已通过: stage 1 moves to 2
        s.route("mobile/student/passKemu1", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject user = s.userById(r.param("user_id"));
                if (user == null) {
                    return fail(-1, "请先登录");
                }
                if (user.get("learnDriveStage").getAsInt() != 1) {
                    return fail(1, "您已通过科目一");
                }
                user.addProperty("learnDriveStage", 2);
                return ok("恭喜通过科目一", null);
            }
        });
        // 评价教练: only a done, not yet evaluated booking of that user. The app sends is_anonymous and
        // is_shuttle "0" for yes and "1" for no; the comment keeps is_shuttle as "1" for yes.
        s.route("mobile/student/order_evaluate", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject booking = first(s.list("bookings"), "id", r.param("user_train_info_id"));
                JsonObject user = s.userById(r.param("user_id"));
                if (booking == null || user == null || !str(booking, "user_id").equals(str(user, "id"))) {
                    return fail(1, "预约不存在");
                }
                if (!status(booking).equals("1")) {
                    return fail(1, "练车完成后才能评价");
                }
                if (!str(booking, "is_evaluate").isEmpty()) {
                    return fail(1, "已评价过");
                }
                int score = r.intParam("score", 0);
                if (score < 1 || score > 5) {
                    return fail(1, "请评分");
                }
                booking.addProperty("is_evaluate", "已评价");
                JsonObject comment = new JsonObject();
                comment.addProperty("coach_id", str(booking, "coach_id"));
                comment.addProperty("user_id", str(user, "id"));
                String name = str(user, "realname").isEmpty() ? str(user, "phone") : str(user, "realname");
                comment.addProperty("name", r.param("is_anonymous").equals("0") ? name.substring(0, 1) + "**" : name);
                comment.addProperty("head_pic", r.param("is_anonymous").equals("0") ? "" : str(user, "headPic"));
                comment.addProperty("score", String.valueOf(score));
                comment.addProperty("comment", r.param("comment"));
                comment.addProperty("is_shuttle", r.param("is_shuttle").equals("0") ? "1" : "0");
                comment.addProperty("time", SignApi.now());
                s.list("comments").add(comment);
                JsonObject coach = first(s.list("coaches"), "id", str(booking, "coach_id"));
                if (coach != null) {
                    List<JsonObject> all = where(s.list("comments"), "coach_id", str(coach, "id"));
                    double sum = 0;
                    for (JsonObject c : all) {
                        sum += Double.parseDouble(str(c, "score"));
                    }
                    coach.addProperty("comment_count", String.valueOf(all.size()));
                    coach.addProperty("commentScore", String.format(Locale.US, "%.1f", sum / all.size()));
                }
                return ok("评价成功", null);
            }
        });
        // 教练评价列表: newest first
        s.route("mobile/student/coach_evaluate", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                List<JsonObject> all = where(s.list("comments"), "coach_id", r.param("coach_id"));
                Collections.reverse(all);
                List<JsonObject> shown = new ArrayList<JsonObject>();
                for (JsonObject c : all) {
                    shown.add(without(c, "coach_id", "user_id", "is_shuttle"));
                }
                return ok("", pager(shown, r.intParam("page", 1), r.intParam("size", 15)));
            }
        });
        s.route("mobile/student/addCoachComplain", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                if (r.param("comment").isEmpty()) {
                    return fail(1, "请输入投诉内容");
                }
                if (first(s.list("coaches"), "id", r.param("coach_id")) == null) {
                    return fail(1, "教练不存在");
                }
                JsonObject complaint = new JsonObject();
                complaint.addProperty("coach_id", r.param("coach_id"));
                complaint.addProperty("user_id", r.param("user_id"));
                complaint.addProperty("comment", r.param("comment"));
                complaint.addProperty("time", SignApi.now());
                s.list("complaints").add(complaint);
                return ok("投诉已提交", null);
            }
        });
        s.route("mobile/student/findCoach", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject coach = first(s.list("coaches"), "coachPhone", r.param("coach_phone"));
                return coach == null ? fail(1, "未找到该教练") : ok("", coachInfo(coach));
            }
        });
        // 邀请教练: a coach not yet on the platform is invited once per student
        s.route("mobile/student/invitationCoach", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                if (!r.param("coach_phone").matches("1\\d{10}")) {
                    return fail(1, "请输入正确的手机号码");
                }
                if (first(s.list("coaches"), "coachPhone", r.param("coach_phone")) != null) {
                    return fail(1, "该教练已入驻，请直接绑定");
                }
                for (JsonObject i : where(s.list("invitations"), "coach_phone", r.param("coach_phone"))) {
                    if (str(i, "user_phone").equals(r.param("user_phone"))) {
                        return fail(1, "您已邀请过该教练");
                    }
                }
                JsonObject invitation = new JsonObject();
                invitation.addProperty("user_phone", r.param("user_phone"));
                invitation.addProperty("coach_phone", r.param("coach_phone"));
                invitation.addProperty("time", SignApi.now());
                s.list("invitations").add(invitation);
                return ok("邀请已发送", null);
            }
        });
        // 我的教练: the coach of the user
        s.route("mobile/student/newmycoach", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject user = s.userById(r.param("user_id"));
                JsonObject coach = user == null ? null : first(s.list("coaches"), "id", str(user, "coachId"));
                return coach == null ? fail(1, "您还没有教练") : ok("", coachInfo(coach));
            }
        });

        // 推荐 (referral)
        s.route("mobile/student/ziz_banner", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("saleBanners")) {
                    if (ShellApi.forCity(e.getAsJsonObject(), "city", r.param("city"))) {
                        out.add(without(e.getAsJsonObject(), "city"));
                    }
                }
                return ok("", out);
            }
        });
        s.route("mobile/student/saleAddNum", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                int sum = 0;
                int enrolled = 0;
                int paid = 0;
                int due = 0;
                for (JsonObject st : where(s.list("saleStudents"), "user_phone", r.param("user_phone"))) {
                    sum++;
                    // enroll_status 3 = 报名成功; cw_status 1 = 已出账 (已结算)
                    if (st.get("enroll_status").getAsInt() == 3) {
                        enrolled++;
                        if (st.get("cw_status").getAsInt() == 1) {
                            paid += st.get("commision_").getAsInt();
                        } else {
                            due += st.get("commision_").getAsInt();
                        }
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("sum_num", sum);
                data.addProperty("succ_num", enrolled);
                data.addProperty("commision", due);
                data.addProperty("y_commision", paid);
                return ok("", data);
            }
        });
        s.route("mobile/promo/shareinfo", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                if (r.param("user_phone").isEmpty()) {
                    return fail(-1, "请先登录");
                }
                JsonObject share = s.object("saleShare").deepCopy();
                String link = s.h5Url() + "sale/recommend.html?phone=" + r.param("user_phone");
                share.addProperty("share_add", link);
                share.addProperty("share_url", link);
                return ok("", share);
            }
        });
        s.route("mobile/student/saleAddStu", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                if (r.param("student_name").isEmpty()) {
                    return fail(1, "请输入学员姓名");
                }
                if (!r.param("student_phone").matches("1\\d{10}")) {
                    return fail(1, "请输入正确的手机号码");
                }
                if (first(s.list("saleStudents"), "enroll_phone", r.param("student_phone")) != null) {
                    return fail(1, "该学员已被推荐");
                }
                JsonObject st = new JsonObject();
                st.addProperty("id", s.newId());
                st.addProperty("user_phone", r.param("user_phone"));
                st.addProperty("enroll_name", r.param("student_name"));
                st.addProperty("enroll_phone", r.param("student_phone"));
                st.addProperty("remark_", r.param("student_remark"));
                st.addProperty("enroll_status", 1);
                st.addProperty("cw_status", 0);
                st.addProperty("commision_", 0);
                st.addProperty("from_", 1);
                st.addProperty("input_time", SignApi.now());
                st.add("remark", new JsonArray());
                s.list("saleStudents").add(st);
                return ok("推荐成功", null);
            }
        });
        s.route("mobile/student/saleStuDetail", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                List<JsonObject> mine = where(s.list("saleStudents"), "user_phone", r.param("user_phone"));
                Collections.reverse(mine);
                List<JsonObject> shown = new ArrayList<JsonObject>();
                for (JsonObject st : mine) {
                    shown.add(without(st, "user_phone"));
                }
                return ok("", pager(shown, r.intParam("page", 1), r.intParam("size", 10)));
            }
        });
    }

    /** One slot of a day as CoachBookingDayDetailsBean, seen by the user asking for the subject. */
    static JsonObject slotInfo(AppServer s, JsonObject coach, JsonObject slot, String date, int index,
                               String subject, String userId) {
        String id = str(coach, "id") + "_" + date.replace("-", "") + "_" + index;
        int taken = 0;
        boolean mine = false;
        for (JsonObject b : where(s.list("bookings"), "train_arrange_id", id)) {
            if (!status(b).equals("2")) {
                taken++;
                mine |= str(b, "user_id").equals(userId);
            }
        }
        String slotSubject = str(slot, "subject");
        String status;
        if (str(slot, "open").equals("0") || ended(date, str(slot, "time_hhmm").substring(0, 4))) {
            status = "0";
        } else if (!slotSubject.equals("可约") && !slotSubject.equals(subject)) {
            status = "2";
        } else {
            status = "1";
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("time", str(slot, "time"));
        info.addProperty("time_hhmm", str(slot, "time_hhmm"));
        info.addProperty("subject", slotSubject);
        info.addProperty("status", status);
        info.addProperty("is_trainarrange", mine ? "1" : "0");
        info.addProperty("reducible_num", String.valueOf(Math.max(0, slot.get("capacity").getAsInt() - taken)));
        info.addProperty("add_user", str(coach, "coachName"));
        info.addProperty("city", str(coach, "city"));
        return info;
    }

    /** The user's bookings, newest first. */
    static List<JsonObject> bookingsOf(AppServer s, String userId) {
        List<JsonObject> mine = where(s.list("bookings"), "user_id", userId);
        Collections.reverse(mine);
        return mine;
    }

    /** The booking's status now: a coming booking whose slot has ended is done ("1"). */
    static String status(JsonObject booking) {
        String stored = str(booking, "train_status");
        if (stored.equals("0") && ended(str(booking, "date"), str(booking, "time_hhmm").substring(4, 8))) {
            return "1";
        }
        return stored;
    }

    static JsonObject records(List<JsonObject> bookings, int page, int size) {
        List<JsonObject> shown = new ArrayList<JsonObject>();
        for (JsonObject b : bookings) {
            JsonObject record = without(b, "coach_id", "is_cancel24");
            record.addProperty("train_status", status(b));
            shown.add(record);
        }
        return pager(shown, page, size);
    }

    static JsonObject coachInfo(JsonObject coach) {
        return without(coach, "slots", "days");
    }

    static String subjectName(String kemu) {
        return kemu.equals("2") ? "科目二" : kemu.equals("3") ? "科目三" : kemu;
    }

    /** yyyy-MM-dd of today plus the days. */
    static String day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /** True when the day's time (HHmm) is past. */
    static boolean ended(String date, String hhmm) {
        try {
            Date at = new SimpleDateFormat("yyyy-MM-dd HHmm", Locale.CHINA).parse(date + " " + hhmm);
            return at.before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
