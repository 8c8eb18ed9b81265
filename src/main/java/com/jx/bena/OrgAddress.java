/*
 * Serializable value holder for one driving-school training ground: ids, school and ground names,
 * coach count, distance, location text and preview images in four size variants.
 */
package com.jx.bena;

import java.io.Serializable;

public class OrgAddress implements Serializable{
	private static final long serialVersionUID = 1L;

	public String id;// 学车地点ID
	
	public String jx_id;// 驾校ID

	public String jx_name;// 驾校名称

	public String ground_name;// 场地名称

	public int coach_count;// 该场地驾校服务的教练总数

	/**
	 * Held as text, so sorting or comparing by distance needs parsing first.
	 */
	public String distance;// 距离

	public String address;// 地址
	
	public String area;// 区域

	public String landmark;// 地标
	
	public String city;// 城市

	public String province;// 省份

	public String ground_pic_big;// 场地预览图（大图）

	public String ground_pic_small;// 场地预览图（小图）
	
	public String ground_pic_small_640x400;
	
	public String ground_pic_small_86x86;
	
	public String ground_pic_big_640x400;
	
	public String ground_pic_big_86x86;
	
	
}
