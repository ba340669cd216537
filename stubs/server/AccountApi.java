/*
 * Part of the stand-in backend (see StubServer): accounts, captcha codes, logins, the personal
 * centre, the 素女 application and card.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

class AccountApi {

    /** profile fields a user edits; the 素女-only ones need hasSunv */
    private static final String[] PROFILE = {"nickName", "avatar", "sex", "city"};
    private static final String[] SUNV_PROFILE = {"fullname", "weixinSn", "weixinTitle", "synopsis", "referral", "lifePhoto"};

    static void register(final StubServer s) {
        s.route("POST", "/m/user/captcha", req -> {
            String mobile = req.str("mobile");
            int type = req.num("type");
            boolean taken = s.find("users", "mobile", mobile) != null;
            if (type == 3 && !taken) {
                return StubServer.fail(300, "该手机号未注册");
            }
            if (type == 5 && taken) {
                return StubServer.fail(300, "该手机号已绑定其他账号");
            }
            s.issueCaptcha(mobile, type);
            return StubServer.fail(200, "验证码已发送");
        });
        s.route("POST", "/m/user/register", req -> {
            String mobile = req.str("userName");
            if (!s.checkCaptcha(mobile, 2, req.str("captcha"))) {
                return StubServer.fail(300, "验证码错误");
            }
            if (s.find("users", "mobile", mobile) != null) {
                return StubServer.fail(300, "该手机号已注册");
            }
            if (!req.str("pwd").equals(req.str("confirmPwd"))) {
                return StubServer.fail(300, "两次输入密码不一致");
            }
            JSONObject user = newUser(mobile);
            user.put("userName", mobile);
            user.put("mobile", mobile);
            user.put("pwd", req.str("pwd").trim());
            s.insert("users", user);
            return StubServer.fail(200, "注册成功");
        });
        s.route("POST", "/m/user/modifyPasswdByMessage", req -> {
            String mobile = req.str("userName");
            JSONObject user = s.find("users", "mobile", mobile);
            if (!s.checkCaptcha(mobile, 3, req.str("captcha")) || user == null) {
                return StubServer.fail(300, "验证码错误");
            }
            if (!req.str("pwd").equals(req.str("confirmPwd"))) {
                return StubServer.fail(300, "两次输入密码不一致");
            }
            user.put("pwd", req.str("pwd").trim());
            return StubServer.fail(200, "修改成功");
        });
        s.route("POST", "/m/user/bindingMobile", req -> {
            String mobile = req.str("mobile");
            JSONObject user = s.find("users", "id", req.num("userId"));
            if (user == null) {
                return StubServer.fail(300, "用户不存在");
            }
            if (!s.checkCaptcha(mobile, 5, req.str("captcha"))) {
                return StubServer.fail(300, "验证码错误");
            }
            if (s.find("users", "mobile", mobile) != null) {
                return StubServer.fail(300, "该手机号已绑定其他账号");
            }
            user.put("mobile", mobile);
            return StubServer.fail(200, "绑定成功");
        });
        s.route("POST", "/m/login", req -> {
            JSONObject user = s.find("users", "userName", req.str("userName"));
            if (user == null) {
                user = s.find("users", "mobile", req.str("userName"));
            }
            if (user == null || !req.str("pwd").trim().equals(user.getString("pwd"))) {
                return StubServer.fail(300, "用户名或密码错误");
            }
            JSONObject r = login(user);
            r.put("nickName", user.get("nickName"));
            return StubServer.ok(r);
        });
        s.route("POST", "/m/weixin/login", req -> {
            if (req.str("openid").isEmpty()) {
                return StubServer.fail(300, "微信授权失败");
            }
            JSONObject user = s.find("users", "openid", req.str("openid"));
            if (user == null) {
                user = newUser(req.str("nickname"));
                user.put("openid", req.str("openid"));
                user.put("avatar", req.str("avatar"));
                s.insert("users", user);
            }
            JSONObject r = login(user);
            r.put("nickname", user.get("nickName"));
            return StubServer.ok(r);
        });
        s.route("GET", "/m/personal-center/get-user", req -> {
            JSONObject user = s.find("users", "id", req.num("id"));
            if (user == null) {
                return StubServer.fail(300, "用户不存在");
            }
            JSONObject r = new JSONObject(true);
            copy(user, r, new String[]{"hasSunv", "authStatus", "status", "flag"});
            copy(user, r, PROFILE);
            copy(user, r, SUNV_PROFILE);
            // the fans of the Me screens {userId followed, fromId follower} and the live follows
            r.put("fansNum", String.valueOf(s.where("fans", "userId", user.get("id")).size()
                    + s.where("follows", "liveUserId", user.get("id")).size()));
            r.put("focusedNum", String.valueOf(s.where("fans", "fromId", user.get("id")).size()
                    + s.where("follows", "userId", user.get("id")).size()));
            return StubServer.ok(r);
        });
        s.route("GET", "/m/personal-center/permission", req -> {
            // a guest (userId 0) has none
            JSONObject user = s.find("users", "id", req.num("userId"));
            JSONObject r = new JSONObject(true);
            r.put("hasSunv", user != null && user.getBooleanValue("hasSunv"));
            r.put("hasAuth", user != null && user.getIntValue("authStatus") == 11);
            r.put("hasApplyActivity", user != null && !s.where("stages", "uid", user.get("id")).isEmpty());
            return StubServer.ok(r);
        });
        s.route("POST", "/m/personal-center/edit", req -> {
            JSONObject user = s.find("users", "id", req.num("userId"));
            if (user == null) {
                return StubServer.fail(300, "用户不存在");
            }
            if (req.str("nickName").trim().isEmpty()) {
                return StubServer.fail(300, "昵称不能为空");
            }
            copy(req.params, user, PROFILE);
            if (user.getBooleanValue("hasSunv")) {
                copy(req.params, user, SUNV_PROFILE);
            }
            return StubServer.fail(200, "保存成功");
        });
        s.route("GET", "/m/sunv/sunvInfo/{userId}", req -> {
            JSONObject user = s.find("users", "id", req.num("userId"));
            if (user == null) {
                return StubServer.fail(300, "用户不存在");
            }
            JSONObject r = new JSONObject(true);
            copy(user, r, new String[]{"fullname", "weixinSn", "sex", "mobile", "city"});
            return StubServer.ok(r);
        });
        s.route("POST", "/m/sunv/apply", req -> {
            JSONObject user = s.find("users", "id", req.num("uid"));
            if (user == null) {
                return StubServer.fail(300, "用户不存在");
            }
            if (user.getBooleanValue("hasSunv") || user.getIntValue("flag") == 11) {
                return StubServer.fail(300, "您已经是素女了");
            }
            if (user.getIntValue("flag") == 13) {
                return StubServer.fail(300, "您的申请正在审核中");
            }
            if (req.str("nickName").isEmpty() || req.str("mobile").isEmpty() || req.str("weixinSn").isEmpty()) {
                return StubServer.fail(300, "请填写昵称、手机号和微信号");
            }
            JSONObject apply = new JSONObject(true);
            copy(req.params, apply, new String[]{"uid", "nickName", "sex", "birthday", "city", "mobile", "weixinSn", "weixinTitle", "lifePhoto"});
            apply.put("status", 13);
            s.insert("sunv_applies", apply);
            user.put("flag", 13);
            return StubServer.fail(200, "提交成功");
        });
        s.route("GET", "/m/sunv/card", req -> {
            JSONObject user = s.find("users", "id", req.num("userId"));
            return user == null ? StubServer.fail(300, "用户不存在") : StubServer.ok(user.get("card"));
        });
        s.route("POST", "/m/sunv/card", req -> {
            JSONObject user = s.find("users", "id", req.num("userId"));
            if (user == null || !user.getBooleanValue("hasSunv")) {
                return StubServer.fail(300, "只有素女才能完善名片");
            }
            JSONObject card = new JSONObject(true);
            card.putAll(req.params);
            card.remove("userId");
            user.put("card", card);
            return StubServer.fail(200, "保存成功");
        });
    }

    /** a user with nothing applied for and nothing reviewed */
    private static JSONObject newUser(String nickName) {
        JSONObject user = new JSONObject(true);
        user.put("nickName", nickName);
        user.put("hasSunv", false);
        user.put("authStatus", 10);
        user.put("status", 10);
        user.put("flag", 10);
        return user;
    }

    /** a new token for the user, and the login answer without the nickname */
    private static JSONObject login(JSONObject user) {
        user.put("token", UUID.randomUUID().toString());
        JSONObject r = new JSONObject(true);
        r.put("userId", user.get("id"));
        r.put("token", user.get("token"));
        r.put("mobile", user.get("mobile"));
        r.put("avatar", user.get("avatar"));
        return r;
    }

    private static void copy(JSONObject from, JSONObject to, String[] keys) {
        for (String key : keys) {
            if (from.containsKey(key)) {
                to.put(key, from.get(key));
            }
        }
    }
}
