/*
 * One mock-test record: name, time used and submit time as text, plus course id, a count and the
 * score.
 */
package com.jx.bean;

/**
 * 模拟考试记录
 * 
 */
public class ModeTestRecord {

	public String name, use_time, submit_time;
	public int course_id, num, score;
}
