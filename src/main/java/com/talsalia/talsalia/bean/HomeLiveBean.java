/*
 * Wraps the home page's lives, each DataListBean describing one: its id, title, total count,
 * status, pictures, user, chat room and links. Values are stored and returned untouched, so any
 * meaning of status or of the links lives with the callers.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * Lives of the home page: /m/live/dashboard.
 */
public class HomeLiveBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null when never set; callers check it before iterating.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private int id;
            private String title;
            /**
             * totalNum and status are ints that read 0 when unset, so a status of 0 cannot be told
             * apart from a missing one.
             */
            private int totalNum;
            private int status;
            /**
             * photo, avatar and anchorPhoto are three separate image strings, and none falls back
             * to another here.
             */
            private String photo;
            /**
             * recLink, link and pullLink are separate strings, and nothing here picks between
             * them.
             */
            private String recLink;
            /**
             * nickname and userId are set separately, so nothing here keeps them consistent.
             */
            private String nickname;
            private int userId;
            /**
             * Kept as a String, the same type as ChatroomBean's result.
             */
            private String chatroomId;
            private String avatar;
            private String anchorPhoto;
            private String link;
            private String pullLink;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getRecLink() {
                return recLink;
            }

            public void setRecLink(String recLink) {
                this.recLink = recLink;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getChatroomId() {
                return chatroomId;
            }

            public void setChatroomId(String chatroomId) {
                this.chatroomId = chatroomId;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAnchorPhoto() {
                return anchorPhoto;
            }

            public void setAnchorPhoto(String anchorPhoto) {
                this.anchorPhoto = anchorPhoto;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getPullLink() {
                return pullLink;
            }

            public void setPullLink(String pullLink) {
                this.pullLink = pullLink;
            }
        }
    }
}
