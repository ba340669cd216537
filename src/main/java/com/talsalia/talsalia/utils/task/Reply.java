package com.talsalia.talsalia.utils.task;

/**
 * 一条评论或回复
 */
public class Reply extends Comment.ResultBean.DataListBean.ReplyListBean {
}
