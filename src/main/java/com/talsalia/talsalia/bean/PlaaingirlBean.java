/*
 * Holds code beside a nested result whose dataList is one page of followed 素女 rows, each only
 * nickname, city and avatar. It declares code itself instead of extending CodeBean.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * 关注的素女的一页
 */
public class PlaaingirlBean {

    /**
     * 0 until set, so a missing key looks the same as a code of 0.
     */
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null, not empty, when the answer has no dataList, so guard before iterating or calling
         * size().
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private String nickname;
            private String city;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
