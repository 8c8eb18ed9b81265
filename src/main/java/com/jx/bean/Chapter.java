/*
 * Data holder for one chapter: its number, title, id, question count and counts for four levels.
 * Plain getters and setters read and write these without checks.
 */
package com.jx.bean;

/**
 * 章
 * 
 */
public class Chapter {

	/**
	 * The fields are public, so callers can skip the accessors below, and both ways reach the same
	 * storage.
	 */
	public int chapter_;// 1, //章
	public int count_;//": 7, //某一章中题目个数
	public int id_;//": 15, //章信息ID
	public String title_;//": "复习・预习" //某一章标题
	/**
	 * The four level counts are stored independently, and nothing here ties their sum to count_.
	 */
	public int section_1;//": 1, //某一章中１级个数
	public int section_2;//": 2, //某一章中２级个数
	public int section_3;//": 3, //某一章中３级个数
	public int section_4;//": 4, //某一章中４级个数

	/*-- Getter --*/
	public int getSection_1() {
		return section_1;
	}

	public int getSection_2() {
		return section_2;
	}

	public int getSection_3() {
		return section_3;
	}

	public int getSection_4() {
		return section_4;
	}

	public int getChapter_() {
		return chapter_;
	}

	public int getCount_() {
		return count_;
	}

	public int getId_() {
		return id_;
	}

	public String getTitle_() {
		return title_;
	}

	/*-- Setter --*/
	public void setSection_1(int section_1) {
		this.section_1 = section_1;
	}

	public void setSection_2(int section_2) {
		this.section_2 = section_2;
	}

	public void setSection_3(int section_3) {
		this.section_3 = section_3;
	}

	public void setSection_4(int section_4) {
		this.section_4 = section_4;
	}

	public void setChapter_(int chapter_) {
		this.chapter_ = chapter_;
	}

	public void setCount_(int count_) {
		this.count_ = count_;
	}

	public void setId_(int id_) {
		this.id_ = id_;
	}

	public void setTitle_(String title_) {
		this.title_ = title_;
	}

}
