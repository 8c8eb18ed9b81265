/*
 * Holds the server addresses as string constants: one site address and one service base, with
 * every request address formed by appending a path to the base. All are static final and built
 * from literals, so the compiler inlines them into callers, and a change here needs every using
 * class recompiled.
 */
package com.jx.application;

public class Urls {
	public static final String HTML_URL="http://www.driving.example/";
	/**
	 * Ends with a slash because each appended path has none at its start, e.g. BASE_URL plus
	 * "mobile/common/login" gives a full login address.
	 */
	public static final String BASE_URL="http://appservice.driving.example:8080/app/";
	public static final String REQUEST_TUIJAINXIN=BASE_URL+"mobile/coach/recommendpic";
	public static final String REQUEST_CITY_LIST=BASE_URL+"mobile/common/index/opencitys";
	public static final String REQUEST_COACH_NUM=BASE_URL+"mobile/coach/nearbycoachcount";
	public static final String REQUEST_COACH_LIST=BASE_URL+"mobile/coach/loadbycity";
	public static final String COACH_DETAIL=BASE_URL+"mobile/coach/coachdetail";
	public static final String REQUEST_ORDER_SUBMIT=BASE_URL+"mobile/student/neworder";
	public static final String LOGIN_URL=BASE_URL+"mobile/common/login";
	public static final String ORDER=BASE_URL+"mobile/student/listjyorder";
	public static final String CANCEL_ORDER=BASE_URL+"mobile/student/canceljyorder";
	public static final String REQUSET_CODE=BASE_URL+"mobile/common/verifycode";
	public static final String REQUEST_YUEJIAN=BASE_URL+"mobile/common/appoint";
	public static final String IS_YUEJIAN=BASE_URL+"mobile/common/isappoint";
	public static final String CANCEL_YUEJIAN=BASE_URL+"mobile/common/cancelappoint";
	public static final String UPDATE_VERSION=BASE_URL+"mobile/common/index/getStudentVersion";
	public static final String PAY_WX=BASE_URL+"mobile/jy/wx/notify";
	public static final String PAY_AL=BASE_URL+"mobile/jy/alipay/notify";


}
