/*
 * Holds one page of fans as result.dataList; each row is only a nickName, an avatar and the
 * created text, and the class extends CodeBean beside it.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * My fans (the users who follow me), one page.
 */
public class fridendBean extends CodeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null when the key is absent, so guard before calling size() or iterating.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            /**
             * nickName with a capital N, as in UserBean, not the lower-case nickname of
             * PlaaingirlBean.
             */
            private String nickName;
            private String avatar;
            /**
             * Kept as the answer's text and never parsed here.
             */
            private String created;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }
        }
    }
}
