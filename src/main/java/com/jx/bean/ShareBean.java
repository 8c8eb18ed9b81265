package com.jx.bean;

/**
 * 分享
 * 
 */
public class ShareBean {
	/**
	 * {"title":"","share_add":"","describe":"","img_link":"","share_url":""}
	 */
	public String title, share_add, describe, img_link, share_url;

}
