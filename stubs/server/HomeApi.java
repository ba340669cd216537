/*
 * Part of the stand-in backend (see StubServer): home, tutors and lessons.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class HomeApi {

    static void register(final StubServer s) {
        s.route("GET", "/m/dashboard/ad", req -> StubServer.ok(s.table("banners")));
        // the shows, activities and stages areas name some fields otherwise than the home beans
        s.route("GET", "/m/sunvshow/recommend", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject show : StubServer.page(s.where("shows", null, null), 1, 3)) {
                JSONObject r = new JSONObject(true);
                r.put("sunvTitle", show.get("sunv_title"));
                r.put("praiseNum", show.get("praise_num"));
                r.put("rewardNum", show.get("rewardNum"));
                r.put("imgTop", show.get("weixin_headimgurl"));
                rows.add(r);
            }
            return StubServer.ok(rows);
        });
        s.route("GET", "/m/dashboard/mentor", req -> {
            JSONObject m = s.find("mentors", "id", 1);
            JSONObject r = pick(m, "id", "fullname", "title", "mentorPhoto");
            r.put("praised", m.get("praiseCount"));
            r.put("reward", m.get("rewardCount"));
            return StubServer.ok(r);
        });
        s.route("GET", "/m/lesson/recommend", req -> StubServer.ok(StubServer.page(s.where("lessons", null, null), 1, 2)));
        s.route("GET", "/m/live/dashboard", req -> list(StubServer.page(s.where("lives", null, null), 1, 3)));
        s.route("GET", "/m/dashboard/active", req -> {
            List<JSONObject> rows = StubServer.page(s.where("activities", null, null), 1, 3);
            for (int i = 0; i < rows.size(); i++) {
                JSONObject r = (JSONObject) rows.get(i).clone();
                r.put("surplus", String.valueOf(r.getIntValue("applyNumLimit") - r.getIntValue("applyNum")));
                rows.set(i, r);
            }
            return list(rows);
        });
        s.route("GET", "/m/stage/recommend/{category}", req -> list(s.where("stages", "category", req.str("category"))));

        s.route("GET", "/m/mentors", req -> list(StubServer.page(s.where("mentors", null, null), req.num("pageNumber"), 10)));
        s.route("GET", "/m/mentor", req -> {
            JSONObject m = s.find("mentors", "id", req.str("id"));
            if (m == null) {
                return StubServer.fail(404, "导师不存在");
            }
            JSONObject r = pick(m, "fullname", "mentorPhoto", "url", "title", "uid");
            r.put("hasPraised", mark(s, "mentor_praises", "mentorId", m, req.num("userId")) != null ? 1 : 0);
            r.put("hasFocused", mark(s, "mentor_follows", "mentorId", m, req.num("userId")) != null ? 1 : 0);
            return StubServer.ok(r);
        });
        // 1 praises, 0 takes the praise back
        s.route("POST", "/m/mentor-praise/{userId}/{id}/{type}", req -> {
            JSONObject m = s.find("mentors", "id", req.str("id"));
            if (m == null) {
                return StubServer.fail(404, "导师不存在");
            }
            int change = toggle(s, "mentor_praises", "mentorId", m, req.num("userId"), req.num("type") == 1);
            m.put("praiseCount", m.getIntValue("praiseCount") + change);
            return StubServer.ok(req.num("type") == 1 ? "点赞成功" : "取消点赞成功");
        });
        // 0 follows, 1 unfollows
        s.route("POST", "/m/focus/mentor/{userId}/{id}/{type}", req -> {
            JSONObject m = s.find("mentors", "id", req.str("id"));
            if (m == null) {
                return StubServer.fail(404, "导师不存在");
            }
            toggle(s, "mentor_follows", "mentorId", m, req.num("userId"), req.num("type") == 0);
            return StubServer.ok(req.num("type") == 0 ? "关注成功" : "取消关注成功");
        });
        s.route("GET", "/m/focus/mentor/{userId}/{page}", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : s.where("mentor_follows", "userId", req.str("userId"))) {
                rows.add(pick(s.find("mentors", "id", f.get("mentorId")), "id", "fullname", "title", "mentorPhoto"));
            }
            return list(StubServer.page(rows, req.num("page"), 10));
        });

        s.route("GET", "/m/lesson/lessons", req -> list(StubServer.page(s.where("lessons", null, null), req.num("page"), 10)));
        s.route("GET", "/m/lesson/lesson-top", req -> {
            JSONObject l = s.find("lessons", "id", req.str("lesson_id"));
            return l == null ? StubServer.fail(404, "课程不存在") : StubServer.ok(l);
        });
        // the app sends 0 to praise and 1 to take the praise back
        s.route("GET", "/m/lesson/praise/{id}/{userId}/{type}", req -> {
            JSONObject l = s.find("lessons", "id", req.str("id"));
            if (l == null) {
                return StubServer.fail(404, "课程不存在");
            }
            int change = toggle(s, "lesson_praises", "lessonId", l, req.num("userId"), req.num("type") == 0);
            l.put("praiseNum", l.getIntValue("praiseNum") + change);
            return StubServer.fail(200, req.num("type") == 0 ? "点赞成功" : "取消点赞成功");
        });
        // 1 adds the lesson to the favourites, 0 removes it (2, from the favourites page, is MineApi's)
        for (String type : new String[]{"0", "1"}) {
            s.route("GET", "/m/lesson/fav/{id}/{userId}/" + type, req -> {
                JSONObject l = s.find("lessons", "id", req.str("id"));
                if (l == null) {
                    return StubServer.fail(404, "课程不存在");
                }
                toggle(s, "lesson_favs", "lessonId", l, req.num("userId"), "1".equals(type));
                return StubServer.fail(200, "1".equals(type) ? "收藏成功" : "取消收藏成功");
            });
        }
    }

    private static JSONObject list(List<JSONObject> rows) {
        JSONObject r = new JSONObject(true);
        r.put("dataList", rows);
        return StubServer.ok(r);
    }

    private static JSONObject pick(JSONObject m, String... fields) {
        JSONObject r = new JSONObject(true);
        for (String f : fields) {
            r.put(f, m.get(f));
        }
        return r;
    }

    /** the user's row in table (a praise, follow or favourite) for item, or null */
    private static JSONObject mark(StubServer s, String table, String key, JSONObject item, int userId) {
        for (JSONObject r : s.where(table, key, item.get("id"))) {
            if (r.getIntValue("userId") == userId) {
                return r;
            }
        }
        return null;
    }

    /** sets or clears the user's mark on item; returns the change in count: 1, -1 or 0 */
    private static int toggle(StubServer s, String table, String key, JSONObject item, int userId, boolean on) {
        JSONObject r = mark(s, table, key, item, userId);
        if (on == (r != null)) {
            return 0;
        }
        if (on) {
            r = new JSONObject(true);
            r.put("userId", userId);
            r.put(key, item.get("id"));
            s.table(table).add(r);
            return 1;
        }
        s.table(table).remove(r);
        return -1;
    }
}
