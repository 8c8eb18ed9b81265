package com.jx.bean;

/**
 * All fields are text, including order_. Sorting order_ as text puts "10" before "2".
 */
public class FindItembean {
	/**id*/
	public String id_;
	/**标题*/
	public String title_;
	/**内容*/
	public String content_;

	/**所在市*/
	public String city_;
	/**图片地址*/
	public String pic_url;
	/**所在省*/
	public String province_;
	/**付标题*/
	public String fubt_title;
	/**链接 海报的地址*/
	public String link_;
	/** 排序 */
	public String order_;

}
