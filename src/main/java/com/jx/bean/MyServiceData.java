package com.jx.bean;

import java.util.List;

/** 客服电话data */
public class MyServiceData {
	/**
	 * lable and dates are used as spelled. dates is null until assigned.
	 */
	public String lable;
	/** {
	"id_": "2",
	"title_": "客服电话",
	"order_": "2",
	}*/
	public List<MyServiceList> dates;
}
