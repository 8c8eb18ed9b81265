/*
 * Data holder for one practice question, following the JSON example in the header comment. It
 * carries the question text, up to eight option strings, the type, answer and explanation, media
 * fields, difficulty and answer statistics. All fields are private and are reached only through
 * getters and setters that copy values with no checks. Any rule linking type, answer, options or
 * statistics is therefore up to the callers.
 */
package com.jx.bean;

/**
 * 题目实体类
 */
public class Question {

	/*
	 * 
	 * execState /system/learning/execQuery_ success {
	 * "error":"0", \\ 0表示成功 
	 * "msg":"success", \\提示信息
	 * "data":[ \\数据集合 
	 * { 
	 * "id_":6, 
	 * "chapter_id":23, 
	 * "question_":"学车时，每天每场练车结束后，要将信息手册上的记录补充完整。情感：\"2\"", 
	 * "option_a":"对", 
	 * "option_b":"错", 
	 * "option_c":null, 
	 * "option_d":null,
	 * "option_e":null, 
	 * "option_f":null, 
	 * "option_g":null, 
	 * "option_h":null,
	 * "option_type":2, "answer_":"1", 
	 * "explain_":null, 
	 * "media_type":0,                                  
	 * //媒体类型 0:无多媒体 1:文字 2:图片 3:音频
	 * "media_content":null, 
	 * "media_width":0, 
	 * "media_height":0, 
	 * "label_":null, 
	 * "difficulty_":"1", 
	 * "keywords":null,
	 * "true_count":5, 
	 * "false_count":9,
	 * "wrong_rate":64.29, 
	 * "question_id":"7"
	 * }, 
	 * .............. 多个题目对象 
	 * ], 
	 * "count":5, \\题目个数
	 * "sum":5， \\总题目个数(针对专项练习t_practice_type)
	 * "duration":1800 \\用时
	 * 
	 */



	/** 题目ID */
	private int id_;
	/** 章Id */
	private int chapter_id;
	/** 章节中的问题描述 */
	private String question_;

	/** 选项a */
	private String option_a;
	/** 选项b */
	private String option_b;
	/** 选项c */
	private String option_c;
	/** 选项d */
	private String option_d;
	/** 选项e */
	private String option_e;
	/** 选项f */
	private String option_f;
	/** 选项g */
	private String option_g;
	/** 选项h */
	private String option_h;
	/**
	 * //题型 1:单选题 2:判断题 3:多选题
	 */
	private int option_type;

	/**
	 * 1-A 2-B 3-C 4-D
	 */
	private int answer_;
	/** 问题解释 */
	private String explain_;

	/**
	 * 媒体类型 0:无多媒体 1:文字 2:图片 3:音频 
	 */
	private int media_type;
	/** 媒体报文html */
	private String media_content;
	/** 媒体报文width */
	private int media_width;
	/** 媒体报文heigth */
	private int media_height;
	/** 标签 */
	private String label_;
	/** 难度 */
	private int difficulty_;
	/**
	 * Count of correct answers; the header example gives 5, against false_count 9.
	 */
	private int true_count;
	/**
	 * Count of wrong answers. In the example, wrong_rate 64.29 equals 9 / (5 + 9) × 100 rounded to
	 * two places, but this class never computes it.
	 */
	private int false_count;
	/** 错误率 */
	private double wrong_rate;
	/** 题目id */
	private int question_id;



	/*-- Getter --*/
	public int getAnswer_() {
		// Option number under the 1-A, 2-B mapping; in the two-option example, 1 picks option_a.
		return answer_;
	}

	public int getChapter_id() {
		return chapter_id;
	}

	public int getDifficulty_() {
		return difficulty_;
	}

	public String getExplain_() {
		return explain_;
	}

	public int getFalse_count() {
		return false_count;
	}

	public int getId_() {
		return id_;
	}

	public String getLabel_() {
		return label_;
	}

	/**
	 * What this holds depends on media_type; when media_type is 0 the example sends null here.
	 */
	public String getMedia_content() {
		return media_content;
	}

	public int getMedia_height() {
		return media_height;
	}

	public int getMedia_type() {
		return media_type;
	}

	public int getMedia_width() {
		return media_width;
	}

	/**
	 * Options the question does not use are null, as option_c to option_h are in the two-option
	 * example, so check for null before showing one.
	 */
	public String getOption_a() {
		return option_a;
	}

	public String getOption_b() {
		return option_b;
	}

	public String getOption_c() {
		return option_c;
	}

	public String getOption_d() {
		return option_d;
	}

	public String getOption_e() {
		return option_e;
	}

	public String getOption_f() {
		return option_f;
	}

	public String getOption_g() {
		return option_g;
	}

	public String getOption_h() {
		return option_h;
	}

	/**
	 * In the example, type 2 (judgement) fills only option_a and option_b.
	 */
	public int getOption_type() {
		return option_type;
	}

	public String getQuestion_() {
		return question_;
	}

	/**
	 * Separate from id_: the example has id_ 6 and question_id 7, so the two must not be swapped.
	 */
	public int getQuestion_id() {
		return question_id;
	}

	public int getTrue_count() {
		return true_count;
	}

	/**
	 * The rate is a percentage, not a fraction, so 64.29 means about 64 percent.
	 */
	public double getWrong_rate() {
		return wrong_rate;
	}

	/*-- Setter --*/
	public void setAnswer_(int answer_) {
		// Stores the number without checking it against option_type or against which options are
		// filled.
		this.answer_ = answer_;
	}

	public void setChapter_id(int chapter_id) {
		this.chapter_id = chapter_id;
	}

	public void setDifficulty_(int difficulty_) {
		this.difficulty_ = difficulty_;
	}

	public void setExplain_(String explain_) {
		this.explain_ = explain_;
	}

	public void setFalse_count(int false_count) {
		this.false_count = false_count;
	}

	public void setId_(int id_) {
		this.id_ = id_;
	}

	public void setLabel_(String label_) {
		this.label_ = label_;
	}

	public void setMedia_content(String media_content) {
		this.media_content = media_content;
	}

	public void setMedia_height(int media_height) {
		this.media_height = media_height;
	}

	public void setMedia_type(int media_type) {
		this.media_type = media_type;
	}

	public void setMedia_width(int media_width) {
		this.media_width = media_width;
	}

	public void setOption_a(String option_a) {
		this.option_a = option_a;
	}

	public void setOption_b(String option_b) {
		this.option_b = option_b;
	}

	public void setOption_c(String option_c) {
		this.option_c = option_c;
	}

	public void setOption_d(String option_d) {
		this.option_d = option_d;
	}

	public void setOption_e(String option_e) {
		this.option_e = option_e;
	}

	public void setOption_f(String option_f) {
		this.option_f = option_f;
	}

	public void setOption_g(String option_g) {
		this.option_g = option_g;
	}

	public void setOption_h(String option_h) {
		this.option_h = option_h;
	}

	public void setOption_type(int option_type) {
		this.option_type = option_type;
	}

	public void setQuestion_(String question_) {
		this.question_ = question_;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public void setTrue_count(int true_count) {
		this.true_count = true_count;
	}

	/**
	 * Stored as given; changing true_count or false_count later does not update it.
	 */
	public void setWrong_rate(double wrong_rate) {
		this.wrong_rate = wrong_rate;
	}

}
