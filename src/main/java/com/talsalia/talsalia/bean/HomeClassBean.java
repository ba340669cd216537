/*
 * Holds a response envelope of a status code, a message and a list of ResultBean entries. Each
 * entry is a flat record of one item's id, title, media and image links, timestamps and two
 * counters. Both levels are plain mutable holders: every field is private with a matching getter
 * and setter. No method checks, converts or derives a value, so whatever a caller assigns is
 * returned unchanged.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

public class HomeClassBean {
    /**
     * Defaults to 0 until set; the class gives no meaning to any particular value.
     */
    private int code;
    private String message;
    /**
     * Stays null until setResult is called. The getter returns this same list reference, so
     * changes made through it are seen by every holder of the bean.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an enclosing HomeClassBean instance.
     */
    public static class ResultBean {
        private int id;
        private String title;
        private String video_url;
        /**
         * Typed as Object, like flag, creater, modified, modifier, is_top_banner and body. It
         * holds whatever was assigned, so readers must test its runtime type before use.
         */
        private Object synopsis;
        private Object flag;
        /**
         * Primitive long, so an unset value reads as 0 rather than null.
         */
        private long created;
        private Object creater;
        private Object modified;
        private Object modifier;
        private String img_banner;
        private Object is_top_banner;
        private String img_top_banner;
        private Object body;
        /**
         * Both counters are primitive int and default to 0. Their names are camelCase, unlike the
         * underscored names of the other fields.
         */
        private int praiseNum;
        private int rewardNum;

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

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public Object getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(Object synopsis) {
            this.synopsis = synopsis;
        }

        public Object getFlag() {
            return flag;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public Object getCreater() {
            return creater;
        }

        public void setCreater(Object creater) {
            this.creater = creater;
        }

        public Object getModified() {
            return modified;
        }

        public void setModified(Object modified) {
            this.modified = modified;
        }

        public Object getModifier() {
            return modifier;
        }

        public void setModifier(Object modifier) {
            this.modifier = modifier;
        }

        public String getImg_banner() {
            return img_banner;
        }

        public void setImg_banner(String img_banner) {
            this.img_banner = img_banner;
        }

        public Object getIs_top_banner() {
            return is_top_banner;
        }

        public void setIs_top_banner(Object is_top_banner) {
            this.is_top_banner = is_top_banner;
        }

        public String getImg_top_banner() {
            return img_top_banner;
        }

        public void setImg_top_banner(String img_top_banner) {
            this.img_top_banner = img_top_banner;
        }

        public Object getBody() {
            return body;
        }

        public void setBody(Object body) {
            this.body = body;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(int rewardNum) {
            this.rewardNum = rewardNum;
        }
    }
}
