/*
 * Serializable public-field record that CoachInfo holds as its activity; the two reduce_money
 * values are boxed Doubles and can be null.
 */
package com.jx.bena;

import java.io.Serializable;

/**
 * 活动
 */
public class Event implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String id;
	public String add_time; //创建时间
	public String end_time;
	public String start_time;
	public String activity_name; //名字
	public String activity_content; // 内容
	public Double reduce_money_a; // 优惠金额
	public Double reduce_money_b; // 优惠金额
}
