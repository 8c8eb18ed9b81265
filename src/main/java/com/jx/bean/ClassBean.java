package com.jx.bean;

/**
 * Course flags count as set only when equal to 1.
 */
public class ClassBean {
	/* 课程id */
	public String id;
	/* 课程编号 */
	public String course_label;
	/* 课程名称 */
	public String course_name;
	/* 课程名称副标题，课程简介 */
	public String course_subname;
	/* 价格 */
	public String course_price;
	/* 该课程是否为推荐 */
	public int is_remarked;
	/* 该课是否为热点课程 */
	public int is_hot;
	/* 该课是否限额限量 */
	public int is_limit;
	/* 今日报名人数 */
	public String jrbms;
	/* 课程简介 */
	public String course_summary;
	/* 限额人数 */
	public int people_limit;
	/* 颜色 */
	public String color;
}
