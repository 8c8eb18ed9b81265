/*
 * Serializable order record with private fields and a plain getter and setter for each of its 25
 * fields, with no validation or derived values. Charges and coordinates use boxed Double and the
 * pay flags use boxed Integer, so they can be null when absent, while type and status are
 * primitive int and default to 0. Accessor names copy each field name exactly, mixing styles, e.g.
 * getOrder_no for order_no and getUserName for userName.
 */
package com.jx.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable{

	/**
	 * A fixed value keeps previously serialized objects readable after compatible edits to the
	 * class; changing it makes those objects fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	
	private String order_no;
	
	private String userName;
	
	private String userPhone;
	
	private String coach_name;
	
	private String coach_phone;
	
	private String appointmentTime;
	
	private String pickAddr;
	
	/**
	 * Boxed, so an absent charge stays null; unboxing it into a double, as in arithmetic, throws
	 * NullPointerException when null.
	 */
	private Double total_charge;
	
	private Double real_charge;
	

	private Double longitude;
	
	
	private Double latitude;
	
	private String course_name;
	
	private String course_id;
	
	private String activity_id;
	

	/**
	 * Primitive, so an unset type reads as 0 and cannot be told apart from an explicit 0; status
	 * below behaves the same way.
	 */
	private int type;
	
	private String userId;
	
	private String coachId;
	

	private int status;
	
	private String orderId;
	

	private String orderTime;
	
	/**
	 * pay_type, isPay and yes_cancel are boxed Integer, so compare their values with equals or
	 * after unboxing, since == compares object identity.
	 */
	private Integer pay_type;
	
	
	 
	 
	 
	private Integer isPay;
	
	private Integer yes_cancel;
	 
	private String trade_status;

	/**
	 * Static accessor returning the class constant 1; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getId() {
		return id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public String getCoach_name() {
		return coach_name;
	}

	public String getCoach_phone() {
		return coach_phone;
	}

	public String getAppointmentTime() {
		return appointmentTime;
	}

	public String getPickAddr() {
		return pickAddr;
	}

	/**
	 * Returns the stored Double unchanged, which may be null.
	 */
	public Double getTotal_charge() {
		return total_charge;
	}

	public Double getReal_charge() {
		return real_charge;
	}

	public Double getLongitude() {
		return longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public String getCourse_name() {
		return course_name;
	}

	public String getCourse_id() {
		return course_id;
	}

	public String getActivity_id() {
		return activity_id;
	}

	public int getType() {
		return type;
	}

	public String getUserId() {
		return userId;
	}

	public String getCoachId() {
		return coachId;
	}

	public int getStatus() {
		return status;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public Integer getPay_type() {
		return pay_type;
	}

	public Integer getIsPay() {
		return isPay;
	}

	public Integer getYes_cancel() {
		return yes_cancel;
	}

	public String getTrade_status() {
		return trade_status;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public void setCoach_name(String coach_name) {
		this.coach_name = coach_name;
	}

	public void setCoach_phone(String coach_phone) {
		this.coach_phone = coach_phone;
	}

	public void setAppointmentTime(String appointmentTime) {
		this.appointmentTime = appointmentTime;
	}

	public void setPickAddr(String pickAddr) {
		this.pickAddr = pickAddr;
	}

	public void setTotal_charge(Double total_charge) {
		this.total_charge = total_charge;
	}

	public void setReal_charge(Double real_charge) {
		this.real_charge = real_charge;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}

	/**
	 * Accepts any int with no range check, so the meaning of each value is left to callers.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	/**
	 * Takes a boxed Integer, so null is stored as given and getPay_type then returns null.
	 */
	public void setPay_type(Integer pay_type) {
		this.pay_type = pay_type;
	}

	public void setIsPay(Integer isPay) {
		this.isPay = isPay;
	}

	public void setYes_cancel(Integer yes_cancel) {
		this.yes_cancel = yes_cancel;
	}

	public void setTrade_status(String trade_status) {
		this.trade_status = trade_status;
	}
	
	
}
