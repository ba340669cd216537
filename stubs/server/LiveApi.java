/*
 * Part of the stand-in backend (see StubServer): live streams, bookings and chat.
 * A live's status: -1 created (no title yet), 0 ended (replay), 1 live now, 2 booked.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class LiveApi {

    static void register(final StubServer s) {
        s.route("GET", "/m/live/list", req -> {
            List<JSONObject> shown = new ArrayList<>();
            for (JSONObject live : s.where("lives", null, null)) {
                if (live.getIntValue("status") >= 0) {
                    shown.add(0, live); // newest first
                }
            }
            return StubServer.ok(StubServer.page(shown, req.num("pageNumber"), 10));
        });
        s.route("GET", "/m/live/canLive", req -> {
            JSONObject r = new JSONObject();
            r.put("hasAuth", s.find("users", "id", req.num("userId")).getIntValue("authStatus"));
            return StubServer.ok(r);
        });
        s.route("POST", "/m/live/create", req -> {
            JSONObject user = s.find("users", "id", req.num("userId"));
            JSONObject live = new JSONObject(true);
            live.put("userId", user.getIntValue("id"));
            live.put("nickname", user.getString("nickName"));
            live.put("avatar", user.getString("avatar"));
            live.put("status", -1);
            live.put("totalNum", 0);
            live.put("hasFocused", false);
            s.insert("lives", live);
            live.put("chatroomId", "live" + live.getIntValue("id"));
            live.put("photo", "http://cdn.app.example/live/" + live.getIntValue("id") + ".jpg");
            return StubServer.ok(live.getString("chatroomId"));
        });
        s.route("POST", "/m/live/appointment", req -> {
            JSONObject live = s.find("lives", "chatroomId", req.str("chatroomId"));
            if (live == null || live.getIntValue("userId") != req.num("userId")) {
                return StubServer.fail(300, "没有这个直播间");
            }
            if (req.str("title").isEmpty()) {
                return StubServer.fail(300, "请输入直播标题");
            }
            live.put("title", req.str("title"));
            live.put("appointmentTime", req.params.getLongValue("appointmentTime"));
            live.put("status", 2);
            return StubServer.ok(live);
        });
        s.route("POST", "/m/live/start", req -> {
            JSONObject live = s.find("lives", "chatroomId", req.str("chatroomId"));
            if (!live.containsKey("title")) {
                live.put("title", live.getString("nickname") + "的直播");
            }
            live.put("status", 1);
            live.put("pullLink", "rtmp://live.app.example/app/" + live.getString("chatroomId"));
            return StubServer.ok(live);
        });
        s.route("POST", "/m/live/end", req -> {
            JSONObject live = s.find("lives", "chatroomId", req.str("chatroomId"));
            live.put("status", 0);
            live.put("recLink", "http://video.app.example/live/" + live.getString("chatroomId") + ".mp4");
            JSONObject r = new JSONObject();
            r.put("total", live.getIntValue("totalNum"));
            return StubServer.ok(r);
        });
        s.route("POST", "/m/live/del-appointment", req -> {
            JSONObject live = s.find("lives", "id", req.num("liveId"));
            if (live == null) {
                return StubServer.fail(300, "没有这个直播");
            }
            s.table("lives").remove(live);
            return StubServer.fail(200, "直播删除成功");
        });
        // the viewers of the lives now on air
        s.route("GET", "/m/live/getLiveTotalUsers", req -> {
            int total = 0;
            for (JSONObject live : s.where("lives", "status", 1)) {
                total += live.getIntValue("totalNum");
            }
            JSONObject r = new JSONObject();
            r.put("total", total);
            return StubServer.ok(r);
        });
        s.route("GET", "/m/live/hasFocused", req ->
                StubServer.ok(follow(s, req.num("userId"), req.num("liveUserId")) == null ? "0" : "1"));
        // type 0 follows, 1 unfollows
        s.route("POST", "/m/focus/live/{userId}/{liveUserId}/{type}", req -> {
            JSONObject f = follow(s, req.num("userId"), req.num("liveUserId"));
            if (req.num("type") == 0 && f == null) {
                f = new JSONObject(true);
                f.put("userId", req.num("userId"));
                f.put("liveUserId", req.num("liveUserId"));
                s.insert("follows", f);
            } else if (req.num("type") == 1 && f != null) {
                s.table("follows").remove(f);
            }
            return StubServer.fail(200, "成功");
        });
        s.route("GET", "/m/personal-center/live", req ->
                StubServer.ok(StubServer.page(mine(s, req.num("userId"), false), req.num("pageNumber"), 10)));
        s.route("POST", "/m/personal-center/live-appointment", req -> StubServer.ok(mine(s, req.num("userId"), true)));
        // live authentication: an SMS code, then the application waits for review (13)
        s.route("POST", "/m/live/captcha", req -> {
            if (!req.str("mobile").matches("1\\d{10}")) {
                return StubServer.fail(300, "请输入正确的手机号码");
            }
            s.issueCaptcha(req.str("mobile"), 5);
            return StubServer.fail(200, "验证码已发送");
        });
        s.route("POST", "/m/live/apply", req -> {
            if (!s.checkCaptcha(req.str("mobile"), 5, req.str("captcha"))) {
                return StubServer.fail(300, "验证码错误");
            }
            JSONObject user = s.find("users", "id", req.num("userId"));
            user.put("authStatus", 13);
            user.put("liveMobile", req.str("mobile"));
            return StubServer.fail(200, "申请已提交，请等待审核");
        });
        // the IM stand-in takes the user id as the token
        s.route("GET", "/m/rongyun/token", req -> {
            JSONObject r = new JSONObject();
            r.put("token", String.valueOf(req.num("userId")));
            return StubServer.ok(r);
        });
    }

    private static JSONObject follow(StubServer s, int userId, int liveUserId) {
        for (JSONObject f : s.where("follows", "userId", userId)) {
            if (f.getIntValue("liveUserId") == liveUserId) {
                return f;
            }
        }
        return null;
    }

    /** the user's lives, or only the booked ones */
    private static List<JSONObject> mine(StubServer s, int userId, boolean booked) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject live : s.where("lives", "userId", userId)) {
            if (booked ? live.getIntValue("status") == 2 : live.getIntValue("status") >= 0) {
                rows.add(live);
            }
        }
        return rows;
    }
}
