/*
 * Holds one question's id, its correct option, the user's chosen option and a state number. Plain
 * accessors read and write each one without checks.
 */
package com.jx.bean;

public class ErrorRecord {
	private int id;
	private String option; // 答案选项
	private String uoption; // 用户选项
	private int state; // 题目状态

	public int getId() {
		return id;
	}

	public String getOption() {
		return option;
	}

	public int getState() {
		return state;
	}

	public String getUoption() {
		return uoption;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setUoption(String uoption) {
		this.uoption = uoption;
	}

}
