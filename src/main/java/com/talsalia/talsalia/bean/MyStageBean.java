/*
 * Does not extend CodeBean; it declares code itself next to a bare list of stage rows, and
 * StationBean reuses the whole shape by extending it.
 */
package com.talsalia.talsalia.bean;

import java.util.List;

/**
 * 我的驿站 (/m/stage/stage/manage)，关注的驿站 (StationBean) 同样
 */
public class MyStageBean {

    /**
     * 0 until set, so a missing key and a code of 0 look the same.
     */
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

    /** a stage row, as the stage lists have it */
    public static class ResultBean extends BranchBean.ResultBean.DataListBean {
    }
}
