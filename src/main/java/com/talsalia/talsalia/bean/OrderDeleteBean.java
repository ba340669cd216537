/*
 * Carries a single liveId value, which reads 0 until set.
 */
package com.talsalia.talsalia.bean;

public class OrderDeleteBean {

    private int liveId;

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

}
