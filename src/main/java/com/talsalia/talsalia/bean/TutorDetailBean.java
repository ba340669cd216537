/*
 * Holds one tutor inside result: name, photo, title and a url, plus the viewer's follow and praise
 * state and the tutor's uid. No code field is present, so result being set is the only signal of
 * success.
 */
package com.talsalia.talsalia.bean;

/**
 * A tutor, as the user sees it: /m/mentor.
 */
public class TutorDetailBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String fullname;
        private String mentorPhoto;
        private String url;
        private String title;
        /**
         * hasFocused and hasPraised are ints, not booleans, so a check compares with a number;
         * LivingListBean keeps hasFocused as a boolean.
         */
        private int hasFocused;
        private int hasPraised;
        /**
         * Differs from TutorListBean, whose row carries id; this detail carries uid, and nothing
         * here ties the two.
         */
        private int uid;

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getMentorPhoto() {
            return mentorPhoto;
        }

        public void setMentorPhoto(String mentorPhoto) {
            this.mentorPhoto = mentorPhoto;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getHasFocused() {
            return hasFocused;
        }

        public void setHasFocused(int hasFocused) {
            this.hasFocused = hasFocused;
        }

        public int getHasPraised() {
            return hasPraised;
        }

        public void setHasPraised(int hasPraised) {
            this.hasPraised = hasPraised;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
