/*
 * Serializable record of string fields for one list entry, read and written directly through
 * public fields.
 */
package com.jx.bean;

import java.io.Serializable;

/**
 * 地址列表
 */
public class AddressList implements Serializable{

	private static final long serialVersionUID = 1L;
	public String id;
	public String picName;
	public String coachId;
	public String openId;
	public String picUrl;
	public String unionId;
	public String addTime;
	public String type;
 
}
