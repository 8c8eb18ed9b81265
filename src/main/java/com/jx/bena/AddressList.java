/*
 * Serializable record of one address entry, held in public fields; CoachInfo keeps a list of these
 * as its ground pictures.
 */
package com.jx.bena;

import java.io.Serializable;

public class AddressList implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String addTime;
	public String type;
	public String picUrl;
	public String picName;
	public String openId;
	public String unionId;
	public String coachId;
}
