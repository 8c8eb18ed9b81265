/*
 * Data holder for a user's profile: identity, contact, registration, learning stage, location,
 * payment details and exam dates, returned alongside the token at login.
 */
package com.jx.bean;

public class UserInfo {
	public int is_already_registered;// 0,
	public String coachId;
	public String id;// "1234",
	public String username;

	public String openId;// ""
	public String realname;
	public int sex;// -1,--> 不用了
	public String userConst;// "",
	public String userBirth;
	public String headPic;
	public String regTime;// "2018-07-22 17:40:01",
	public int learnDriveStage;// 0,
	/**
	 * Money is held as text here, for example "0.00", while amount further down is an int.
	 */
	public String collectedMoney;// "0.00",
	public String signTime;// "",
	public String phone;
	public int isTop;
	public String inviteCode;
	
	public String remark;// "",

	public String lastModifiedTime;// "2018-07-24 16:33:37",
	public String province;
	public String city;// "北京市",
	/**
	 * The value beside it joins province, city and district with spaces.
	 */
	public String addr;// "北京市 市辖区 丰台区",
	/**
	 * Family coordinates are strings and may be empty, as in the values beside them, so parse and
	 * check them before use.
	 */
	public String familyAddressLongtitude;// "",
	public String familyAddressLatitude;// "",

	/** 是否自营 */
    public Integer is_self_support;
    /** 是否习车*/
    public int is_pay;
    //缴费时间
    public String pay_time;
    /**已缴费 */
    public int amount;
    /**已缴费类型  1 微信支付，2线下支付 , */
    public int payType;
    /**
     * Car type is stored as free text, with no code or range enforced here.
     */
    public String carType;
    //应缴费多少
    public String  receivable;
    //km1考试日期
    public String  km1ExamDate;
    //km2考试日期
    public String km2ExamDate;
    //km3考试日期
    public String km3ExamDate;
    //km4考试日期
    public String km4ExamDate;
    /**已缴费的备注 */
    public String 	model_time;
    /**家庭地址 */
    public String familyAddress;


}
