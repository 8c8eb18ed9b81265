/*
 * One remark attached to a sale: id, text, type, user id, csId and csName, and the time it was
 * added.
 */
package com.jx.bean;

public class SaleRemarkBean {
	public String id;// "51",
	public String remark;// "34234",
	public String type;// "sale",
	public String userId;// "df7877cb551c44f0aa6354f03b555a85",
	public String csId;// "8afa77a2632e46ca9b423ea5d674fde8",
	public String csName;// "test",
	public String addTime;// "2018-07-19 20:01:25"
}
