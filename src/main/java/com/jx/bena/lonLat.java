/*
 * Serializable pair of longitude and latitude held as boxed Doubles, so either can be null when
 * unset; the public fields and the getters and setters read and write the same values.
 */
package com.jx.bena;

import java.io.Serializable;

/**
 * 经纬度
 */
public class lonLat implements Serializable {

	private static final long serialVersionUID = 1L;

	public Double longitude;

	public Double latitude;

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
}
