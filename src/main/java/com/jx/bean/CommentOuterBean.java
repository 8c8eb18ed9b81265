/*
 * One page of comments, with page number, page size, total count and that page's comments.
 */
package com.jx.bean;

import java.util.List;

/**
 * 我的评论
 */
public class CommentOuterBean{

	public int pageNo;// "1",
	public int pageSize;// "4",
	public int total;// 2,
	public List<CommentBean> elements;
}
