package com.talsalia.talsalia.adapter;

/**
 * 驿站详情的适配器：评论由 CommentAdapter 显示，这里只留类型
 */
public class StagedetailedAdapter {
}
