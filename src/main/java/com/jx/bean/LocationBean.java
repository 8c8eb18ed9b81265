/*
 * Serializable record of a place: address, name, province, city and district strings plus a
 * coordinate object.
 */
package com.jx.bean;

import com.jx.bena.lonLat;

import java.io.Serializable;

public class LocationBean  implements Serializable{

	private static final long serialVersionUID = -4975947091000207432L;

	public String address;
	
	/**
	 * Serializing an instance also serializes this object, so its type must implement Serializable
	 * whenever the field is non-null.
	 */
	public lonLat location;
	
	public String province;
	
    public String city;
	
	public String district;
	
	public String name;
	
  
	


}
