/*
 * Part of the stand-in backend (see StubServer): the wallet. The balance is the user row's
 * "balance"; a user's card, withdrawal password and wrong tries are a "wallets" row; "banks"
 * names the bank of a card number by its first digits.
 */
package server;

import com.alibaba.fastjson.JSONObject;

class WalletApi {

    /** wrong withdrawal passwords in a row that lock it, and for how long */
    private static final int TRIES = 3;
    private static final long LOCK_MS = 3600_000L;

    static void register(final StubServer s) {
        s.route("POST", "/m/wallet/my-wallet", req -> {
            JSONObject user = s.find("users", "id", req.num("userId"));
            if (user == null) {
                return StubServer.fail(300, "用户不存在");
            }
            JSONObject result = new JSONObject(true);
            result.put("balance", user.getDoubleValue("balance"));
            JSONObject wallet = s.find("wallets", "userId", req.num("userId"));
            if (wallet != null) {
                result.put("bankName", wallet.get("bankName"));
                result.put("bankId", wallet.get("bankId"));
                result.put("mobile", wallet.get("mobile"));
            }
            return StubServer.ok(result);
        });
        s.route("POST", "/m/wallet/bankname", req -> {
            for (JSONObject bank : s.where("banks", null, null)) {
                if (req.str("bankId").startsWith(bank.getString("bin"))) {
                    JSONObject result = new JSONObject(true);
                    result.put("bankName", bank.getString("bankName"));
                    return StubServer.ok(result);
                }
            }
            return StubServer.fail(300, "暂不支持该银行卡");
        });
        s.route("POST", "/m/wallet/verify-captcha", req -> s.checkCaptcha(req.str("mobile"), 2, req.str("captcha"))
                ? StubServer.fail(200, "验证成功") : StubServer.fail(300, "验证码错误"));
        // sets the withdrawal password (unlocking it); with a bankId it also binds that card
        s.route("POST", "/m/wallet/save-password", req -> {
            JSONObject wallet = s.find("wallets", "userId", req.num("userId"));
            if (wallet == null) {
                wallet = new JSONObject(true);
                wallet.put("userId", req.num("userId"));
                s.insert("wallets", wallet);
            }
            wallet.put("password", req.str("password"));
            wallet.put("fails", 0);
            wallet.remove("lockedUntil");
            if (!req.str("bankId").isEmpty()) {
                wallet.put("bankId", req.str("bankId"));
                wallet.put("bankName", req.str("bankName"));
                wallet.put("mobile", req.str("mobile"));
            }
            return StubServer.fail(200, "设置成功");
        });
        s.route("POST", "/m/wallet/del-bankcard", req -> {
            JSONObject wallet = s.find("wallets", "userId", req.num("userId"));
            if (wallet == null || wallet.get("bankId") == null) {
                return StubServer.fail(300, "没有银行卡");
            }
            wallet.remove("bankId");
            wallet.remove("bankName");
            wallet.remove("mobile");
            return StubServer.fail(200, "删除成功");
        });
        s.route("POST", "/m/wallet/withdraw-apply", req -> {
            JSONObject user = s.find("users", "id", req.num("userId"));
            JSONObject wallet = s.find("wallets", "userId", req.num("userId"));
            if (user == null || wallet == null || wallet.get("bankId") == null) {
                return StubServer.fail(300, "请先添加银行卡");
            }
            long now = System.currentTimeMillis();
            if (wallet.getLongValue("lockedUntil") > now) {
                return StubServer.fail(300, "提现密码已经被锁定，请1小时后再试");
            }
            if (!req.str("password").equals(wallet.getString("password"))) {
                int fails = wallet.getIntValue("fails") + 1;
                wallet.put("fails", fails % TRIES);
                if (fails == TRIES) {
                    wallet.put("lockedUntil", now + LOCK_MS);
                }
                return StubServer.fail(300, "提现密码错误");
            }
            wallet.put("fails", 0);
            double amount = req.params.getDoubleValue("amount");
            if (amount <= 0 || amount > user.getDoubleValue("balance")) {
                return StubServer.fail(300, "金额超过可用余额");
            }
            user.put("balance", user.getDoubleValue("balance") - amount);
            return StubServer.fail(200, "提现申请已提交");
        });
    }
}
