package com.jx.bean;

import java.io.Serializable;

/**
 * Only String fields. coursePrice "2000.00" is text, so convert it before arithmetic.
 */
public class Course implements Serializable {

	/** 不限制 限制 */
	public String peopleLimit;
	/** 是否热点 是 否 */
	public String isHot;
	/** 课程价格 "2000.00" */
	public String coursePrice;
	/** 人报名数 */
	public String jrbms;
	/** 是否限时优惠 是 否 */
	public String isLimit;

	public String isRemarked;
	/** 课程id*/
	public String id;
	/**课程描述 */
	public String course_lessonDetail;
	

	/** 课程副标题 */
	public String subtitle;

	/** 课程标签 */
	public String courseLabel;

	/** 课程名称 */
	public String courseName;
}
