/*
 * Plain data holder for one question: who asked it, its text and time, an answer count, and its
 * images and answers. Both lists start empty, not null.
 */
package com.jx.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题
 * 
 */
public class Ansewr {
	public String id_;
	public String question_user_id;
	public String head_pic;
	public String realname_;
	public String question_context;
	public String input_time;
	public int answer_count;
	public List<AnsewrImage> imgs = new ArrayList<AnsewrImage>();
	public List<AnsewrContext> answer = new ArrayList<AnsewrContext>();

}
