/*
 * Serializable data holder for one banner or promotion entry: image, title, text, link, status,
 * ordering, price, time range and the pages it applies to.
 */
package com.jx.bean;

import java.io.Serializable;

public class Bannerbean implements Serializable {
	public String img_url;
	public int share_number;//"0",
	public String user_id;//"86256",
	public String title_;//"分享就送钱",
	public String add_time;//"2018-07-04 10:28:17",
	public String context;//"分享就送钱",
	public String content_h5;//"分享就送钱",
	public String link;//"/wap/#/root",
	public String is_status;//"1",
	public String order_;//"1",
	public String add_user;
	public String end_time;//"2018-07-10 10:28:01",
	public String id_;//"40"
	public String price_;//"200"
	/**
	 * 适用范围 枚举: WEB-电脑页面 WAP-移动页面 ALL-所有页面
	 */
	public String use_range;// WAP",

	/** 图片url */
	public String picurl;
	/** 名字 */
	public String name;// 轮播页面01
	/**
	 * Java field names are case-sensitive, so picUrl and picurl above are two separate fields that
	 * can hold different values.
	 */
	public String picUrl;
	/**
	 * 开始时间
	 */
	public String start_time;

}
