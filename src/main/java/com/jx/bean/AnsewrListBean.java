/*
 * One page of questions, with page number, page size, total count and that page's questions.
 */
package com.jx.bean;

import java.util.List;

public class AnsewrListBean {

	public int pageNo;// "1",
	public int pageSize;// "10",
	public int total;// 2,
	public List<Ansewr> elements;
}
