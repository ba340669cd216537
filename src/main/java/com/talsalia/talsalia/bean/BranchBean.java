package com.talsalia.talsalia.bean;

/**
 * 分会列表：驿站列表同一接口 (category=11)
 */
public class BranchBean extends StageFragement_Bean {
}
