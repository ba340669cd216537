/*
 * Bean tree for the stage comment response, filled by JSON parsing through its setters. result
 * holds dataList, which holds the counters, the current user's like flag and the list of entries
 * that CommentAdapter shows one per row. Fields absent from the JSON stay null or 0.
 */
package com.talsalia.talsalia.utils.task;

import java.util.List;

/**
 * 驿站评论 (/m/stage/replys)：评论、点赞、打赏人数，当前用户是否点赞，和评论列表
 */
public class Comment {

    /**
     * Stays null when the response has no result object, and getResult then returns null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private DataListBean dataList;

        public DataListBean getDataList() {
            return dataList;
        }

        public void setDataList(DataListBean dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            /**
             * The counters are kept as the text received and are not parsed into numbers.
             */
            private String replyNum;
            private String praiseNum;
            private String rewardNum;
            /**
             * An int, so an omitted value reads as 0.
             */
            private int hasPraise;
            /**
             * Null when the response has no replyList.
             */
            private List<ReplyListBean> replyList;

            public String getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(String replyNum) {
                this.replyNum = replyNum;
            }

            public String getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(String praiseNum) {
                this.praiseNum = praiseNum;
            }

            public String getRewardNum() {
                return rewardNum;
            }

            public void setRewardNum(String rewardNum) {
                this.rewardNum = rewardNum;
            }

            /** 1 when the asking user (userId) has liked the stage */
            public int getHasPraise() {
                return hasPraise;
            }

            public void setHasPraise(int hasPraise) {
                this.hasPraise = hasPraise;
            }

            public List<ReplyListBean> getReplyList() {
                return replyList;
            }

            public void setReplyList(List<ReplyListBean> replyList) {
                this.replyList = replyList;
            }

            public static class ReplyListBean {
                /**
                 * Both are ints, so an omitted id becomes 0.
                 */
                private int replyer;
                private int replyerTo;
                private String replyerName;
                /**
                 * CommentAdapter treats a non-empty value as a reply and shows "writer 回复 this
                 * name"; a null or empty value leaves just the writer's name.
                 */
                private String replyToName;
                private String content;
                /**
                 * CommentAdapter loads this URL into the row's avatar image.
                 */
                private String replyImgUrl;

                public int getReplyer() {
                    return replyer;
                }

                public void setReplyer(int replyer) {
                    this.replyer = replyer;
                }

                public int getReplyerTo() {
                    return replyerTo;
                }

                public void setReplyerTo(int replyerTo) {
                    this.replyerTo = replyerTo;
                }

                /** the name, or def when there is none */
                public String getReplyerName(String def) {
                    // Because it takes an argument, this is not a plain property getter; the value
                    // comes in through setReplyerName. CommentAdapter passes "" so that it gets an
                    // empty name instead of null.
                    return replyerName == null ? def : replyerName;
                }

                public void setReplyerName(String replyerName) {
                    this.replyerName = replyerName;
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

                public String getReplyImgUrl() {
                    return replyImgUrl;
                }

                public void setReplyImgUrl(String replyImgUrl) {
                    this.replyImgUrl = replyImgUrl;
                }
            }
        }
    }
}
