/*
 * Carries one nested result that joins profile text (nickname, avatar, city, contact and bio
 * fields) with three review codes and the hasSunv flag. The ints authStatus, status and flag each
 * hold one of the review codes listed above, so a screen reads the state it needs from the
 * matching field. It does not extend CodeBean, so result is the only thing to test for a failed
 * load.
 */
package com.talsalia.talsalia.bean;

/**
 * A user's personal centre: review states 10 none, 11 approved, 12 rejected, 13 pending
 * (authStatus live rights, status keepsake, flag the 素女 application).
 */
public class PersonBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Starts false until set; kept apart from flag, which holds a review code rather than a
         * yes or no.
         */
        private boolean hasSunv;
        private String nickName;
        private String avatar;
        /**
         * Counts arrive as Strings and are shown as given; parse with Integer.parseInt before any
         * arithmetic, which throws on null or non-digits.
         */
        private String fansNum;
        private String focusedNum;
        /**
         * authStatus, status and flag default to 0, which is none of 10 to 13, so 0 means the key
         * never arrived.
         */
        private int authStatus;
        private int status;
        private int flag;
        /**
         * An int code with no mapping here; 0 is also the value when the key is missing.
         */
        private int sex;
        private String city;
        /**
         * Sits beside nickName; the two are separate fields and neither is derived from the other.
         */
        private String fullname;
        private String weixinSn;
        private String weixinTitle;
        private String synopsis;
        private String referral;
        private String lifePhoto;

        public boolean isHasSunv() {
            return hasSunv;
        }

        public void setHasSunv(boolean hasSunv) {
            this.hasSunv = hasSunv;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getFansNum() {
            return fansNum;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        public String getFocusedNum() {
            return focusedNum;
        }

        public void setFocusedNum(String focusedNum) {
            this.focusedNum = focusedNum;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getWeixinSn() {
            return weixinSn;
        }

        public void setWeixinSn(String weixinSn) {
            this.weixinSn = weixinSn;
        }

        public String getWeixinTitle() {
            return weixinTitle;
        }

        public void setWeixinTitle(String weixinTitle) {
            this.weixinTitle = weixinTitle;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public String getReferral() {
            return referral;
        }

        public void setReferral(String referral) {
            this.referral = referral;
        }

        public String getLifePhoto() {
            return lifePhoto;
        }

        public void setLifePhoto(String lifePhoto) {
            this.lifePhoto = lifePhoto;
        }
    }
}
