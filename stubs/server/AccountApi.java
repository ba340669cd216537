/*
 * Part of the stand-in backend (see StubServer): accounts, captcha codes.
 */
package server;

import com.alibaba.fastjson.JSONObject;

class AccountApi {

    static void register(final StubServer s) {
        s.route("POST", "/m/user/captcha", req -> {
            String mobile = req.str("mobile");
            int type = req.num("type");
            boolean taken = s.find("users", "mobile", mobile) != null;
            if (type == 2 && taken) {
                return StubServer.fail(300, "该手机号已注册");
            }
            if (type == 3 && !taken) {
                return StubServer.fail(300, "该手机号未注册");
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
            JSONObject user = new JSONObject(true);
            user.put("userName", mobile);
            user.put("mobile", mobile);
            user.put("nickName", mobile);
            user.put("pwd", req.str("pwd").trim());
            s.insert("users", user);
            return StubServer.fail(200, "注册成功");
        });
    }
}
