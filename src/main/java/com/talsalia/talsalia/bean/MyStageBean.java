package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * 我的驿站 (/m/stage/stage/manage)，关注的驿站 (StationBean) 同样
 */
public class MyStageBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private int id;
        private int uid;
        private String title;
        private String address;
        private String img_logo;
        private String img_banner;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getImg_logo() {
            return img_logo;
        }

        public void setImg_logo(String img_logo) {
            this.img_logo = img_logo;
        }

        public String getImg_banner() {
            return img_banner;
        }

        public void setImg_banner(String img_banner) {
            this.img_banner = img_banner;
        }
    }
}
