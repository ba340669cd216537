/*
 * Same list shape as LivingListBean; its row type adds nothing, so a booked live reads exactly
 * like a row of /m/live/list.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * Answer of /m/personal-center/live-appointment: the user's booked lives.
 */
public class MyOrderLiveBean extends CodeBean {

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
