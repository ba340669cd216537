/*
 * Part of the stand-in backend (see StubServer): activities, their sign-ups, follows and
 * comments, the followed 素女 (table "follows" {userId, liveUserId}, as the live part keeps them),
 * and the pay orders (/m/reward/*, also used by the live tips).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class ActiveApi {

    static void register(final StubServer s) {
        s.route("GET", "/m/activity/list", req -> list(req.num("pageNumber"), s.where("activities", null, null), true));
        s.route("GET", "/m/activity/detail", req -> {
            JSONObject a = s.find("activities", "id", req.str("id"));
            if (a == null) {
                return StubServer.fail(300, "活动不存在");
            }
            JSONObject r = (JSONObject) a.clone();
            r.put("hasApplied", applied(s, a.getIntValue("id"), req.num("userId")) != null);
            r.put("hasFocused", focus(s, req.num("userId"), a.getIntValue("id")) != null);
            return StubServer.ok(r);
        });
        s.route("GET", "/m/activity/replys", req -> {
            List<JSONObject> rows = s.where("activity_replies", "activityId", req.str("activityId"));
            Collections.reverse(rows);
            JSONObject r = new JSONObject();
            r.put("list", StubServer.page(rows, req.num("pageNumber"), 10));
            return StubServer.ok(r);
        });
        s.route("POST", "/m/activity/reply", req -> {
            JSONObject user = s.find("users", "id", req.num("replyer"));
            if (user == null || req.str("content").trim().isEmpty()) {
                return StubServer.fail(300, user == null ? "用户不存在" : "内容不能为空");
            }
            JSONObject row = new JSONObject(true);
            row.put("activityId", req.num("activityId"));
            row.put("replyer", req.num("replyer"));
            row.put("replyerName", user.getString("nickName"));
            row.put("replyImgUrl", req.str("replyImgUrl"));
            row.put("replyTo", req.num("replyTo"));
            row.put("replyToName", req.params.getString("replyToName"));
            row.put("content", req.str("content"));
            row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            s.insert("activity_replies", row);
            return StubServer.fail(200, "评论成功");
        });
        s.route("GET", "/m/activity/del-reply/{id}", req ->
                s.table("activity_replies").remove(s.find("activity_replies", "id", req.str("id")))
                        ? StubServer.fail(200, "删除成功") : StubServer.fail(300, "评论不存在"));
        s.route("POST", "/m/focus/activity/{userId}/{activityId}/{cancel}", req -> {
            JSONObject row = focus(s, req.num("userId"), req.num("activityId"));
            if (req.num("cancel") == 1) {
                s.table("activity_follows").remove(row);
                return StubServer.fail(200, "已取消关注");
            }
            if (row == null) {
                row = new JSONObject(true);
                row.put("userId", req.num("userId"));
                row.put("activityId", req.num("activityId"));
                s.insert("activity_follows", row);
            }
            return StubServer.fail(200, "关注成功");
        });
        s.route("GET", "/m/focus/activity/{userId}/{pageNumber}", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : s.where("activity_follows", "userId", req.num("userId"))) {
                rows.add(s.find("activities", "id", f.get("activityId")));
            }
            return list(req.num("pageNumber"), rows, false);
        });
        s.route("GET", "/m/sunv/hasFocus/{userId}/{pageNumber}", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : s.where("follows", "userId", req.num("userId"))) {
                JSONObject user = s.find("users", "id", f.get("liveUserId"));
                JSONObject row = new JSONObject(true);
                row.put("nickname", user.getString("nickName"));
                row.put("city", user.getString("city"));
                row.put("avatar", user.getString("avatar"));
                rows.add(row);
            }
            return list(req.num("pageNumber"), rows, false);
        });
        s.route("POST", "/m/activity/activity-apply", req -> {
            JSONObject a = s.find("activities", "id", req.str("activityId"));
            int uid = req.num("uid");
            if (a == null || a.getIntValue("status") != 11) {
                return StubServer.fail(300, "报名已结束");
            }
            if (applied(s, a.getIntValue("id"), uid) != null) {
                return StubServer.fail(300, "您已报名");
            }
            JSONObject row = null;
            for (JSONObject r : s.where("activity_applies", "activityId", a.get("id"))) {
                if (r.getIntValue("uid") == uid) {
                    row = r;
                }
            }
            if (row == null) {
                row = s.insert("activity_applies", new JSONObject(true));
            }
            for (String k : new String[]{"name", "sex", "mobile", "weixinSn", "city"}) {
                row.put(k, req.str(k));
            }
            row.put("activityId", a.getIntValue("id"));
            row.put("uid", uid);
            if (a.getDoubleValue("fee") > 0) {
                row.put("paid", false);
                return StubServer.fail(286, "请先支付报名费");
            }
            count(a, row);
            return StubServer.fail(200, "报名成功");
        });
        s.route("POST", "/m/activity/create", req -> {
            int uid = req.num("creater");
            if (s.find("users", "id", uid) == null || req.str("title").trim().isEmpty()) {
                return StubServer.fail(300, "请填写活动名称");
            }
            JSONObject a = new JSONObject(true);
            a.putAll(req.params);
            a.put("creater", uid);
            a.put("status", 11);
            a.put("applyNum", 0);
            a.put("fee", req.str("fee").isEmpty() ? 0.0 : Double.parseDouble(req.str("fee")));
            a.put("startTimeDate", req.str("startTimeStr").split(" ")[0]);
            s.insert("activities", a);
            a.put("h5Path", "http://h5.activities.example/h5/activityDetails?activity_id=" + a.get("id"));
            return StubServer.fail(200, "发布成功");
        });
        s.route("GET", "/m/activity/initiated/{userId}/{pageNumber}", req ->
                list(req.num("pageNumber"), s.where("activities", "creater", req.num("userId")), false));
        s.route("GET", "/m/activity/participating/{userId}/{pageNumber}", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : s.where("activities", null, null)) {
                if (applied(s, a.getIntValue("id"), req.num("userId")) != null) {
                    rows.add(a);
                }
            }
            return list(req.num("pageNumber"), rows, false);
        });

        // pay orders: what the pay stand-ins take; the platform's notify marks one paid
        s.route("POST", "/m/reward/create", req -> {
            JSONObject order = order(s, req, 0);
            JSONObject r = new JSONObject();
            // The order string carries only the order id, amount and subject; a real Alipay order
            // string also holds the app id, the trade details and a signature over its fields,
            // which this one does not have.
            r.put("orderStr", "out_trade_no=" + order.get("id") + "&total_amount=" + order.get("amount") + "&subject=乐享会");
            return StubServer.ok(r);
        });
        s.route("POST", "/m/reward/create-wx", req -> {
            JSONObject order = order(s, req, 1);
            JSONObject r = new JSONObject(true);
            r.put("appid", "YOUR_WECHAT_APP_ID");
            // The fields follow the shape WeChat Pay's app payment takes, but partnerid and sign
            // are fixed text here, where the real service gives a merchant id and a signature
            // computed over the other fields.
            r.put("partnerid", "stub");
            r.put("prepayid", "wx" + order.get("id"));
            r.put("package", "Sign=WXPay");
            r.put("noncestr", "n" + order.get("id"));
            r.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            r.put("sign", "stub");
            return StubServer.ok(r);
        });
        s.route("POST", "/m/reward/notify", req -> {
            // Real Alipay and WeChat Pay notifications are signed and carry the trade details;
            // this one takes only an orderId and checks no signature before marking the order
            // paid.
            JSONObject order = s.find("orders", "id", req.str("orderId"));
            if (order == null || order.getBooleanValue("paid")) {
                return StubServer.fail(300, "订单不存在或已支付");
            }
            order.put("paid", true);
            JSONObject a = s.find("activities", "id", order.get("itemId"));
            if (order.getIntValue("payFrom") == 5 && a != null) {
                for (JSONObject r : s.where("activity_applies", "activityId", a.get("id"))) {
                    if (r.getIntValue("uid") == order.getIntValue("payerId") && !r.getBooleanValue("paid")) {
                        count(a, r);
                    }
                }
            }
            return StubServer.fail(200, "支付成功");
        });
    }

    /** a page of rows, newest (highest id) first; past the last page code 300 if endCode, else an empty page */
    private static Object list(int pageNumber, List<JSONObject> rows, boolean endCode) {
        rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        List<JSONObject> page = StubServer.page(rows, pageNumber, 10);
        if (endCode && page.isEmpty() && pageNumber > 1) {
            return StubServer.fail(300, "没有更多数据了");
        }
        JSONObject r = new JSONObject();
        r.put("dataList", page);
        return StubServer.ok(r);
    }

    private static void count(JSONObject activity, JSONObject apply) {
        apply.put("paid", true);
        activity.put("applyNum", activity.getIntValue("applyNum") + 1);
    }

    /** the counted (free or paid) sign-up of uid, or null */
    private static JSONObject applied(StubServer s, int activityId, int uid) {
        for (JSONObject r : s.where("activity_applies", "activityId", activityId)) {
            if (r.getIntValue("uid") == uid && r.getBooleanValue("paid")) {
                return r;
            }
        }
        return null;
    }

    private static JSONObject focus(StubServer s, int userId, int activityId) {
        for (JSONObject f : s.where("activity_follows", "userId", userId)) {
            if (f.getIntValue("activityId") == activityId) {
                return f;
            }
        }
        return null;
    }

    private static JSONObject order(StubServer s, StubServer.Req req, int mode) {
        JSONObject order = new JSONObject(true);
        for (String k : new String[]{"payerId", "receiverId", "payFrom", "tradeType", "itemId"}) {
            order.put(k, req.num(k));
        }
        order.put("mode", mode);
        order.put("amount", req.params.getDoubleValue("amount"));
        order.put("paid", false);
        return s.insert("orders", order);
    }
}
