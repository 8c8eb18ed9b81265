package com.jx.bean;

/**
 * 一科考试科目考试统计
 * 
 */
public class SubjectTrainData {
	/**
	 * 联车次数
	 */
	public String lianche_cis;

	/**
	 * 预约次数
	 */
	public String yuyue_cis;

}
