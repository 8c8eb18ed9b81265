package com.jx.bean;

/**
 * 开通城市
 * 
 **/
public class OpenCity {

	/** 123 */
	public String id;
	/** 北京市 */
	public String label;
	/** 110000 */
	public String parentid;
	/** 0 */
	public String order;
	/** 描述 */
	public String desc;

}
