/*
 * Serializable holder for one video or article entry: title, ordering, type, link, picture,
 * content, SEO texts, display flag, region, subject and parent grouping.
 */
package com.jx.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {
	public String title;
	public String order_;// 1,
	public String type;// "v",
	public String addTime;// "2018-07-03 15:59:07",
	public String link;
	public String picUrl;
	public String addUser;// "admin",
	public String id;// "48",
	public String content;
	public String province;// "BJ",
	public String seoContent;
	public String seoKey;// "",
	public String is_display;// "是",
	/**
	 * City holds a numeric code such as 110000, while province above holds a short letter code
	 * such as BJ.
	 */
	public String city;// "110000";
	public String kemu;
	/**"content_h5": "/v/1.html", 和 内容一样 文章*/
	public String content_h5;
	public String seoTitle;
	/** 父部门或者科目 */
	public String parent_type;// "1"; //1科目一,2科目二,3科目三,4科目四, 0首页
}
