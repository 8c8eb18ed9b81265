/*
 * Plain data holder for one answer: who gave it, the text and time, the question it belongs to,
 * and its approval count.
 */
package com.jx.bean;

/**
 * 回答内容
 * 
 */
public class AnsewrContext {
	public String id_;// "14",
	public String answer_user_id;
	public String realname_;
	public String head_pic;// "",
	public String answer_context;// "123",
	public String input_time;// "08-01 10:01",
	public String id;// "14",
	public String question_id;// "17",
	public int approve_sum;// "0",
	public int is_user_pj;// "0"
}
