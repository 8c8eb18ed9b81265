/*
 * Data holder for one enrollment sale record: school, union, enrollee, course and price,
 * processing and finance statuses, commission, explanation texts, times, coach, remark entries and
 * source number.
 */
package com.jx.bean;

import java.util.List;

public class SaleBean {

	public String id;// "12",
	public String jx_id;
	public String jx_name;
	public String union_id;// "1",
	/** 联盟商 */
	public String union_name;
	public String enroll_phone;
	public String enroll_name;
	public String course_id;// "31",
	public String course_name;// "无侧重点-非会员班组",
	public int course_price;// "7200.00",
	/** 驾校处理状态 1:录入待回访 2:录入待审核 3:已审核未预缴 4:已预缴未打款 5:打款未抵扣中 
	 * 6:抵扣未出账 7:已出账 9:审核拒绝 10:演示 11:隐藏*/
	public int enroll_status;// 1,
	/** 财务出账状态 1:已出账 */ 
	public int cw_status;// 0,
	public int commision_;// 1200,
	public String remit_id;// "",
	public String processing_explain;// "",
	public String remit_explain;// "",
	public String reviewed_explain;// "",
	public String remark_;// "",--->> 已经作废
	public String input_time;// "2018-05-29 15:34:53",
	public String enroll_time;// "2018-06-06",
	/** 进入联盟时间 2018-07-09 16:27:18 */
	public String pretreatment_time;
	public String coach_id;// "0",
	public String coach_name;// "",
	/**
	 * A list of SaleRemarkBean entries, kept separately from the plain remark_ string above.
	 */
	public List<SaleRemarkBean> remark;
	/** 附加属性 */
	public boolean tempIsOpen;
	public int from_;// 4
}
