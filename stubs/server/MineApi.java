/*
 * Part of the stand-in backend (see StubServer): the Me tab's screens: favourites, messages, keepsake, feedback.
 * Tables: favs {userId, favType 1 show / 2 lesson, itemId, and the item's fields, used while the
 * shows or lessons table lacks it}; the lessons of home's lesson_favs are favourites too.
 * replies, praises (on userId's shows) and fans {userId, fromId, ...}: what others did, besides
 * the show likes (show_praises), the live follows (follows {userId, liveUserId}) and the comments
 * on the user's activities (activity_replies) and stages (stage_replys).
 * notices {userId, 0 for all}; keepsakes (applications; the status is the user's "status");
 * suggestions (feedback).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MineApi {

    static final int PAGE = 10;

    static void register(final StubServer s) {
        s.route("GET", "/m/personal-center/fav", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : s.where("favs", "userId", req.num("userId"))) {
                rows.add(0, fav(s, f));
            }
            for (JSONObject l : s.where("lesson_favs", "userId", req.num("userId"))) {
                JSONObject f = new JSONObject();
                f.put("favType", 2);
                f.put("itemId", l.get("lessonId"));
                rows.add(0, fav(s, f));
            }
            return list(StubServer.page(rows, req.num("page"), PAGE));
        });
        // the favourites screen removes a favourite of either kind with type 2
        s.route("GET", "/m/lesson/fav/{id}/{userId}/2", req -> {
            int before = s.table("favs").size() + s.table("lesson_favs").size();
            for (JSONObject f : s.where("favs", "userId", req.num("userId"))) {
                if (f.getIntValue("itemId") == req.num("id")) {
                    s.table("favs").remove(f);
                }
            }
            for (JSONObject l : s.where("lesson_favs", "userId", req.num("userId"))) {
                if (l.getIntValue("lessonId") == req.num("id")) {
                    s.table("lesson_favs").remove(l);
                }
            }
            return before > s.table("favs").size() + s.table("lesson_favs").size()
                    ? StubServer.fail(200, "取消收藏成功") : StubServer.fail(300, "没有这个收藏");
        });
        s.route("GET", "/m/personal-center/reply", req -> {
            List<JSONObject> rows = s.where("replies", "userId", req.num("userId"));
            // and the comments of others on the user's activities, stages and branches; oldest (undated) first
            replies(s, rows, "activity_replies", "activityId", s.where("activities", "creater", req.num("userId")), req.num("userId"));
            replies(s, rows, "stage_replys", "stageId", s.where("stages", "uid", req.num("userId")), req.num("userId"));
            rows.sort(Comparator.comparing(r -> r.getString("created"), Comparator.nullsFirst(Comparator.<String>naturalOrder())));
            return byOthers(s, rows, req);
        });
        s.route("GET", "/m/personal-center/praise", req -> {
            List<JSONObject> rows = s.where("praises", "userId", req.num("userId"));
            // and the likes given with the shows' like button
            for (JSONObject p : s.where("show_praises", null, null)) {
                JSONObject show = s.find("shows", "id", p.get("showId"));
                if (show != null && show.getIntValue("uid") == req.num("userId")) {
                    rows.add(from(p.get("userId"), show.get("body")));
                }
            }
            return byOthers(s, rows, req);
        });
        s.route("GET", "/m/focus/fans/{userId}/{page}", req -> {
            List<JSONObject> rows = s.where("fans", "userId", req.num("userId"));
            // and the follows made in the live rooms
            for (JSONObject f : s.where("follows", "liveUserId", req.num("userId"))) {
                rows.add(from(f.get("userId"), null));
            }
            return byOthers(s, rows, req);
        });
        s.route("GET", "/m/sys/notify", req -> {
            List<JSONObject> rows = s.where("notices", "userId", 0);
            rows.addAll(s.where("notices", "userId", req.num("userId")));
            return list(rows);
        });

        s.route("GET", "/m/personal-center/get-keepsake-apply", req -> {
            JSONObject user = s.find("users", "id", req.num("userId"));
            if (user == null) {
                return StubServer.fail(300, "用户不存在");
            }
            List<JSONObject> applies = s.where("keepsakes", "userId", user.get("id"));
            JSONObject r = applies.isEmpty() ? new JSONObject() : (JSONObject) applies.get(applies.size() - 1).clone();
            r.put("status", String.valueOf(user.getIntValue("status")));
            return StubServer.ok(r);
        });
        s.route("POST", "/m/personal-center/keepsake-apply", req -> {
            JSONObject user = s.find("users", "id", req.num("userId"));
            if (user == null) {
                return StubServer.fail(300, "用户不存在");
            }
            JSONObject apply = new JSONObject(true);
            apply.put("userId", req.num("userId"));
            for (String k : new String[]{"name", "weixinSn", "weixinTitle", "address", "mobile"}) {
                apply.put(k, req.str(k));
            }
            apply.put("details", "资料已提交，等待审核");
            s.insert("keepsakes", apply);
            user.put("status", 13);
            return StubServer.fail(200, "提交成功");
        });
        s.route("POST", "/m/suggestion/insert", req -> {
            if (req.str("content").trim().isEmpty()) {
                return StubServer.fail(300, "请输入内容");
            }
            JSONObject row = new JSONObject(true);
            row.put("userId", req.num("userId"));
            row.put("mobile", req.str("mobile"));
            row.put("content", req.str("content"));
            s.insert("suggestions", row);
            return StubServer.fail(200, "提交成功");
        });
    }

    /** a favourite as CollectBean reads it: the item as it is now, its counts as number and text */
    private static JSONObject fav(StubServer s, JSONObject f) {
        JSONObject item = s.find(f.getIntValue("favType") == 1 ? "shows" : "lessons", "id", f.get("itemId"));
        JSONObject r = (JSONObject) (item != null ? item : f).clone();
        r.put("id", f.get("itemId"));
        r.put("favType", f.get("favType"));
        for (String k : new String[]{"praise", "reward", "reply"}) {
            int n = r.containsKey(k + "_num") ? r.getIntValue(k + "_num") : r.getIntValue(k + "Num");
            r.put(k + "_num", n);
            r.put(k + "Num", String.valueOf(n));
        }
        if (r.getString("body") == null) {
            r.put("body", "");
        }
        if (r.get("video_cover") == null) {
            r.put("video_cover", r.get("img_banner"));
        }
        return r;
    }

    private static JSONObject from(Object fromId, Object body) {
        JSONObject r = new JSONObject();
        r.put("fromId", fromId);
        r.put("body", body);
        return r;
    }

    /** adds to rows the comments (table, on the item of column key) of others on items, as replies rows */
    private static void replies(StubServer s, List<JSONObject> rows, String table, String key, List<JSONObject> items, int userId) {
        for (JSONObject item : items) {
            for (JSONObject c : s.where(table, key, item.get("id"))) {
                if (c.getIntValue("replyer") != userId) {
                    JSONObject r = from(c.get("replyer"), item.get("title"));
                    r.put("content", c.get("content"));
                    r.put("created", c.get("createTime"));
                    rows.add(r);
                }
            }
        }
    }

    /** a page of the rows, newest first, with the name and avatar of the user who did each */
    private static JSONObject byOthers(StubServer s, List<JSONObject> rows, StubServer.Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject r = (JSONObject) row.clone();
            JSONObject other = s.find("users", "id", row.get("fromId"));
            if (other != null) {
                r.put("nickName", other.get("nickName"));
                r.put("avatar", other.get("avatar"));
            }
            out.add(0, r);
        }
        return list(StubServer.page(out, req.num("page"), PAGE));
    }

    private static JSONObject list(List<JSONObject> rows) {
        JSONObject r = new JSONObject(true);
        r.put("dataList", rows);
        return StubServer.ok(r);
    }
}
