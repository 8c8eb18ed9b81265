/*
 * Serializable record of an activity's name, content, times and two reduction amounts, kept as
 * nullable Double values.
 */
package com.jx.bean;

import java.io.Serializable;

/**
 *缤纷盛事 
*/
public class Event implements Serializable{

	private static final long serialVersionUID = 1L;

	public String id;

	public String activity_name;
	
	public String activity_content;

	public String add_time;

	public String end_time;


	public String start_time;

	public Double reduce_money_a;

	public Double reduce_money_b;

}
