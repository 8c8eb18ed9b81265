/*
 * One page of sale records, with page number, page size, total count and that page's records.
 */
package com.jx.bean;

import java.util.List;

public class SaleListBean {
	public int pageNo;// "1",
	public int pageSize;// "20",
	public int total;// 4,
	public List<SaleBean> elements;
}
