/*
 * Part of the app-server stand-in (see AppServer): the paths of the older order, payment and
 * coupon screens (YueJian -> RequestCode -> YuYueOrder, OrderList, OrderDetail, OrderEdit, PayOk,
 * OrderActivity, MoneyAct, Coupon, DuiHuan). Answers are computed from the request and the state:
 * an appointment made shows in the order list, a cancelled order is cancelled, a promo code
 * exchanged once is spent. Payment: the pay services' notifications (mobile/jy/alipay/notify,
 * mobile/jy/wx/notify) are the only way an order becomes paid; nothing in the app calls them
 * (billing stand-ins answer unpaid), so only a test's own call makes an order paid.
 * State used: orders, promoCodes, coupons, orderActivities, coachFees (own); users, coaches,
 * courses (shared).
 */
package com.jx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

final class OrderApi {

    /** Order origins (OrderInfo.from): 1 sign-up (报名), 2 meeting (约见). */
    static final int SIGN_UP = 1;
    static final int MEETING = 2;
    /** Order status 4: cancelled. */
    static final int CANCELLED = 4;

    private OrderApi() {
    }

    static void register(final AppServer s) {
        // 我要约见 (RequestCodeActivity, with the SMS code) / 预约接送 (OrderActivity, with an order_no)
        s.route("mobile/common/appoint", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                String phone = r.param("user_phone");
                JsonObject order = first(s.list("orders"), "order_no", r.param("order_no"));
                if (order != null) {
                    setPickUp(order, r.param("time"), r.param("address"), r.param("latitude"), r.param("longitude"));
                    return ok("预约成功", null);
                }
                if (r.params.containsKey("verify_code")) {
                    String code = s.codes.get(phone);
                    if (code == null || !code.equals(r.param("verify_code"))) {
                        return fail(1, "验证码错误");
                    }
                    s.codes.remove(phone);
                }
                JsonObject coach = first(s.list("coaches"), "id", r.param("coach_id"));
                if (coach == null) {
                    return fail(1, "教练不存在");
                }
                for (JsonObject o : where(s.list("orders"), "user_phone", phone)) {
                    if (num(o, "from") == MEETING && str(o, "coach_id").equals(str(coach, "id"))
                            && num(o, "status") < 3) {
                        return fail(6, "您已约见过该教练");
                    }
                }
                JsonObject course = OldApi.course(s, coach);
                order = newOrder(s, MEETING, coach, r.param("user_name"), phone);
                order.addProperty("course_name", r.param("course_name").isEmpty() ? str(course, "courseName") : r.param("course_name"));
                order.addProperty("total_charge", str(course, "coursePrice"));
                order.addProperty("real_charge", "0");
                setPickUp(order, r.param("time"), r.param("address"), r.param("latitude"), r.param("longitude"));
                s.list("orders").add(order);
                return ok("约见成功", null);
            }
        });
        // 取消约见 (by order id)
        s.route("mobile/common/cancelappoint", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject order = first(s.list("orders"), "id", r.param("id"));
                return order == null ? fail(1, "订单不存在") : cancel(order);
            }
        });
        // 订单列表: newest first
        s.route("mobile/student/listjyorder", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                List<JsonObject> mine = new ArrayList<JsonObject>();
                for (JsonObject o : where(s.list("orders"), "user_phone", r.param("phone"))) {
                    mine.add(withCoach(s, o));
                }
                Collections.reverse(mine);
                JsonObject data = new JsonObject();
                data.add("order", pager(mine, r.intParam("page", 1), r.intParam("size", 5)));
                return ok("", data);
            }
        });
        // 订单详情
        s.route("mobile/student/order_details", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject order = first(s.list("orders"), "order_no", r.param("order_no"));
                if (order == null || !str(order, "user_phone").equals(r.param("phone"))) {
                    return fail(1, "订单不存在");
                }
                JsonObject coach = first(s.list("coaches"), "id", str(order, "coach_id"));
                JsonObject data = new JsonObject();
                data.add("signorder", withCoach(s, order));
                data.add("coachinfo", coachInfo(s, coach));
                data.add("tradeincardinfo", cardInfo(first(s.list("coupons"), "id", str(order, "tradeincard_id"))));
                data.add("activitinfo", activity(s, str(order, "coach_id")));
                return ok("", data);
            }
        });
        // 取消订单 / 取消约见
        s.route("mobile/student/canceljyorder", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject order = first(s.list("orders"), "order_no", r.param("order_no"));
                return order == null ? fail(1, "订单不存在") : cancel(order);
            }
        });
        // 提交订单页: the coach's fees, the coach's 立减 and the coupon that applies
        s.route("mobile/student/orderrest", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject user = signedIn(s, r);
                if (user == null) {
                    return fail(-1, "请先登录");
                }
                JsonObject coach = first(s.list("coaches"), "id", r.param("coachid"));
                if (coach == null) {
                    return fail(1, "教练不存在");
                }
                JsonObject order = first(s.list("orders"), "order_no", r.param("order_id"));
                JsonObject card = order != null && !str(order, "tradeincard_id").isEmpty()
                        ? first(s.list("coupons"), "id", str(order, "tradeincard_id")) : usableCard(s, r.param("phone"));
                JsonObject data = new JsonObject();
                data.add("coachinfo", coachInfo(s, coach));
                data.add("activitinfo", activity(s, str(coach, "id")));
                data.add("tradeincardinfo", cardInfo(card));
                return ok("", data);
            }
        });
        // 报名下单 (OrderEditView): a new sign-up order, or the unpaid one given by order_id
        s.route("mobile/student/neworder", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject user = signedIn(s, r);
                if (user == null) {
                    return fail(-1, "请先登录");
                }
                JsonObject coach = first(s.list("coaches"), "id", r.param("coach_id"));
                if (coach == null) {
                    return fail(1, "教练不存在");
                }
                JsonObject order = null;
                if (!r.param("order_id").isEmpty()) {
                    order = first(s.list("orders"), "order_no", r.param("order_id"));
                    if (order == null || !str(order, "user_phone").equals(r.param("phone"))) {
                        return fail(1, "订单不存在");
                    }
                    if (num(order, "is_pay") == 1 || num(order, "status") == CANCELLED) {
                        return fail(1, "订单已支付或已取消");
                    }
                    order.addProperty("from", SIGN_UP);
                } else {
                    order = newOrder(s, SIGN_UP, coach, str(user, "realname"), r.param("phone"));
                    order.addProperty("course_name", str(OldApi.course(s, coach), "courseName"));
                    s.list("orders").add(order);
                }
                JsonObject card = first(s.list("coupons"), "id", r.param("tradeincard_id"));
                if (card != null && str(card, "phone").equals(r.param("phone")) && usable(card)) {
                    order.addProperty("tradeincard_id", str(card, "id"));
                } else {
                    card = null;
                }
                JsonObject info = coachInfo(s, coach);
                JsonObject act = activity(s, str(coach, "id"));
                int real = info.get("price").getAsInt() - info.get("third_cost").getAsInt()
                        - num(act, "reduce_money_a") - num(act, "reduce_money_b") - (card == null ? 0 : num(card, "face_value"));
                order.addProperty("total_charge", info.get("price").getAsString());
                order.addProperty("real_charge", Integer.toString(Math.max(real, 0)));
                order.addProperty("pay_type", (int) num(r.params.containsKey("pay_type") ? r.param("pay_type") : "0"));
                JsonObject data = new JsonObject();
                data.addProperty("order_no", str(order, "order_no"));
                data.addProperty("real_charge", str(order, "real_charge"));
                return ok("下单成功", data);
            }
        });
        // 支付成功后补充的接送和保险信息
        s.route("mobile/student/ordersupinfo", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject order = first(s.list("orders"), "order_no", r.param("order_no"));
                if (order == null || !str(order, "user_phone").equals(r.param("phone"))) {
                    return fail(1, "订单不存在");
                }
                setPickUp(order, r.param("appointment_time"), r.param("pick_addr"), r.param("latitude_"), r.param("longitude_"));
                if (!r.param("identity_card").isEmpty()) {
                    order.addProperty("insured_name", r.param("name"));
                    order.addProperty("identity_card", r.param("identity_card"));
                }
                return ok("提交成功", null);
            }
        });
        // 支付结果通知 (the pay services call these; 1 支付宝, 2 微信)
        s.route("mobile/jy/alipay/notify", notify(s, 1));
        s.route("mobile/jy/wx/notify", notify(s, 2));
        // 钱包: usable coupons and unpaid sign-up orders
        s.route("mobile/student/notpayorder", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                if (signedIn(s, r) == null) {
                    return fail(-1, "请先登录");
                }
                int promo = 0;
                for (JsonObject c : where(s.list("coupons"), "phone", r.param("phone"))) {
                    promo += usable(c) ? 1 : 0;
                }
                int unpaid = 0;
                for (JsonObject o : where(s.list("orders"), "user_phone", r.param("phone"))) {
                    unpaid += num(o, "from") == SIGN_UP && num(o, "is_pay") == 0 && num(o, "status") != CANCELLED ? 1 : 0;
                }
                JsonObject data = new JsonObject();
                data.addProperty("promo", promo);
                data.addProperty("order", unpaid);
                return ok("", data);
            }
        });
        // 优惠券列表: newest first
        s.route("mobile/promo/gettradeincard", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                List<JsonObject> mine = new ArrayList<JsonObject>();
                for (JsonObject c : where(s.list("coupons"), "phone", r.param("phone"))) {
                    JsonObject o = AppServer.without(c, "phone");
                    o.addProperty("status", expired(str(c, "expired_time")) ? 0 : 1);
                    mine.add(o);
                }
                Collections.reverse(mine);
                return ok("", pager(mine, r.intParam("page", 1), r.intParam("size", 10)));
            }
        });
        // 转赠优惠券的分享内容: the old form sends code_id; the current one (TrainApi) user_phone
        final AppServer.Handler saleShare = s.handler("mobile/promo/shareinfo");
        s.route("mobile/promo/shareinfo", new AppServer.Handler() {
            public Object handle(AppServer.Request r) throws Exception {
                if (!r.params.containsKey("code_id")) {
                    return saleShare.handle(r);
                }
                JsonObject c = first(s.list("coupons"), "id", r.param("code_id"));
                if (c == null) {
                    return fail(1, "优惠券不存在");
                }
                JsonObject data = new JsonObject();
                data.addProperty("title", "送你一张" + str(c, "card_name"));
                data.addProperty("describe", str(c, "face_value") + "元" + str(c, "card_name") + "，限" + str(c, "use_range") + "使用");
                data.addProperty("img_link", s.baseUrl() + "files/img/coupon.png");
                data.addProperty("share_add", s.h5Url() + "promo/coupon.html?code_id=" + str(c, "id"));
                return ok("", data);
            }
        });
        // 查询优惠码
        s.route("mobile/promo/getpromocode", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                if (signedIn(s, r) == null) {
                    return fail(-1, "请先登录");
                }
                JsonObject code = first(s.list("promoCodes"), "code", r.param("code"));
                if (code == null || code.has("spent_by") || expired(str(code, "expired_time"))) {
                    return fail(1, "优惠码已失效");
                }
                JsonObject data = new JsonObject();
                for (String f : new String[] {"id", "face_value", "card_name", "expired_time"}) {
                    data.add(f, code.get(f));
                }
                return ok("", data);
            }
        });
        // 兑换优惠码: once; the coupon goes to the user's list
        s.route("mobile/promo/code_exchange", new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                if (signedIn(s, r) == null) {
                    return fail(-1, "请先登录");
                }
                JsonObject code = first(s.list("promoCodes"), "id", r.param("code_id"));
                if (code == null || expired(str(code, "expired_time"))) {
                    return fail(1, "优惠码已失效");
                }
                if (code.has("spent_by")) {
                    return fail(1, "优惠码已兑换");
                }
                code.addProperty("spent_by", r.param("phone"));
                JsonObject c = new JsonObject();
                c.addProperty("id", s.newId());
                c.addProperty("phone", r.param("phone"));
                c.addProperty("card_name", str(code, "card_name"));
                c.add("face_value", code.get("face_value"));
                c.addProperty("use_range", str(code, "use_range"));
                c.addProperty("add_time", now());
                c.addProperty("effective_time", now());
                c.addProperty("expired_time", str(code, "expired_time"));
                c.addProperty("status", 1);
                c.addProperty("is_used", 0);
                s.list("coupons").add(c);
                return ok("兑换成功", null);
            }
        });
    }

    /**
     * Alipay and WeChat Pay send signed notifications, but this handler reads no signature and
     * marks the order paid from the posted order_no and trade_no alone, so a test pays an order
     * just by posting its order_no to either path.
     */
    static AppServer.Handler notify(final AppServer s, final int payType) {
        return new AppServer.Handler() {
            public Object handle(AppServer.Request r) {
                JsonObject order = first(s.list("orders"), "order_no", r.param("order_no"));
                if (order == null || num(order, "status") == CANCELLED) {
                    return fail(1, "订单不存在");
                }
                order.addProperty("is_pay", 1);
                order.addProperty("pay_type", payType);
                order.addProperty("trade_no", r.param("trade_no"));
                order.addProperty("trade_time", now());
                JsonObject card = first(s.list("coupons"), "id", str(order, "tradeincard_id"));
                if (card != null) {
                    card.addProperty("is_used", 1);
                }
                return ok("success", null);
            }
        };
    }

    static JsonObject newOrder(AppServer s, int from, JsonObject coach, String userName, String phone) {
        JsonObject user = s.userByPhone(phone);
        JsonObject o = new JsonObject();
        String id = s.newId();
        o.addProperty("id", id);
        o.addProperty("order_no", "JY" + id);
        o.addProperty("user_id", user == null ? "" : str(user, "id"));
        o.addProperty("user_name", userName);
        o.addProperty("user_phone", phone);
        o.addProperty("coach_id", str(coach, "id"));
        o.addProperty("coach_name", str(coach, "coachName"));
        o.addProperty("coach_phone", str(coach, "coachPhone"));
        o.addProperty("course_id", str(OldApi.course(s, coach), "id"));
        o.addProperty("status", 0);
        o.addProperty("is_pay", 0);
        o.addProperty("pay_type", 0);
        o.addProperty("is_evaluate", 0);
        o.addProperty("is_cancel", 0);
        o.addProperty("from", from);
        o.addProperty("order_time", now());
        o.addProperty("terminal_type", "android");
        return o;
    }

    static void setPickUp(JsonObject order, String time, String address, String latitude, String longitude) {
        if (!time.isEmpty()) {
            order.addProperty("appointmentTime", time);
        }
        if (!address.isEmpty()) {
            order.addProperty("pickAddr", address);
        }
        if (!latitude.isEmpty() && !longitude.isEmpty()) {
            order.addProperty("latitude", latitude);
            order.addProperty("longitude", longitude);
        }
    }

    static JsonObject cancel(JsonObject order) {
        if (num(order, "status") == CANCELLED) {
            return fail(1, "订单已取消");
        }
        if (num(order, "is_pay") == 1) {
            return fail(1, "已支付的订单请联系客服取消");
        }
        order.addProperty("status", CANCELLED);
        order.addProperty("is_cancel", 1);
        return ok("取消成功", null);
    }

    /** The order with its coach, as bena.OrderInfo reads it (coach = bena.CoachInfo). */
    static JsonObject withCoach(AppServer s, JsonObject order) {
        JsonObject o = order.deepCopy();
        o.remove("insured_name");
        o.remove("identity_card");
        JsonObject coach = first(s.list("coaches"), "id", str(order, "coach_id"));
        if (coach != null) {
            JsonObject c = new JsonObject();
            c.addProperty("id", str(coach, "id"));
            c.addProperty("coachName", str(coach, "coachName"));
            c.addProperty("coachPhone", str(coach, "coachPhone"));
            c.addProperty("jxName", str(coach, "jxName"));
            o.add("coach", c);
        }
        return o;
    }

    /** The coach with the fees of the coach's course (coachinfo of order_details / orderrest). */
    static JsonObject coachInfo(AppServer s, JsonObject coach) {
        JsonObject o = new JsonObject();
        if (coach == null) {
            return o;
        }
        JsonObject course = OldApi.course(s, coach);
        JsonObject fee = first(s.list("coachFees"), "coach_id", str(coach, "id"));
        o.addProperty("id", str(coach, "id"));
        o.addProperty("coach_name", str(coach, "coachName"));
        o.addProperty("jx_name", str(coach, "jxName"));
        o.addProperty("class_name", str(course, "courseName"));
        o.addProperty("price", (int) num(str(course, "coursePrice").isEmpty() ? str(coach, "price") : str(course, "coursePrice")));
        o.addProperty("third_cost", num(fee, "third_cost"));
        o.addProperty("third_cost_detail", str(fee, "third_cost_detail"));
        o.addProperty("days", str(course, "trainPeriod"));
        o.addProperty("is_safe", num(coach, "is_safe"));
        return o;
    }

    /** The coach's 立减 ({} when none). */
    static JsonObject activity(AppServer s, String coachId) {
        JsonObject a = first(s.list("orderActivities"), "coach_id", coachId);
        return a == null ? new JsonObject() : AppServer.without(a, "coach_id");
    }

    static JsonObject cardInfo(JsonObject card) {
        JsonObject o = new JsonObject();
        if (card != null) {
            o.addProperty("id", str(card, "id"));
            o.addProperty("card_name", str(card, "card_name"));
            o.add("face_value", card.get("face_value"));
        }
        return o;
    }

    /** The user's usable coupon of the highest value, or null. */
    static JsonObject usableCard(AppServer s, String phone) {
        JsonObject best = null;
        for (JsonObject c : where(s.list("coupons"), "phone", phone)) {
            if (usable(c) && (best == null || num(c, "face_value") > num(best, "face_value"))) {
                best = c;
            }
        }
        return best;
    }

    static boolean usable(JsonObject coupon) {
        return num(coupon, "is_used") == 0 && !expired(str(coupon, "expired_time"));
    }

    /** The user whose token was given and whose phone was posted, or null. */
    static JsonObject signedIn(AppServer s, AppServer.Request r) {
        JsonObject user = s.userByToken(r.param("token"));
        return user != null && str(user, "phone").equals(r.param("phone")) ? user : null;
    }

    /** A "yyyy-MM-dd" date before today. */
    static boolean expired(String date) {
        return !date.isEmpty() && date.compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())) < 0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static int num(JsonObject o, String field) {
        return num(str(o, field));
    }

    static int num(String text) {
        double d = OldApi.dbl(text);
        return Double.isNaN(d) ? 0 : (int) d;
    }
}
