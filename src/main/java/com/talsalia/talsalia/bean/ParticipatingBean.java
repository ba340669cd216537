package com.talsalia.talsalia.bean;

/**
 * 我参与的活动的一页：与我发起的活动同一形状
 */
public class ParticipatingBean extends InitiateBean {
}
