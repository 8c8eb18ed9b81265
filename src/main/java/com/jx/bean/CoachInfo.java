/*
 * Flat data holder for a coach profile: identity, contact, licences, school, pricing, course,
 * teaching-ground and home locations, pickup and evening options, ratings and counts. Every field
 * is a public String, including those the inline values show as numbers, coordinates, flags or
 * dates. Any parsing, range checking or null handling is therefore left to the code that reads
 * them.
 */
package com.jx.bean;

public class CoachInfo {

	/** 累计招生数 */
	public String accumulateStudentNum;
	public String activity;
	public String activityId;
	public String addTime;
	public String addUser;
	public String amount;
	public String auditStatus;
	/** 普通班基础价格 */
	public String basePrice;
	/** 品牌级车系 */
	public String carBrand;
	/** 车JID */
	public String carId;
	public String city;
	/** 出生日期 */
	public String coachBirth;
	/** 星座 */
	public String coachConst;
	/** 教练ID */
	public String coachId;
	public String coachIdPic;
	/** 教练姓名 */
	public String coachName;
	/** 教练电话 */
	public String coachPhone;
	public String coachQQ;
	/** 性别 男、女 */
	public String coachSex;
	/** 教学车型 */
	public String coachType;
	public String coachVideo;
	/** 教练小视频预览图 */
	public String coachVideoPreview;
	public String coachWX;
	/**
	 * The empty string beside it shows that picture fields may arrive empty as well as null.
	 */
	public String coach_mien_pic;// "",
	public String commentScore;
	public String comment_count;
	public String course;
	/** 驾照有效期 */
	public String driveLicenceTime;
	public String driverIdPic;
	public String drivingLicensePic;
	public String groundAddress;
	/**
	 * The ground distance and the coordinates that follow are text, so convert them to numbers
	 * before any arithmetic or comparison.
	 */
	public String groundDistance;
	public String groundLatitude;
	public String groundLongitude;
	public String groundName;
	public String haveWxCard;
	/** 教练头像 */
	public String headPic;
	/**
	 * The two size-named head pictures are stored apart from headPic, so setting one does not
	 * update the others.
	 */
	public String headpic_640x400;// "",
	public String headpic_86x86;// "",
	public String homeAddrId;
	public String homeAddress;
	/**
	 * Home distance and coordinates are kept as text, the same way as the ground location fields.
	 */
	public String homeDistance;
	public String homeLatitude;
	public String homeLongitude;
	public String id;
	public String id2Pic;
	/** 证件号 */
	public String idNumber;
	public String idPic;
	public String ifEveningCourse;
	public String ifPickLearn;
	public String ifPickSign;
	public String isPick;
	public String isSelfRun;
	/**
	 * The value beside it is the number -1, but the field is a String, so compare it as text.
	 */
	public String is_best;// -1,
	public String is_collect;
	public String is_hire_purchase;// "不需要",
	public String is_safe;// "不需要",
	public String is_show;
	/** 驾校JID */
	public String jxId;
	/** 驾校名称 */
	public String jxName;
	public String kemu2;
	public String kemu3;
	public String lastLogStringime;
	public String learnDayEndTime;
	public String learnDayStartTime;
	public String learnEveningEndTime;
	public String learnEveningStartTime;
	public String onxl_student;
	public String openId;
	/**
	 * The pass rate is stored as text, for example "80", and has to be parsed before it is used in
	 * a calculation.
	 */
	public String passRate;// 80,
	public String payWayFull;
	public String payWayStage;
	public String price;
	public String province;
	public String recommendStatus;// "不需要",
	public String regTime;
	/** 教练备注 */
	public String remark;
	/** 联系方式：驾校老板电话 */
	public String schoolmaster;
	/** 服务区域 */
	public String serviceArea;
	public String signAddrId;
	public String status;
	/** 教练证有效期 */
	public String teachLicenceTime;
	/** 教龄 */
	public String teachage;
	public String third_cost;
	public String third_cost_detail;
	public String trainAddrId;
	/** 培训地址段 */
	public String trainPeriod;
	public String train_addr;
	public String unionId;
	public String xinzengxy_count;
	public String yuyue_count;

}
