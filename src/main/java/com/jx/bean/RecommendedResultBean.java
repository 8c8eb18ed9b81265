package com.jx.bean;

/**
 * 已推荐列表
 * 
 **/
public class RecommendedResultBean {
	/** 可提现金额 */
	public int commision;// 0,
	/** 已通过人数 */
	public int succ_num;// 0,
	/** 该用户账户总推荐人数 */
	public int sum_num;// 0,
	/** 可提现金额 */
	public int y_commision;// 0

}
