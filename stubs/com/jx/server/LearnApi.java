/*
 * Part of the app-server stand-in (see AppServer): the learn tab. Lessons of a stage,
 * videos and their files, questions and answers (a posted question, with its pictures, and each
 * answer and like show in the lists), stage tasks with each student's done flag.
 * State used: learn, videos, questions, answers, likes, reports, tasks, taskDone.
 */
package com.jx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.jx.server.AppServer.fail;
import static com.jx.server.AppServer.first;
import static com.jx.server.AppServer.ok;
import static com.jx.server.AppServer.pager;
import static com.jx.server.AppServer.str;
import static com.jx.server.AppServer.where;
import static com.jx.server.AppServer.without;

final class LearnApi {

    private LearnApi() {
    }

    static void register(final AppServer s) {
        // 学车流程: the steps for the city, one per stage in order (报名, 科目一..科目四, 拿证), so
        // the callers read a subject's step at the subject's number; learn_drive_stage is the
        // user's stage, which the app compares with each position itself
        s.route("mobile/student/learnList", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("learn")) {
                    JsonObject l = e.getAsJsonObject();
                    if (ShellApi.forCity(l, "city", r.param("city"))) {
                        out.add(without(l, "stage", "city"));
                    }
                }
                return ok("", out);
            }
        });
        // 视频: the subject's videos (kemu 2 or 3) for the city; link is this server's file
        s.route("mobile/student/video", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("videos")) {
                    JsonObject v = e.getAsJsonObject();
                    if (str(v, "kemu").equals(r.param("kemu")) && ShellApi.forCity(v, "city", r.param("city"))) {
                        JsonObject item = without(v, "size");
                        item.addProperty("link", s.baseUrl() + "files/video/" + str(v, "id") + ".mp4");
                        out.add(item);
                    }
                }
                return ok("", out);
            }
        });
        // 问答列表: newest first, each with its pictures and answers
        s.route("mobile/student/answerList2", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                List<JsonObject> all = new ArrayList<JsonObject>();
                for (JsonElement e : s.list("questions")) {
                    all.add(question(s, e.getAsJsonObject(), r.param("user_id")));
                }
                Collections.reverse(all);
                return ok("", pager(all, r.intParam("page", 1), r.intParam("size", 15)));
            }
        });
        s.route("mobile/student/answerDetail", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                if (first(s.list("questions"), "id_", r.param("question_id")) == null) {
                    return fail(1, "问题不存在");
                }
                return ok("", pager(answers(s, r.param("question_id"), r.param("user_id")),
                        r.intParam("page", 1), r.intParam("size", 15)));
            }
        });
        // 回答
        s.route("mobile/student/answerKey", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject user = s.userById(r.param("user_id"));
                if (user == null) {
                    return fail(-1, "请先登录");
                }
                if (first(s.list("questions"), "id_", r.param("question_id")) == null) {
                    return fail(1, "问题不存在");
                }
                if (r.param("answer_context").isEmpty()) {
                    return fail(1, "请输入回答内容");
                }
                JsonObject a = new JsonObject();
                String id = s.newId();
                a.addProperty("id_", id);
                a.addProperty("id", id);
                a.addProperty("question_id", r.param("question_id"));
                a.addProperty("answer_user_id", str(user, "id"));
                a.addProperty("realname_", displayName(user));
                a.addProperty("head_pic", str(user, "headPic"));
                a.addProperty("answer_context", r.param("answer_context"));
                a.addProperty("input_time", SignApi.now());
                s.list("answers").add(a);
                return ok("回答成功", null);
            }
        });
        // 点赞: is_approve 1 likes the answer, 0 takes the like back
        s.route("mobile/student/answerGood", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                if (s.userById(r.param("user_id")) == null) {
                    return fail(-1, "请先登录");
                }
                if (first(s.list("answers"), "id_", r.param("question_answer_id")) == null) {
                    return fail(1, "回答不存在");
                }
                JsonObject like = liked(s, r.param("question_answer_id"), r.param("user_id"));
                if (r.param("is_approve").equals("1")) {
                    if (like != null) {
                        return fail(1, "您已赞过");
                    }
                    like = new JsonObject();
                    like.addProperty("answer_id", r.param("question_answer_id"));
                    like.addProperty("user_id", r.param("user_id"));
                    s.list("likes").add(like);
                    return ok("点赞成功", null);
                }
                if (like == null) {
                    return fail(1, "您还没有赞过");
                }
                s.list("likes").remove(like);
                return ok("已取消", null);
            }
        });
        // 举报问题
        s.route("mobile/student/feedbackQuestion", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                if (first(s.list("questions"), "id_", r.param("question_id")) == null) {
                    return fail(1, "问题不存在");
                }
                JsonObject report = new JsonObject();
                report.addProperty("question_id", r.param("question_id"));
                report.addProperty("user_id", r.param("user_id"));
                report.addProperty("time", SignApi.now());
                s.list("reports").add(report);
                return ok("举报成功", null);
            }
        });
        // 提问: multipart user_id, question_context, flag (number of pictures), file0..fileN
        s.route("mobile/question/save", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject user = s.userById(r.param("user_id"));
                if (user == null) {
                    return fail(-1, "请先登录");
                }
                if (r.param("question_context").isEmpty()) {
                    return fail(1, "请输入问题");
                }
                int count = r.intParam("flag", 0);
                String id = s.newId();
                JsonArray imgs = new JsonArray();
                for (int i = 0; i < count; i++) {
                    AppServer.Part part = r.files.get("file" + i);
                    if (part == null) {
                        return fail(1, "图片上传失败");
                    }
                    JsonObject img = new JsonObject();
                    img.addProperty("id", s.newId());
                    img.addProperty("pid_", id);
                    img.addProperty("img_", s.storeFile("question/" + id + "_" + i + "_" + part.fileName, part));
                    imgs.add(img);
                }
                JsonObject q = new JsonObject();
                q.addProperty("id_", id);
                q.addProperty("question_user_id", str(user, "id"));
                q.addProperty("realname_", displayName(user));
                q.addProperty("head_pic", str(user, "headPic"));
                q.addProperty("question_context", r.param("question_context"));
                q.addProperty("input_time", SignApi.now());
                q.add("imgs", imgs);
                s.list("questions").add(q);
                return ok("提问成功", null);
            }
        });
        // 阶段任务: the tasks of a type with the user's done flag (is_status_1 "1" = done)
        s.route("mobile/student/getTaskListMyself", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonArray out = new JsonArray();
                for (JsonObject t : where(s.list("tasks"), "type_", r.param("type"))) {
                    JsonObject item = t.deepCopy();
                    JsonObject done = taskDone(s, str(t, "id_"), r.param("user_id"));
                    item.addProperty("is_status_1", done != null ? str(done, "status") : "0");
                    item.addProperty("task_student_id", done != null ? str(done, "id") : "");
                    out.add(item);
                }
                return ok("", out);
            }
        });
        s.route("mobile/student/task_update_status", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                if (s.userById(r.param("user_id")) == null) {
                    return fail(-1, "请先登录");
                }
                if (first(s.list("tasks"), "id_", r.param("task_id")) == null) {
                    return fail(1, "任务不存在");
                }
                String status = r.param("status").equals("1") ? "1" : "0";
                JsonObject done = taskDone(s, r.param("task_id"), r.param("user_id"));
                if (done == null) {
                    done = new JsonObject();
                    done.addProperty("id", s.newId());
                    done.addProperty("task_id", r.param("task_id"));
                    done.addProperty("user_id", r.param("user_id"));
                    s.list("taskDone").add(done);
                }
                done.addProperty("status", status);
                return ok(status.equals("1") ? "已完成" : "已取消完成", null);
            }
        });
    }

    /** files/video/<id>.mp4: the video's bytes (as many as its "size"), or 404. */
    static AppServer.Raw videoFile(AppServer s, String name) {
        if (name.startsWith("video/") && name.endsWith(".mp4")) {
            JsonObject v = first(s.list("videos"), "id", name.substring(6, name.length() - 4));
            if (v != null) {
                // The body is the UTF-8 text tag repeated until it reaches the stored size, so a
                // client gets a file of the expected length but no MP4 container or video data,
                // even though it is served as video/mp4.
                byte[] bytes = new byte[v.get("size").getAsInt()];
                byte[] tag = ("video " + str(v, "id") + " " + str(v, "title")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = tag[i % tag.length];
                }
                return new AppServer.Raw(200, "video/mp4", bytes);
            }
        }
        return new AppServer.Raw(404, "text/plain; charset=utf-8",
                ("no such file: " + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static JsonObject question(AppServer s, JsonObject q, String userId) {
        JsonObject item = q.deepCopy();
        List<JsonObject> answers = answers(s, str(q, "id_"), userId);
        JsonArray list = new JsonArray();
        for (JsonObject a : answers) {
            list.add(a);
        }
        item.add("answer", list);
        item.addProperty("answer_count", answers.size());
        if (!item.has("imgs")) {
            item.add("imgs", new JsonArray());
        }
        return item;
    }

    /** The question's answers, oldest first, with their likes counted for the user. */
    static List<JsonObject> answers(AppServer s, String questionId, String userId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : where(s.list("answers"), "question_id", questionId)) {
            JsonObject item = a.deepCopy();
            item.addProperty("approve_sum", where(s.list("likes"), "answer_id", str(a, "id_")).size());
            item.addProperty("is_user_pj", liked(s, str(a, "id_"), userId) != null ? 1 : 0);
            out.add(item);
        }
        return out;
    }

    static JsonObject liked(AppServer s, String answerId, String userId) {
        for (JsonObject like : where(s.list("likes"), "answer_id", answerId)) {
            if (!userId.isEmpty() && str(like, "user_id").equals(userId)) {
                return like;
            }
        }
        return null;
    }

    static JsonObject taskDone(AppServer s, String taskId, String userId) {
        for (JsonObject d : where(s.list("taskDone"), "task_id", taskId)) {
            if (!userId.isEmpty() && str(d, "user_id").equals(userId)) {
                return d;
            }
        }
        return null;
    }

    static String displayName(JsonObject user) {
        return str(user, "realname").isEmpty() ? str(user, "phone") : str(user, "realname");
    }
}
