/*
 * Serializable place record; serializing it with a non-null location requires the lonLat type to
 * be Serializable too.
 */
package com.jx.bena;

import java.io.Serializable;

public class LocationBean implements Serializable {

	private static final long serialVersionUID = -4975947091000207432L;
	public lonLat location;
	// 省份
	public String province;
	// 城市
	public String city;
	// 区县
	public String district;
	// 具体地址
	public String address;
	// 地名
	public String name;
}
