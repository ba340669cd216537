/*
 * Holds one page of replies to an activity as a code, a message and a result whose list carries
 * one ListBean per reply. The nested types only store and return what the setters were given.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * 活动留言的一页
 */
public class ActiveReplyBean {

    /**
     * An int, so it reads 0 until it is set. This class gives no meaning to any value.
     */
    private int code;
    private String message;
    /**
     * Null until set, so callers should check it before they reach the list.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * One entry per reply on this page. It is null when never set, and an empty list is a page
         * with no replies.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            /**
             * replyer is the id of the user who wrote the reply, and replyTo is the id of the user
             * it answers. Each has its display name in a separate field, and nothing here keeps
             * the ids and names in step.
             */
            private int replyer;
            private String replyerName;
            private String replyImgUrl;
            /**
             * An int, so a reply with no target reads 0 here, not null.
             */
            private int replyTo;
            private String replyToName;
            private String content;
            /**
             * Kept as text; nothing here parses or compares the time.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getReplyer() {
                return replyer;
            }

            public void setReplyer(int replyer) {
                this.replyer = replyer;
            }

            public String getReplyerName() {
                return replyerName;
            }

            public void setReplyerName(String replyerName) {
                this.replyerName = replyerName;
            }

            public String getReplyImgUrl() {
                return replyImgUrl;
            }

            public void setReplyImgUrl(String replyImgUrl) {
                this.replyImgUrl = replyImgUrl;
            }

            public int getReplyTo() {
                return replyTo;
            }

            public void setReplyTo(int replyTo) {
                this.replyTo = replyTo;
            }

            public String getReplyToName() {
                return replyToName;
            }

            public void setReplyToName(String replyToName) {
                this.replyToName = replyToName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
