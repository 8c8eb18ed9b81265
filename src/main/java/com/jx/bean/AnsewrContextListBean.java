/*
 * One page of answers, with page number, page size, total count and that page's answers.
 */
package com.jx.bean;

import java.util.List;

public class AnsewrContextListBean {

	public int pageNo;// "1",
	public int pageSize;// "10",
	public int total;// 1
	public List<AnsewrContext> elements;

}
