/*
 * Serializable public-field record joining an order with its user, coach and course details. Only
 * is_pay and comment_score are ints, which read 0 when absent; counts, prices and coordinates are
 * strings and need parsing before arithmetic.
 */
package com.jx.bena;

import java.io.Serializable;

public class MyCoach implements Serializable {
	private static final long serialVersionUID = 1L;


	public String id;
	public String order_no;
	public String user_id;
	public String user_name;
	public String user_phone;
	public String jx_id;
	public String jx_name;
	public String coach_id;
	public String coach_name;
	public String coach_phone;
	public String home_addr;
	public String train_addr;
	public String latitude;
	public String longitude;
	public String course_id;
	public String course_name;
	public String class_type;
	public String train_period;
	public String pass_rate;
	public String total_charge;
	public String bmrs; // 报名人数
	public String jxls; // 教练人数
	public String pls; //驾校评论数
	public String class_price;
	public int is_pay;
	public int comment_score;



}
