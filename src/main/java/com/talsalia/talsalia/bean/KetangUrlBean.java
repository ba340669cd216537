/*
 * Wraps one lesson's video link and synopsis in result, with no code or message kept.
 */
package com.talsalia.talsalia.bean;

/**
 * A lesson's video and synopsis: /m/lesson/lesson-top.
 */
public class KetangUrlBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null when unset; nothing here checks the link's form.
         */
        private String videoUrl;
        /**
         * Plain text, returned exactly as it was set.
         */
        private String synopsis;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }
    }
}
