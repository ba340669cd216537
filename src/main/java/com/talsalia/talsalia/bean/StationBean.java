package com.talsalia.talsalia.bean;

/**
 * 关注的驿站 (/m/stage/follow)：我的驿站同样
 */
public class StationBean extends MyStageBean {
}
