/*
 * Part of the stand-in backend (see StubServer): stages (category 12) and branches (category 11),
 * one table "stages"; their likes, comments and follows; the stage application.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class StageApi {

    static void register(final StubServer s) {
        s.route("GET", "/m/stage/stages", req -> {
            double lon = req.params.getDoubleValue("longitude");
            double lat = req.params.getDoubleValue("latitude");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : s.where("stages", "category", req.str("category").isEmpty() ? "12" : req.str("category"))) {
                JSONObject r = new JSONObject(true);
                r.putAll(row);
                double km = distance(lon, lat, row.getDoubleValue("longitude"), row.getDoubleValue("latitude"));
                r.put("distance", Math.round(km * 1000));
                r.put("displayDistance", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
                rows.add(r);
            }
            rows.sort((a, b) -> Long.compare(a.getLongValue("distance"), b.getLongValue("distance")));
            return StubServer.ok(dataList(StubServer.page(rows, req.num("page"), req.num("limit"))));
        });
        s.route("GET", "/m/stage/stage-detail", req -> {
            JSONObject stage = s.find("stages", "id", req.num("stageId"));
            if (stage == null) {
                return StubServer.fail(300, "驿站不存在");
            }
            JSONObject r = new JSONObject();
            r.put("url", "http://h5.app.example/h5/stage.html?id=" + stage.get("id"));
            return StubServer.ok(r);
        });
        s.route("GET", "/m/stage/praise/{stageId}/{userId}/{type}", req -> {
            JSONObject like = null;
            for (JSONObject row : s.where("stage_praises", "stageId", req.num("stageId"))) {
                if (row.getIntValue("userId") == req.num("userId")) {
                    like = row;
                }
            }
            if (req.num("type") == 1 && like == null) {
                like = new JSONObject();
                like.put("stageId", req.num("stageId"));
                like.put("userId", req.num("userId"));
                s.insert("stage_praises", like);
            } else if (req.num("type") == 0 && like != null) {
                s.table("stage_praises").remove(like);
            }
            return StubServer.fail(200, req.num("type") == 1 ? "点赞成功" : "已取消点赞");
        });
        s.route("GET", "/m/stage/replys", req -> {
            int stageId = req.num("stage_id");
            List<JSONObject> replys = s.where("stage_replys", "stageId", stageId);
            int rewards = 0;
            for (JSONObject r : s.where("orders", "itemId", stageId)) {
                if (r.getIntValue("payFrom") == 2 && r.getBooleanValue("paid")) {
                    rewards++;
                }
            }
            List<JSONObject> praises = s.where("stage_praises", "stageId", stageId);
            JSONObject d = new JSONObject(true);
            d.put("replyNum", String.valueOf(replys.size()));
            d.put("praiseNum", String.valueOf(praises.size()));
            d.put("hasPraise", praises.stream().anyMatch(p -> p.getIntValue("userId") == req.num("userId")) ? 1 : 0);
            d.put("rewardNum", String.valueOf(rewards));
            d.put("replyList", StubServer.page(replys, req.num("page"), 20));
            return StubServer.ok(dataList(d));
        });
        s.route("POST", "/m/stage/stage-reply", req -> {
            if (s.find("stages", "id", req.num("stageId")) == null || req.str("content").trim().isEmpty()) {
                return StubServer.fail(300, "评论失败");
            }
            JSONObject r = new JSONObject(true);
            r.put("stageId", req.num("stageId"));
            r.put("replyer", req.num("replyer"));
            r.put("replyerTo", req.num("replyerTo"));
            JSONObject user = s.find("users", "id", req.num("replyer"));
            JSONObject to = s.find("users", "id", req.num("replyerTo"));
            r.put("replyerName", user == null ? "游客" : user.getString("nickName"));
            r.put("replyImgUrl", user == null ? "" : user.getString("avatar"));
            r.put("replyToName", to == null ? "" : to.getString("nickName"));
            r.put("content", req.str("content"));
            r.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            s.insert("stage_replys", r);
            return StubServer.fail(200, "评论成功");
        });
        s.route("GET", "/m/stage/stage/manage/{userId}", req -> StubServer.ok(s.where("stages", "uid", req.num("userId"))));
        s.route("GET", "/m/stage/follow/{userId}", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : s.where("stage_follows", "userId", req.num("userId"))) {
                rows.add(s.find("stages", "id", f.get("stageId")));
            }
            return StubServer.ok(rows);
        });
        s.route("POST", "/m/stage/apply", req -> {
            JSONObject user = s.find("users", "id", req.num("userId"));
            if (user == null || !user.getBooleanValue("hasSunv")) {
                return StubServer.fail(300, "只有素女才能申请驿站，请先申请素女");
            }
            if (req.str("title").trim().isEmpty() || req.str("address").trim().isEmpty()) {
                return StubServer.fail(300, "请填写驿站名称和地址");
            }
            JSONObject r = new JSONObject(true);
            r.put("uid", user.get("id"));
            r.put("category", 12);
            r.put("title", req.str("title"));
            r.put("name", req.str("title"));
            r.put("address", req.str("address"));
            r.put("longitude", req.params.getDoubleValue("longitude"));
            r.put("latitude", req.params.getDoubleValue("latitude"));
            r.put("img_logo", "");
            r.put("img_banner", "");
            s.insert("stages", r);
            return StubServer.fail(200, "申请成功");
        });
    }

    private static JSONObject dataList(Object list) {
        JSONObject r = new JSONObject();
        r.put("dataList", list);
        return r;
    }

    /** km between two points on the sphere */
    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
