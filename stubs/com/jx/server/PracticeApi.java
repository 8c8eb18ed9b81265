/*
 * Part of the app-server stand-in (see AppServer): the question-bank pages. The
 * question bank itself is the app's local database; the server gives the news of a subject
 * (type "科目一".."科目四"), newest first and paged.
 * State used: news.
 */
package com.jx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.jx.server.AppServer.ok;
import static com.jx.server.AppServer.page;
import static com.jx.server.AppServer.where;
import static com.jx.server.AppServer.without;

final class PracticeApi {

    private PracticeApi() {
    }

    static void register(final AppServer s) {
        // 资讯
        s.route("mobile/student/news", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                List<JsonObject> all = new ArrayList<JsonObject>(where(s.list("news"), "type", r.param("type")));
                Collections.reverse(all);
                JsonArray out = new JsonArray();
                for (JsonObject n : page(all, r.intParam("page", 1), r.intParam("size", 5))) {
                    out.add(without(n, "type"));
                }
                return ok("", out);
            }
        });
    }
}
