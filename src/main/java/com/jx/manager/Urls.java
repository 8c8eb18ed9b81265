/*
 * Holds the endpoint addresses the app requests, as string constants. Most are built by appending
 * a path to BASE_URL, two to WAP_H5, and the rest are written out in full. Changing the scheme,
 * host or port in BASE_URL therefore moves every derived endpoint together, while the full
 * literals stay as they are.
 */
package com.jx.manager;

public class Urls {

	/**
	 * Ends with a slash and every appended path starts without one, so each join yields exactly
	 * one separator. Because these are static final Strings made from constant expressions, they
	 * are compile-time constants that get inlined into code that uses them, so classes using them
	 * must be recompiled after an edit here.
	 */
	public static final String BASE_URL = "https://api.drivingschool.example:8080/app/";

	/**
	 * Also ends with a slash; H5_CLASS_TWO and H5_CLASS_THREE are the only constants derived from
	 * it.
	 */
	public static final String WAP_H5 = "https://m.drivingschool.example/";

	public static final String REQUEST_CITY_LIST = BASE_URL + "mobile/common/index/opencitys";

	public static final String REQUEST_COACH_LIST = BASE_URL + "mobile/coach/loadbycity";

	public static final String REQUEST_COACH_NUM = BASE_URL + "mobile/coach/nearbycoachcount";

	public static final String REQUEST_IMAGES = BASE_URL + "mobile/common/ad/cityads";

	public static final String REQUEST_TUIJAINXIN = BASE_URL + "mobile/coach/recommendpic";

	public static final String REQUEST_NUM = BASE_URL + "mobile/common/index/count";

	public static final String COACH_DETAIL = BASE_URL + "mobile/coach/newcoachdetail";

	public static final String REQUSET_CODE = BASE_URL + "mobile/common/verifycode";

	public static final String ISOPENCITY = BASE_URL + "mobile/common/index/isopencity";

	public static final String IS_TOKEN = BASE_URL + "mobile/sys/tokenchk";

	public static final String LOGIN_URL = BASE_URL + "mobile/common/login";

	public static final String REQUEST_ORDER = BASE_URL + "mobile/student/newsignorder";

	public static final String UP_PHOTO = BASE_URL + "mobile/student/upheadpic";

	public static final String MY_COACH = BASE_URL + "mobile/student/newmycoach";

	public static final String FAV_LIST = BASE_URL + "mobile/student/getcoachlist";

	public static final String ORDER = BASE_URL + "mobile/student/listjyorder";

	public static final String UPDATE_VERSION = BASE_URL + "mobile/common/index/getStudentVersion";

	/**
	 * Written as a full literal rather than built from WAP_H5, so editing WAP_H5 leaves this value
	 * unchanged.
	 */
	public static final String FENQILE_URL = "https://m.drivingschool.example/Ypay/fql_notify_url";

	public static final String ORDERDETAIL = BASE_URL + "mobile/student/order_details";

	public static final String REQUEST_ORDER_SUBMIT = BASE_URL + "mobile/student/neworder";

	public static final String CANCEL_ORDER = BASE_URL + "mobile/student/canceljyorder";

	public static final String REQUESE_ORDERINFO = BASE_URL + "mobile/student/orderrest";

	public static final String PAY_AL = BASE_URL + "mobile/jy/alipay/notify";

	public static final String PAY_WX = BASE_URL + "mobile/jy/wx/notify";

	/**
	 * The modifier order differs from the neighbouring fields, but the meaning is the same: a
	 * static compile-time constant built on BASE_URL.
	 */
	public final static String UPDATE_NAME = BASE_URL + "mobile/student/updatestuinfo";

	public static final String COUPON_LIST = BASE_URL + "mobile/promo/gettradeincard";

	public static final String SAFE_URL = BASE_URL + "mobile/student/ordersupinfo";

	public static final String JD_URL = BASE_URL + "mobile/jy/jindong/notify";
	
	public static final String FEEDBACK = BASE_URL + "mobile/common/feedback";
	
	public static final String SELECT_COUPON = BASE_URL + "mobile/promo/getpromocode";
	
	public static final String IS_YUEJIAN = BASE_URL + "mobile/common/isappoint";
	
	public static final String CANCEL_YUEJIAN = BASE_URL + "mobile/common/cancelappoint";
	
	public static final String LINGQU_COUPON = BASE_URL + "mobile/promo/code_exchange";

	public static final String GEXINGCAR_LIST =  BASE_URL + "mobile/courseUnique/list";
	
	//我要约见
	public static final String REQUEST_YUEJIAN =  BASE_URL + "mobile/common/appoint";
	
	/**
	 * 分享页面
	 */
	public static final String SHOW_SHARE_URL = BASE_URL + "mobile/promo/shareinfo";
	
	/**
	 * 发表评价
	 */
	public static final String RELEASE_COMMENT = BASE_URL + "mobile/student/order_evaluate";
	
	/***
	 * 教练评价的列表
	 */
	public static final String COMMENT_LIST = BASE_URL + "mobile/student/coach_evaluate";
	
	/**
	 * 语音验证
	 */
	public static final String YUYINGYANZHENG = BASE_URL + "mobile/common/voiceVerifycode";
	
	/***
	 * 收藏 删除收藏
	 */
	public static final String FAV_CLEAN = BASE_URL + "mobile/student/cancelexcoachcollect";
	
	/***
	 * 收藏 添加或者取消收藏
	 */
	public static final String FAV_UPDATE = BASE_URL + "mobile/student/coachcollect";
	
	/***
	 * 收藏 请求收藏个数
	 */
	public static final String FAV_NUM = BASE_URL + "mobile/student/collectcoachcount";
	
	/***
	 * 科目2科目3的h5链接
	 */
	public static final String H5_CLASS_TWO = WAP_H5+ "exam/kemu2";
	
	/**
	 * Built the same way as H5_CLASS_TWO, with only the last path segment changed.
	 */
	public static final String H5_CLASS_THREE = WAP_H5+ "exam/kemu3";
	
	/***
	 * 分享信息
	 */
	public static final String SHARE_APP_INFO = BASE_URL + "mobile/common/appshareinfo";
	
	/***
	 *未付款的订单
	 */
	public static final String NO_PAY_URL = BASE_URL + "mobile/student/notpayorder";

	/****
	 *上课时间和地址
	 */
	public static final String ADDRESS_LIST =  BASE_URL + "mobile/student/coach/loadbyyard";

	/***
	 * 课程说明
	 */
	public static final String CLASS_LISt = BASE_URL + "mobile/course/courselist";
	
	
	/**
	 * Shares the mobile/student/coach prefix with ADDRESS_LIST and differs only in the final
	 * segment, loadbycityCoach instead of loadbyyard.
	 */
	public static final String ADDRESS_COCAH_LIST =  BASE_URL + "mobile/student/coach/loadbycityCoach";

	/**
	 * 美洽客服
	 */
	public static final String MEI_QIA_SERVIE1 = "https://eco-api.meiqia.com/dist/standalone.html?eid=MEIQIA_EID";

	/**
	 * Uses the same query string as MEI_QIA_SERVIE1 on a different host. Both are absolute and do
	 * not depend on BASE_URL or WAP_H5, so changing either of them leaves them unaffected.
	 */
	public static final String MEI_QIA_SERVIE2 = "https://static.meiqia.com/dist/standalone.html?eid=MEIQIA_EID";
}
