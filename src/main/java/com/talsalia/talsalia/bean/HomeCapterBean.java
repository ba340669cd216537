package com.talsalia.talsalia.bean;

/**
 * Recommended branches of the home page (/m/stage/recommend/11): the same shape as the stages.
 */
public class HomeCapterBean extends HomeStageBean {
}
