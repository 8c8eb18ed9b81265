/*
 * Plain holder for one learning entry: id, title, content, H5 content, ordering and an int status.
 */
package com.jx.bean;

public class Learn {
	public String id_;
	public String title_;
	/**
	 * 科目 1 2 3 4
	 */
	public String content_;
	public String content_h5;
	public String order_;
	public int status;
	

}
