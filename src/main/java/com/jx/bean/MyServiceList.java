/*
 * One service entry: content, H5 content, id, ordering and title, all held as strings.
 */
package com.jx.bean;

/** 我的服务list */
public class MyServiceList {
	public String content_;
	public String content_h5;
	public String id_;
	public String order_;
	public String title_;
}
