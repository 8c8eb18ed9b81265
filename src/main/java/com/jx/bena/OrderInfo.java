/*
 * Mutable, serializable record of one order, with private fields, one getter and one setter each,
 * and no logic between them. It carries both flat coach fields and a nested CoachInfo, so
 * serializing an order also writes the coach and its nested course, event and ground pictures.
 * Nothing keeps coach_id or coach_name in step with the nested coach object, so callers must set
 * them together.
 */
package com.jx.bena;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	/**
	 * Fixed version number; because CoachInfo is nested, type changes in CoachInfo also affect
	 * reading orders serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	
	private String id;
	private String order_no;
	private String openid;
	private String user_id;
	private String user_name;
	private String user_phone;
	private String coach_id;
	private String coach_name;
	private String coach_phone;
	private String course_id;
	private String course_name;
	/**
	 * The status and flag ints, including from, read 0 when never set, and no range check applies
	 * to any of them.
	 */
	private int status; // 状态
	private int is_pay;
	private int pay_type;
	private String trade_no;
	/**
	 * Amounts are strings, so totals must be parsed before comparing; for example, compared as
	 * text, "100" sorts before "99".
	 */
	private String total_charge;
	private String real_charge; // 实际支付金额
	private String order_time;
	/**
	 * trade_no, trade_time and trade_status are separate strings; is_pay is not updated from
	 * trade_status.
	 */
	private String trade_time;
	private String trade_status;
	private String activity_id;
	private String tradeincard_id;
	private String terminal_type;
	private int is_evaluate;
	private int is_cancel; // 是否取消预约
	private int from;
	/**
	 * Appointment and order times are unparsed strings, so ordering them needs parsing first.
	 */
	private String appointmentTime;
	/**
	 * Coordinates are strings here, unlike the Double coordinates in CoachInfo, so converting them
	 * needs parsing, and a blank value makes Double.parseDouble throw.
	 */
	private String latitude;
	private String longitude;
	private String pickAddr;

	/**
	 * Held by reference, not copied: changes to that CoachInfo after setCoach show through this
	 * order, and it is null until set.
	 */
	private CoachInfo coach;
	
	
	
	
	/**
	 * Because this method is static, bean introspection skips it; it only returns the version
	 * constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	

	public String getActivity_id() {
		return activity_id;
	}



	public String getAppointmentTime() {
		return appointmentTime;
	}



	public CoachInfo getCoach() {
		return coach;
	}



	public String getCoach_id() {
		return coach_id;
	}



	public String getCoach_name() {
		return coach_name;
	}



	public String getCoach_phone() {
		return coach_phone;
	}



	public String getCourse_id() {
		return course_id;
	}



	public String getCourse_name() {
		return course_name;
	}



	public int getFrom() {
		return from;
	}



	public String getId() {
		return id;
	}



	public int getIs_cancel() {
		return is_cancel;
	}



	public int getIs_evaluate() {
		return is_evaluate;
	}



	public int getIs_pay() {
		return is_pay;
	}



	public String getLatitude() {
		return latitude;
	}



	public String getLongitude() {
		return longitude;
	}



	public String getOpenid() {
		return openid;
	}



	public String getOrder_no() {
		return order_no;
	}



	public String getOrder_time() {
		return order_time;
	}



	public int getPay_type() {
		return pay_type;
	}



	public String getPickAddr() {
		return pickAddr;
	}



	public String getReal_charge() {
		return real_charge;
	}



	public int getStatus() {
		return status;
	}



	public String getTerminal_type() {
		return terminal_type;
	}



	public String getTotal_charge() {
		return total_charge;
	}



	public String getTrade_no() {
		return trade_no;
	}



	public String getTrade_status() {
		return trade_status;
	}



	public String getTrade_time() {
		return trade_time;
	}



	public String getTradeincard_id() {
		return tradeincard_id;
	}



	public String getUser_id() {
		return user_id;
	}



	public String getUser_name() {
		return user_name;
	}



	public String getUser_phone() {
		return user_phone;
	}



	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}



	public void setAppointmentTime(String appointmentTime) {
		this.appointmentTime = appointmentTime;
	}



	/**
	 * Stores the given coach as is; passing null detaches it without touching the flat coach
	 * fields.
	 */
	public void setCoach(CoachInfo coach) {
		this.coach = coach;
	}



	public void setCoach_id(String coach_id) {
		this.coach_id = coach_id;
	}



	public void setCoach_name(String coach_name) {
		this.coach_name = coach_name;
	}



	public void setCoach_phone(String coach_phone) {
		this.coach_phone = coach_phone;
	}



	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}



	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}



	public void setFrom(int from) {
		this.from = from;
	}



	public void setId(String id) {
		this.id = id;
	}



	public void setIs_cancel(int is_cancel) {
		this.is_cancel = is_cancel;
	}



	public void setIs_evaluate(int is_evaluate) {
		this.is_evaluate = is_evaluate;
	}



	public void setIs_pay(int is_pay) {
		this.is_pay = is_pay;
	}



	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}



	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}



	public void setOpenid(String openid) {
		this.openid = openid;
	}



	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}



	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}



	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}



	public void setPickAddr(String pickAddr) {
		this.pickAddr = pickAddr;
	}



	/**
	 * Stores real_charge independently of total_charge; nothing checks it against the total.
	 */
	public void setReal_charge(String real_charge) {
		this.real_charge = real_charge;
	}



	public void setStatus(int status) {
		this.status = status;
	}



	public void setTerminal_type(String terminal_type) {
		this.terminal_type = terminal_type;
	}



	public void setTotal_charge(String total_charge) {
		this.total_charge = total_charge;
	}



	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}



	public void setTrade_status(String trade_status) {
		this.trade_status = trade_status;
	}



	public void setTrade_time(String trade_time) {
		this.trade_time = trade_time;
	}



	public void setTradeincard_id(String tradeincard_id) {
		this.tradeincard_id = tradeincard_id;
	}



	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}



	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}



	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}
	
}
