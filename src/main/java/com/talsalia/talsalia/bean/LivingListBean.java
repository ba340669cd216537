/*
 * Describes a page of lives as a flat list of rows. Each ResultBean row joins the live itself (id,
 * title, cover, status, times), its anchor (userId, avatar, nickname) and the links and chat room
 * id that go with it. MyOrderLiveBean and MyzhiboBean reuse this row by subclassing it, so a field
 * added or renamed here shows up in all three answers.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * Answer of /m/live/list: a page of lives (status 0 replay, 1 live now, 2 booked; appointmentTime
 * in seconds).
 */
public class LivingListBean extends CodeBean {

    /**
     * A bare list, not a page object with dataList as most other answers have; it is null until
     * set, so guard before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Base class of the rows in MyOrderLiveBean and MyzhiboBean; its accessors are what those
     * subclasses expose.
     */
    public static class ResultBean {
        private int id;
        private int userId;
        private String title;
        private String photo;
        /**
         * An int, so a code outside the three listed passes through unchanged; 0 is also the value
         * when the key never arrives.
         */
        private int status;
        private int totalNum;
        /**
         * Held as a long in seconds, while java.util.Date and System.currentTimeMillis use
         * milliseconds: 1500000000 s must become 1500000000000 ms before such use.
         */
        private long appointmentTime;
        /**
         * A boolean here, while LiveHasFocusedBean answers the same question with a "1" or "0"
         * string.
         */
        private boolean hasFocused;
        private String avatar;
        private String nickname;
        /**
         * Typed Object, so no shape is fixed: a reader must check the runtime type before casting
         * either this or link.
         */
        private Object anchorPhoto;
        private Object link;
        private String chatroomId;
        /**
         * Both links are plain strings with no check here, so an empty or null value reaches the
         * caller as it is.
         */
        private String pullLink;
        private String recLink;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public long getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(long appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public boolean isHasFocused() {
            return hasFocused;
        }

        public void setHasFocused(boolean hasFocused) {
            this.hasFocused = hasFocused;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public Object getAnchorPhoto() {
            return anchorPhoto;
        }

        public void setAnchorPhoto(Object anchorPhoto) {
            this.anchorPhoto = anchorPhoto;
        }

        public Object getLink() {
            return link;
        }

        public void setLink(Object link) {
            this.link = link;
        }

        public String getChatroomId() {
            return chatroomId;
        }

        public void setChatroomId(String chatroomId) {
            this.chatroomId = chatroomId;
        }

        public String getPullLink() {
            return pullLink;
        }

        public void setPullLink(String pullLink) {
            this.pullLink = pullLink;
        }

        public String getRecLink() {
            return recLink;
        }

        public void setRecLink(String recLink) {
            this.recLink = recLink;
        }
    }
}
