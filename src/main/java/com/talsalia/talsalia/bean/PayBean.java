/*
 * Carries the signed fields of a WeChat app payment as one nested result; fastjson binds them by
 * name, and the @JSONField override is what links the JSON key "package" to package2.
 */
package com.talsalia.talsalia.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Answer of /m/reward/create-wx: WeChat's pay request fields.
 */
public class PayBean {

    /**
     * No code field and no CodeBean parent, so the only check available is whether result is null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        // WeChat names it "package", a Java keyword
        @JSONField(name = "package")
        private String package2;
        private String noncestr;
        /**
         * Kept as a String like the other fields, so its digits are never parsed or reformatted
         * here.
         */
        private String timestamp;
        /**
         * WeChat's signature covers the other pay fields, so none of them may be altered after
         * parsing or the payment request is rejected.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        /**
         * The Java side keeps the package2 name; only the JSON key is renamed, so code reads it
         * with getPackage2().
         */
        public String getPackage2() {
            return package2;
        }

        public void setPackage2(String package2) {
            this.package2 = package2;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
