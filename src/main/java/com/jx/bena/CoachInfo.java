/*
 * Mutable, serializable record of one coach, built from private fields with one getter and one
 * setter each and no logic beyond storing and returning values. It nests three other records from
 * this package: a list of AddressList entries, a Course and an Event, all declared Serializable,
 * so Java serialization of a full coach also writes those objects. OrderInfo holds a CoachInfo, so
 * the same object can travel inside an order. No setter checks, converts or updates another field,
 * so related fields such as id and coachId, or the three pick flags, can disagree unless callers
 * set them together.
 */
package com.jx.bena;

import java.io.Serializable;
import java.util.List;

public class CoachInfo implements Serializable {
	/**
	 * Fixed serialization version: adding or removing fields keeps older streams readable, but
	 * changing a field's type is an incompatible change for data serialized before it, so keep
	 * field types stable or change this value.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both id here and coachId further down are kept; nothing copies one into the other, so a
	 * caller that fills only one leaves the other null.
	 */
	private String id;
	private String addTime;
	private String addUser;
	private String lastLoginTime;
	private String regTime;
	private String coachName;
	private String coachPhone;
	private String idNumber;
	private String city;
	private String openId;// 教练微信（openId）
	private String coachWX;
	private String coachQQ;
	private String remark;
	private String province;
	private String serviceArea;
	private String idPic; // 身份证寸照
	private String coachIdPic; // 教练证
	private String coachType;
	/**
	 * Primitive int, so an instance that was never set reads 0 rather than null; no check limits
	 * the allowed codes.
	 */
	private int coachSex;
	private String unionId;
	private String coachBirth;
	private String coachConst;
	private String driveLicenceTime;
	private String drivingLicensePic;
	private String driverIdPic;
	private String teachLicenceTime;
	private String id2Pic;

	/**
	 * Primitive int, so an unset value reads 0; price (a String) and basePrice (another int) are
	 * stored separately, with no conversion between them.
	 */
	private int amount;
	/**
	 * Price is kept as text, so arithmetic needs parsing by the caller, for example "1999" to
	 * 1999; Course.price holds a Double instead.
	 */
	private String price; // 现价
	private String headPic; // 教练头像
	private String headPic_86x86; // 教练头像86x86
	private String headPic_640x400; // 教练头像640x400
	private String trainAddrId;
	private String carId;
	private String homeAddrId;
	/**
	 * The setter stores the list by reference and the getter returns it as is, so changes made
	 * through either reference show in this object; it is null until set. Its elements are
	 * AddressList records, and their own coachId field is not checked against this coach.
	 */
	private List<AddressList> groundPic;
	private String jxName; // 驾校名字
	private String carBrand; // 车辆信息
	/**
	 * Here trainPeriod is text, while Course.trainPeriod is an int.
	 */
	private String trainPeriod; // 培训期限
	private String passRate;
	private String jxId; // 驾校ID
	/**
	 * commentScore and accumulateStudentNum are ints, so they cannot hold fractional scores and an
	 * unset value reads 0.
	 */
	private int commentScore; // 评分
	private int accumulateStudentNum; // 累计学员数
	/**
	 * The status and flag ints from here on are plain codes with no range check; 0 is both the
	 * default and whatever 0 means to the caller.
	 */
	private int recommendStatus;// 推荐状态
	private int auditStatus;// 教练认证状态
	private int ifEveningCourse; // 是否支持夜校
	/**
	 * The lesson time windows are strings, so no format is enforced and a start later than its end
	 * is accepted; ifEveningCourse does not control whether the evening pair is filled.
	 */
	private String learnEveningStartTime;
	private String learnEveningEndTime;
	private String learnDayStartTime;
	private String learnDayEndTime;
	private int ifPickSign; // 是否送签
	/**
	 * ifPickLearn, isPick and is_pick_learn are three separate fields with separate accessors;
	 * setting one leaves the other two unchanged.
	 */
	private int ifPickLearn;// 是否接送学
	private int isPick;// 是否接送学
	private int isSelfRun;// 是否自营
	private int basePrice;// 基数
	private int is_hire_purchase; // 是否分期教练
	private int is_pick_learn;



	/**
	 * Coordinates use boxed Double, so an unset value is null and unboxing it into a double throws
	 * a NullPointerException; OrderInfo and MyCoach keep their coordinates as Strings instead.
	 */
	private Double groundLatitude;
	private Double groundLongitude;
	private String groundName; // 场地名字
	/**
	 * The distance is stored as a finished string; nothing here computes it from the coordinates,
	 * so it can go stale when those change.
	 */
	private String groundDistance;
	private String groundAddress;

	/**
	 * The home coordinates follow the same null rule as the ground coordinates above.
	 */
	private Double homeLatitude;
	private Double homeLongitude;
	private String homeDistance;
	private String homeAddress;
	private String landMark;
	/**
	 * payWayFull and payWayStage are free text; is_hire_purchase is stored apart and is not
	 * derived from them.
	 */
	private String payWayFull;
	private String payWayStage;
	/**
	 * Holds a single Course reference, stored and returned without copying, and null until set.
	 */
	private Course course; // 班型
	/**
	 * activityId and activity are set independently; nothing checks that activity.id matches
	 * activityId.
	 */
	private String activityId;
	private String coachId;
	private Event activity;//活动
	/**
	 * This field is reached through getIs_Collect and setIs_Collect. Bean-style tools derive the
	 * property name is_Collect from those methods, which differs in case from the field name, so
	 * keep both in mind when mapping by name.
	 */
	private int is_collect;



	/**
	 * Because this method is static, bean introspection does not treat it as a property; it only
	 * exposes the serialization version constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getAccumulateStudentNum() {
		return accumulateStudentNum;
	}

	public Event getActivity() {
		return activity;
	}
	public String getActivityId() {
		return activityId;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getAddUser() {
		return addUser;
	}

	public int getAmount() {
		return amount;
	}

	public int getAuditStatus() {
		return auditStatus;
	}
	public int getBasePrice() {
		return basePrice;
	}
	public String getCarBrand() {
		return carBrand;
	}

	public String getCarId() {
		return carId;
	}
	public String getCity() {
		return city;
	}

	public String getCoachBirth() {
		return coachBirth;
	}

	public String getCoachConst() {
		return coachConst;
	}

	public String getCoachId() {
		return coachId;
	}

	public String getCoachIdPic() {
		return coachIdPic;
	}

	public String getCoachName() {
		return coachName;
	}

	public String getCoachPhone() {
		return coachPhone;
	}

	public String getCoachQQ() {
		return coachQQ;
	}

	public int getCoachSex() {
		return coachSex;
	}

	public String getCoachType() {
		return coachType;
	}

	public String getCoachWX() {
		return coachWX;
	}

	public int getCommentScore() {
		return commentScore;
	}

	public Course getCourse() {
		return course;
	}

	public String getDriveLicenceTime() {
		return driveLicenceTime;
	}

	public String getDriverIdPic() {
		return driverIdPic;
	}

	public String getDrivingLicensePic() {
		return drivingLicensePic;
	}

	public String getGroundAddress() {
		return groundAddress;
	}

	public String getGroundDistance() {return groundDistance;}

	public Double getGroundLatitude() {
		return groundLatitude;
	}

	public Double getGroundLongitude() {
		return groundLongitude;
	}

	public String getGroundName() {
		return groundName;
	}

	public List<AddressList> getGroundPic() {
		return groundPic;
	}

	public String getHeadPic() {
		return headPic;
	}

	public String getHeadPic_640x400() {
		return headPic_640x400;
	}

	public String getHeadPic_86x86() {
		return headPic_86x86;
	}

	public String getHomeAddrId() {
		return homeAddrId;
	}

	public String getHomeAddress() {return homeAddress;}

	public String getHomeDistance() {return homeDistance;}

	public Double getHomeLatitude() {
		return homeLatitude;
	}

	public Double getHomeLongitude() {
		return homeLongitude;
	}

	public String getId() {
		return id;
	}

	public String getId2Pic() {
		return id2Pic;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public String getIdPic() {
		return idPic;
	}

	public int getIfEveningCourse() {
		return ifEveningCourse;
	}

	public int getIfPickLearn() {
		return ifPickLearn;
	}

	public int getIfPickSign() {return ifPickSign;}

	public int getIsPick() {
		return isPick;
	}

	public int getIsSelfRun() {
		return isSelfRun;
	}

	public int getIs_Collect() {
		return is_collect;
	}

	public int getIs_hire_purchase() {
		return is_hire_purchase;
	}

	public int getIs_pick_learn() {
		return is_pick_learn;
	}

	public String getJxId() {
		return jxId;
	}

	public String getJxName() {
		return jxName;
	}

	public String getLandMark() {
		return landMark;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public String getLearnDayEndTime() {
		return learnDayEndTime;
	}

	public String getLearnDayStartTime() {
		return learnDayStartTime;
	}

	public String getLearnEveningEndTime() {
		return learnEveningEndTime;
	}

	public String getLearnEveningStartTime() {
		return learnEveningStartTime;
	}

	public String getOpenId() {
		return openId;
	}

	public String getPassRate() {return passRate;}

	public String getPayWayFull() {return payWayFull;}

	public String getPayWayStage() {return payWayStage;}

	public String getPrice() {
		return price;
	}

	public String getProvince() {
		return province;
	}

	public int getRecommendStatus() {
		return recommendStatus;
	}

	public String getRegTime() {return regTime;}

	public String getRemark() {
		return remark;
	}

	public String getServiceArea() {
		return serviceArea;
	}

	public String getTeachLicenceTime() {
		return teachLicenceTime;
	}

	public String getTrainAddrId() {
		return trainAddrId;
	}

	public String getTrainPeriod() {
		return trainPeriod;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setAccumulateStudentNum(int accumulateStudentNum) {
		this.accumulateStudentNum = accumulateStudentNum;
	}

	/**
	 * Stores the Event reference as given, so later changes to that Event object show here.
	 */
	public void setActivity(Event activity) {
		this.activity = activity;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setAddUser(String addUser) {
		this.addUser = addUser;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setBasePrice(int basePrice) {
		this.basePrice = basePrice;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}
	public void setCity(String city) { this.city = city; }

	public void setCoachBirth(String coachBirth) {
		this.coachBirth = coachBirth;
	}

	public void setCoachConst(String coachConst) {
		this.coachConst = coachConst;
	}

	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}

	public void setCoachIdPic(String coachIdPic) {
		this.coachIdPic = coachIdPic;
	}

	public void setCoachName(String coachName) {
		this.coachName = coachName;
	}

	public void setCoachPhone(String coachPhone) {
		this.coachPhone = coachPhone;
	}

	public void setCoachQQ(String coachQQ) {
		this.coachQQ = coachQQ;
	}

	public void setCoachSex(int coachSex) {
		this.coachSex = coachSex;
	}

	public void setCoachType(String coachType) {
		this.coachType = coachType;
	}

	public void setCoachWX(String coachWX) {
		this.coachWX = coachWX;
	}

	public void setCommentScore(int commentScore) {
		this.commentScore = commentScore;
	}

	public void setCourse(Course course) {
		this.course = course;
	}

	public void setDriveLicenceTime(String driveLicenceTime) {
		this.driveLicenceTime = driveLicenceTime;
	}

	public void setDriverIdPic(String driverIdPic) {
		this.driverIdPic = driverIdPic;
	}

	public void setDrivingLicensePic(String drivingLicensePic) {
		this.drivingLicensePic = drivingLicensePic;
	}

	public void setGroundAddress(String groundAddress) {
		this.groundAddress = groundAddress;
	}

	public void setGroundDistance(String groundDistance) {this.groundDistance = groundDistance;}

	public void setGroundLatitude(Double groundLatitude) {
		this.groundLatitude = groundLatitude;
	}

	public void setGroundLongitude(Double groundLongitude) {
		this.groundLongitude = groundLongitude;
	}

	public void setGroundName(String groundName) {
		this.groundName = groundName;
	}

	/**
	 * Keeps the caller's list itself; passing null makes the getter return null.
	 */
	public void setGroundPic(List<AddressList> groundPic) {
		this.groundPic = groundPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setHeadPic_640x400(String headPic_640x400) {
		this.headPic_640x400 = headPic_640x400;
	}

	public void setHeadPic_86x86(String headPic_86x86) {
		this.headPic_86x86 = headPic_86x86;
	}

	public void setHomeAddrId(String homeAddrId) {
		this.homeAddrId = homeAddrId;
	}

	public void setHomeAddress(String homeAddress) {this.homeAddress = homeAddress;}

	public void setHomeDistance(String homeDistance) {this.homeDistance = homeDistance;}

	public void setHomeLatitude(Double homeLatitude) {
		this.homeLatitude = homeLatitude;
	}

	public void setHomeLongitude(Double homeLongitude) {
		this.homeLongitude = homeLongitude;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setId2Pic(String id2Pic) {
		this.id2Pic = id2Pic;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public void setIdPic(String idPic) {
		this.idPic = idPic;
	}

	public void setIfEveningCourse(int ifEveningCourse) {
		this.ifEveningCourse = ifEveningCourse;
	}

	public void setIfPickLearn(int ifPickLearn) {
		this.ifPickLearn = ifPickLearn;
	}

	public void setIfPickSign(int ifPickSign) {this.ifPickSign = ifPickSign;}

	public void setIsPick(int isPick) {
		this.isPick = isPick;
	}

	public void setIsSelfRun(int isSelfRun) {
		this.isSelfRun = isSelfRun;
	}

	public void setIs_Collect(int is_collect) {
		this.is_collect = is_collect;
	}

	public void setIs_hire_purchase(int is_hire_purchase) {
		this.is_hire_purchase = is_hire_purchase;
	}

	public void setIs_pick_learn(int is_pick_learn) {
		this.is_pick_learn = is_pick_learn;
	}

	public void setJxId(String jxId) {
		this.jxId = jxId;
	}

	public void setJxName(String jxName) {
		this.jxName = jxName;
	}

	public void setLandMark(String landMark) {
		this.landMark = landMark;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setLearnDayEndTime(String learnDayEndTime) {
		this.learnDayEndTime = learnDayEndTime;
	}

	public void setLearnDayStartTime(String learnDayStartTime) {
		this.learnDayStartTime = learnDayStartTime;
	}

	public void setLearnEveningEndTime(String learnEveningEndTime) {
		this.learnEveningEndTime = learnEveningEndTime;
	}
	public void setLearnEveningStartTime(String learnEveningStartTime) {
		this.learnEveningStartTime = learnEveningStartTime;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setPassRate(String passRate) {this.passRate = passRate;}

	public void setPayWayFull(String payWayFull) {this.payWayFull = payWayFull;}

	public void setPayWayStage(String payWayStage) {this.payWayStage = payWayStage;}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRecommendStatus(int recommendStatus) {
		this.recommendStatus = recommendStatus;
	}

	public void setRegTime(String regTime) {this.regTime = regTime;}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setServiceArea(String serviceArea) {
		this.serviceArea = serviceArea;
	}

	public void setTeachLicenceTime(String teachLicenceTime) {
		this.teachLicenceTime = teachLicenceTime;
	}

	public void setTrainAddrId(String trainAddrId) {
		this.trainAddrId = trainAddrId;
	}

	public void setTrainPeriod(String trainPeriod) {
		this.trainPeriod = trainPeriod;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

}
