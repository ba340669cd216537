package com.talsalia.talsalia.bean;

/**
 * 驿站列表 (ManageAdapter)
 */
public class ManageBean extends BranchBean {
}
