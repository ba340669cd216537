/*
 * Part of the stand-in backend (see StubServer): shows (素女秀), their likes, my shows, posting,
 * and the photos and videos posted with them (table files, the bytes kept in memory).
 * Table shows keeps the app's field names; show_praises holds who liked what; the 关注 filter
 * reads follows ({userId, liveUserId}, as LiveApi keeps them).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ShowApi {

    static void register(final StubServer s) {
        s.route("POST", "/m/sunvshow/shows", req -> {
            int uid = req.num("uid");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : s.where("shows", null, null)) {
                int type = req.num("type");
                if ((type == 2 && !req.str("city").equals(row.getString("address")))
                        || (type == 3 && !follows(s, uid, row.getIntValue("uid")))) {
                    continue;
                }
                rows.add(row);
            }
            rows.sort((a, b) -> req.num("type") == 1 && a.getIntValue("praise_num") != b.getIntValue("praise_num")
                    ? b.getIntValue("praise_num") - a.getIntValue("praise_num")
                    : Long.compare(b.getLongValue("created"), a.getLongValue("created")));
            return list(s, rows, req.num("page"), req.num("limit") > 0 ? req.num("limit") : 10, uid);
        });
        s.route("GET", "/m/sunvshow/all", req -> {
            List<JSONObject> rows = s.where("shows", "uid", req.num("uid"));
            rows.sort((a, b) -> Long.compare(b.getLongValue("created"), a.getLongValue("created")));
            return list(s, rows, req.num("page"), 10, req.num("uid"));
        });
        s.route("GET", "/m/sunvshow/praise/{showId}/{userId}/{type}", req -> {
            JSONObject show = s.find("shows", "id", req.num("showId"));
            if (show == null) {
                return StubServer.fail(300, "素女秀不存在");
            }
            boolean liked = praise(s, req.num("showId"), req.num("userId")) != null;
            if (req.num("type") == 1 && !liked) {
                JSONObject p = new JSONObject();
                p.put("showId", req.num("showId"));
                p.put("userId", req.num("userId"));
                s.insert("show_praises", p);
                show.put("praise_num", show.getIntValue("praise_num") + 1);
            } else if (req.num("type") == 0 && liked) {
                s.table("show_praises").remove(praise(s, req.num("showId"), req.num("userId")));
                show.put("praise_num", show.getIntValue("praise_num") - 1);
            }
            return StubServer.fail(200, req.num("type") == 1 ? "点赞成功" : "取消点赞成功");
        });
        s.route("GET", "/m/sunvshow/del-show/{id}/{uid}", req -> {
            JSONObject show = s.find("shows", "id", req.num("id"));
            if (show == null || show.getIntValue("uid") != req.num("uid")) {
                return StubServer.fail(300, "不能删除这条素女秀");
            }
            s.table("shows").remove(show);
            return StubServer.fail(200, "删除成功");
        });
        // the app names no endpoint for posting: SendShowActivity sends bean.SendShowBean here
        s.route("POST", "/m/sunvshow/add-show", req -> {
            JSONObject user = s.find("users", "id", req.num("uid"));
            if (user == null || !user.getBooleanValue("hasSunv")) {
                return StubServer.fail(300, "您不是素女,请先申请素女");
            }
            if (req.str("body").trim().isEmpty() && req.str("img_list").isEmpty() && req.str("video_url").isEmpty()) {
                return StubServer.fail(300, "请输入内容");
            }
            JSONObject show = new JSONObject(true);
            for (String k : new String[]{"body", "footer", "address", "img_list", "video_url", "video_cover"}) {
                if (!req.str(k).isEmpty()) {
                    show.put(k, req.str(k));
                }
            }
            show.put("uid", user.getIntValue("id"));
            show.put("sunv_title", user.getString("nickName"));
            show.put("weixin_headimgurl", user.getString("avatar"));
            show.put("praise_num", 0);
            show.put("replyNum", "0");
            show.put("rewardNum", "0");
            show.put("created", System.currentTimeMillis());
            show.put("showTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            return StubServer.ok(s.insert("shows", show));
        });
        // nor one for files: SendShowActivity posts each picked file's bytes here, and the show carries
        // the address answered, where a GET serves the bytes back
        s.route("POST", "/m/sunvshow/upload", req -> {
            JSONObject file = new JSONObject();
            file.put("bytes", req.body);
            return StubServer.ok(s.url() + "/m/sunvshow/file/" + s.insert("files", file).getIntValue("id"));
        });
        s.route("GET", "/m/sunvshow/file/{id}", req -> {
            JSONObject file = s.find("files", "id", req.num("id"));
            return file == null ? StubServer.fail(300, "文件不存在") : file.get("bytes");
        });
    }

    private static JSONObject praise(StubServer s, int showId, int userId) {
        for (JSONObject p : s.where("show_praises", "showId", showId)) {
            if (p.getIntValue("userId") == userId) {
                return p;
            }
        }
        return null;
    }

    private static boolean follows(StubServer s, int userId, int followId) {
        for (JSONObject f : s.where("follows", "userId", userId)) {
            if (f.getIntValue("liveUserId") == followId) {
                return true;
            }
        }
        return false;
    }

    /** a page of shows as ShowListBean reads it, with hasPraise for uid */
    private static JSONObject list(StubServer s, List<JSONObject> rows, int page, int size, int uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : StubServer.page(rows, page, size)) {
            JSONObject o = (JSONObject) row.clone();
            o.put("hasPraise", praise(s, row.getIntValue("id"), uid) != null ? 1 : 0);
            out.add(o);
        }
        JSONObject result = new JSONObject(true);
        result.put("pageNumber", page);
        result.put("count", rows.size());
        result.put("totalPage", (rows.size() + size - 1) / size);
        result.put("dataList", out);
        return StubServer.ok(result);
    }
}
