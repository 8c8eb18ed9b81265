/*
 * Public-field record of one comment; score and status are ints that read 0 when absent.
 */
package com.jx.bena;

public class CommentBena {

	public String add_time;
	public String comment;
	public String coach_id;
	public String id;
	public String order_no;
	public int score;
	public int status;
	public String user_id;
	public String user_name;
	public String user_phone;
}
