/*
 * Mirrors MyOrderLiveBean: a bare list of LivingListBean rows, here the user's own lives rather
 * than booked ones.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * Answer of /m/personal-center/live: the user's own lives.
 */
public class MyzhiboBean extends CodeBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean extends LivingListBean.ResultBean {
    }
}
