package com.talsalia.talsalia.bean;

/**
 * 驿站列表：分会列表同一接口
 */
public class StageFragement_Bean extends BranchBean {
}
