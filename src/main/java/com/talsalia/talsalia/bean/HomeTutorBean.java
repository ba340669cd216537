/*
 * Holds a single tutor in result rather than a list, with the tutor's id, name, title, two tallies
 * and a photo.
 */
package com.talsalia.talsalia.bean;

/**
 * Featured tutor of the home page: /m/dashboard/mentor.
 */
public class HomeTutorBean {

    /**
     * Null when no tutor was set; callers check it before reading the fields.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * An int, so it reads 0 when unset.
         */
        private int id;
        private String fullname;
        private String title;
        /**
         * praised and reward are Strings, so any arithmetic on the tallies needs parsing by the
         * caller.
         */
        private String praised;
        private String reward;
        /**
         * One photo string; nothing here checks it.
         */
        private String mentorPhoto;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPraised() {
            return praised;
        }

        public void setPraised(String praised) {
            this.praised = praised;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getMentorPhoto() {
            return mentorPhoto;
        }

        public void setMentorPhoto(String mentorPhoto) {
            this.mentorPhoto = mentorPhoto;
        }
    }
}
