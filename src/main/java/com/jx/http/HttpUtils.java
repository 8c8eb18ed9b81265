/*
 * Creates the Retrofit client for ApiService: getPost picks the base url for the current
 * environment, reuses one shared OkHttpClient, and returns an ApiService whose calls produce
 * RxJava Observables. When a progress dialog is requested, ProgressCallAdapterFactory wraps each
 * Observable so that subscribing shows the dialog on the main thread and termination or
 * unsubscription dismisses it. Callers subscribe with an RxObserver subclass, implement only
 * onSuccess, and get a logged error and a toast on failure.
 */
package com.jx.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.jx.applocation.AppApplication;
import com.jx.applocation.AppEnvEnum;
import com.jx.applocation.AppEnvHelper;
import com.jx.bean.AnsewrContextListBean;
import com.jx.bean.AnsewrListBean;
import com.jx.bean.Bannerbean;
import com.jx.bean.CoachInfo;
import com.jx.bean.CommentOuterBean;
import com.jx.bean.Course;
import com.jx.bean.Learn;
import com.jx.bean.LoginResultBean;
import com.jx.bean.MyServiceData;
import com.jx.bean.NormalItemBean;
import com.jx.bean.OpenCity;
import com.jx.bean.RecommendedResultBean;
import com.jx.bean.ResultBean;
import com.jx.bean.SaleListBean;
import com.jx.bean.ShareBean;
import com.jx.bean.SubjectTrainData;
import com.jx.bean.TaskBean;
import com.jx.bean.VideoBean;
import com.jx.bean.train.BookingRecordOuterBean;
import com.jx.bean.train.CoachBookingBean;
import com.jx.utils.LogUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.Observer;
import rx.functions.Action0;

/**
 * 网络请求：Retrofit + RxJava，接口见 {@link ApiService}
 * 用法：new HttpUtils().getPost(提示语, 是否显示进度框, context).xxx(map)
 */
public class HttpUtils {

	/** 接口地址（以"/"结尾） */
	public static String BASE_URL_TEST = "https://appservice.example:8080/app/";
	/**
	 * Retrofit rejects a base url that does not end in "/", and the endpoint paths such as
	 * "mobile/common/find" are relative and appended to it.
	 */
	public static String BASE_URL_ONLINE = "https://appservice.example:8080/app/";
	/** H5 地址（以"/"结尾） */
	public static String WAP_H5_TEST = "https://m.example/";
	public static String WAP_H5_ONLINE = "https://m.example/";

	/**
	 * Shared by every Retrofit built in getPost: connects time out after 15 seconds, reads and
	 * writes after 20.
	 */
	private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS)
			.readTimeout(20, TimeUnit.SECONDS)
			.writeTimeout(20, TimeUnit.SECONDS)
			.build();

	/**
	 * 当前环境的接口地址
	 */
	public static String dynamicBaseUrl() {
		// Chosen on each call, so an environment switch applies to the next getPost.
		return AppEnvHelper.currentEnv() == AppEnvEnum.DEBUG ? BASE_URL_TEST : BASE_URL_ONLINE;
	}

	/**
	 * 当前环境的 H5 地址
	 */
	public static String dynamicBaseUrlForH5() {
		return AppEnvHelper.currentEnv() == AppEnvEnum.DEBUG ? WAP_H5_TEST : WAP_H5_ONLINE;
	}

	/**
	 * @param progressMsg        进度框提示语
	 * @param showProgressDialog 请求期间是否显示进度框
	 * @param context            显示进度框的 Activity
	 * @return 接口
	 */
	public ApiService getPost(String progressMsg, boolean showProgressDialog, Context context) {
		// Each getPost builds a new Retrofit and service proxy; only CLIENT is shared between
		// them.
		CallAdapter.Factory adapterFactory = RxJavaCallAdapterFactory.create();
		// The dialog wrapper needs both the flag and a context; with a null context the request
		// runs without a dialog and without failing.
		if (showProgressDialog && context != null) {
			adapterFactory = new ProgressCallAdapterFactory(adapterFactory, progressMsg, context);
		}
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(dynamicBaseUrl())
				.client(CLIENT)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(adapterFactory)
				.build();
		// Every ApiService method returns an Observable, which the wrapper's cast to Observable
		// relies on.
		return retrofit.create(ApiService.class);
	}

	/**
	 * 请求开始时在主线程显示进度框，结束时关闭
	 */
	private static class ProgressCallAdapterFactory extends CallAdapter.Factory {
		/**
		 * Retrofit asks this factory for each ApiService method it adapts, so one factory
		 * instance, and its one dialog, serve all calls made through the service returned by that
		 * getPost.
		 */
		private final CallAdapter.Factory delegate;
		private final String msg;
		private final Context context;
		private final Handler handler = new Handler(Looper.getMainLooper());
		/**
		 * Created lazily on first show and reused afterwards; it is touched only from runnables
		 * posted to handler, or from doOnUnsubscribe on the main thread.
		 */
		private ProgressDialog dialog;

		ProgressCallAdapterFactory(CallAdapter.Factory delegate, String msg, Context context) {
			this.delegate = delegate;
			this.msg = msg;
			this.context = context;
		}

		@SuppressWarnings("unchecked")
		@Override
		public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
			// The Rx factory builds the real adapter; this wrapper only adds the dialog hooks.
			final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
			// A return type the Rx factory does not handle yields null, so Retrofit can try other
			// factories.
			if (adapter == null) {
				return null;
			}
			return new CallAdapter<Object, Object>() {
				@Override
				public Type responseType() {
					return adapter.responseType();
				}

				@Override
				public Object adapt(Call<Object> call) {
					// Callers apply subscribeOn(Schedulers.io()) after adapt, so these hooks can
					// run on an io thread; each dialog call is therefore posted to the main-looper
					// handler.
					return ((Observable<?>) adapter.adapt(call))
							.doOnSubscribe(new Action0() {
								@Override
								public void call() {
									// Runs once per subscription, so the dialog shows when the
									// request starts, not when adapt is called.
									handler.post(new Runnable() {
										@Override
										public void run() {
											showDialog();
										}
									});
								}
							})
							.doOnTerminate(new Action0() {
								@Override
								public void call() {
									// doOnTerminate covers onCompleted and onError alike, so the
									// dialog closes on success and on failure.
									handler.post(new Runnable() {
										@Override
										public void run() {
											dismissDialog();
										}
									});
								}
							})
							.doOnUnsubscribe(new Action0() {
								@Override
								public void call() {
									// 在主线程取消（如 onDestroy）时立即关闭，窗口销毁前完成
									if (Looper.myLooper() == Looper.getMainLooper()) {
										dismissDialog();
									}
									// Posted as well, since unsubscribing can happen on any
									// thread; a dismiss that runs twice is harmless because
									// dismissDialog checks isShowing.
									handler.post(new Runnable() {
										@Override
										public void run() {
											dismissDialog();
										}
									});
								}
							});
				}
			};
		}

		private void showDialog() {
			// The dialog is built on first use with the context from getPost and cannot be closed
			// by touching outside it.
			if (dialog == null) {
				dialog = new ProgressDialog(context);
				dialog.setMessage(msg);
				dialog.setCanceledOnTouchOutside(false);
			}
			dialog.show();
		}

		private void dismissDialog() {
			// Skipped when the dialog was never created or is already closed, so repeated dismiss
			// calls from the hooks do nothing.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * 请求回调：onNext 交给 onSuccess
	 */
	public static abstract class RxObserver<T> implements Observer<T> {

		/**
		 * Receives each emitted value; for these single-response calls that is the one parsed
		 * ResultBean, before resultCode has been checked.
		 */
		public abstract void onSuccess(T t);

		@Override
		public void onNext(T t) {
			// Every value is passed straight to onSuccess, with no filtering by resultCode.
			onSuccess(t);
		}

		@Override
		public void onError(Throwable e) {
			// onSuccess is not called on error; the throwable is logged, and the caller gets no
			// callback of its own.
			LogUtil.LogE(HttpUtils.class, "onError: " + e);
			Context context = AppApplication.getContext();
			if (context != null) {
				// Uses the application context so the toast does not depend on a live Activity;
				// when no context is available, the error is only logged.
				Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onCompleted() {
		}
	}

	/**
	 * 接口：全部为 POST 表单，返回 {"resultCode":int,"resultInfo":String,"data":...}
	 */
	public interface ApiService {

		/** 广告图 city, client */
		@FormUrlEncoded
		@POST("mobile/common/ad/cityads")
		Observable<ResultBean<List<Bannerbean>>> bannner(@FieldMap Map<String, Object> map);

		/** 城市是否开通 */
		@FormUrlEncoded
		@POST("mobile/common/index/isopencity")
		Observable<ResultBean<JsonObject>> isCityOpen(@Field("city") String city);

		/** 课程列表 */
		@FormUrlEncoded
		@POST("mobile/course/courselist")
		Observable<ResultBean<List<Course>>> requestCourse(@Field("city") String city);

		/** 福利 city, user_id */
		@FormUrlEncoded
		@POST("mobile/student/welfare")
		Observable<ResultBean<List<Bannerbean>>> welfare(@FieldMap Map<String, Object> map);

		/** is_already_registered, phone */
		@FormUrlEncoded
		@POST("mobile/student/updateUserRegistered")
		Observable<ResultBean> updateUserRegistered(@FieldMap Map<String, Object> map);

		/** 登录 phone, usertype, phone_type, verify_code | token */
		@FormUrlEncoded
		@POST("mobile/common/login")
		Observable<ResultBean<LoginResultBean>> login(@FieldMap Map<String, Object> map);

		/** 验证码 phone, client, module */
		@FormUrlEncoded
		@POST("mobile/common/verifycode")
		Observable<ResultBean> getVerificationCode(@FieldMap Map<String, Object> map);

		/** 语音验证码 phone, client */
		@FormUrlEncoded
		@POST("mobile/common/voiceVerifycode")
		Observable<ResultBean> getVoiceVerificationCode(@FieldMap Map<String, Object> map);

		/** 意见反馈 content, user_type, device, user_id, phone */
		@FormUrlEncoded
		@POST("mobile/common/feedback")
		Observable<ResultBean> feedback(@FieldMap Map<String, Object> map);

		/** 分享 App */
		@POST("mobile/common/appshareinfo")
		Observable<ResultBean<ShareBean>> getShareAppInfo();

		/** 修改资料 object, token, code(1 地址 2 姓名), userid */
		@FormUrlEncoded
		@POST("mobile/student/updatestuinfo")
		Observable<ResultBean> updateUserInfo(@FieldMap Map<String, Object> map);

		/** 我的服务 */
		@FormUrlEncoded
		@POST("mobile/student/requestMyService")
		Observable<ResultBean<List<MyServiceData>>> requestMyService(@Field("city") String city);

		/** 学车流程 city, learn_drive_stage */
		@FormUrlEncoded
		@POST("mobile/student/learnList")
		Observable<ResultBean<List<Learn>>> learnList(@FieldMap Map<String, Object> map);

		/** 资讯 page, size, type */
		@FormUrlEncoded
		@POST("mobile/student/news")
		Observable<ResultBean<List<NormalItemBean>>> news(@FieldMap Map<String, Object> map);

		/** 问答列表 page, size */
		@FormUrlEncoded
		@POST("mobile/student/answerList2")
		Observable<ResultBean<AnsewrListBean>> answerList2(@FieldMap Map<String, Object> map);

		/** 阶段任务 user_id, type */
		@FormUrlEncoded
		@POST("mobile/student/getTaskListMyself")
		Observable<ResultBean<List<TaskBean>>> getTaskListMyself(@FieldMap Map<String, Object> map);

		/** 科目一已通过 user_id */
		@FormUrlEncoded
		@POST("mobile/student/passKemu1")
		Observable<ResultBean> passKemu1(@FieldMap Map<String, Object> map);

		/** 任务状态 user_id, task_id, student_task_id, status */
		@FormUrlEncoded
		@POST("mobile/student/task_update_status")
		Observable<ResultBean> task_update_status(@FieldMap Map<String, Object> map);

		/** 练车统计 user_id, kemu */
		@FormUrlEncoded
		@POST("mobile/student/kemu_lianccl")
		Observable<ResultBean<SubjectTrainData>> kemu_lianccl(@FieldMap Map<String, Object> map);

		/** 最近预约 user_id, kemu */
		@FormUrlEncoded
		@POST("mobile/student/myAppointmentNew")
		Observable<ResultBean<BookingRecordOuterBean>> myAppointmentNew(@FieldMap Map<String, Object> map);

		/** 预约记录 page, size, user_id */
		@FormUrlEncoded
		@POST("mobile/student/myAppointment")
		Observable<ResultBean<BookingRecordOuterBean>> myAppointment(@FieldMap Map<String, String> map);

		/** 取消预约 id, is_cancel24, yyyymmdd */
		@FormUrlEncoded
		@POST("mobile/student/cancelAppointment")
		Observable<ResultBean> cancelAppointment(@FieldMap Map<String, Object> map);

		/** 视频 city, kemu */
		@FormUrlEncoded
		@POST("mobile/student/video")
		Observable<ResultBean<List<VideoBean>>> video(@FieldMap Map<String, Object> map);

		/** 教练排班 coach_id, subject, user_id */
		@FormUrlEncoded
		@POST("mobile/student/myCoachTrainBooking")
		Observable<ResultBean<CoachBookingBean>> myCoachTrainBooking(@FieldMap Map<String, Object> map);

		/** 当天是否已预约 user_id, yyyymmdd */
		@FormUrlEncoded
		@POST("mobile/student/isSubscribe")
		Observable<ResultBean> isSubscribe(@FieldMap Map<String, Object> map);

		/** 模拟考试通过 user_id */
		@FormUrlEncoded
		@POST("mobile/student/modeSuccess")
		Observable<ResultBean> modeSuccess(@FieldMap Map<String, Object> map);

		/** 预约练车 user_id, coach_id, arrange_id, date, time, subject, time_hhmm */
		@FormUrlEncoded
		@POST("mobile/student/myApplyArrange")
		Observable<ResultBean> myApplyArrange(@FieldMap Map<String, Object> map);

		/** 查找教练 coach_phone */
		@FormUrlEncoded
		@POST("mobile/student/findCoach")
		Observable<ResultBean<CoachInfo>> findCoach(@FieldMap Map<String, Object> map);

		/** 邀请教练 user_phone, coach_phone */
		@FormUrlEncoded
		@POST("mobile/student/invitationCoach")
		Observable<ResultBean> invitationCoach(@FieldMap Map<String, Object> map);

		/** 我的教练 */
		@FormUrlEncoded
		@POST("mobile/student/newmycoach")
		Observable<ResultBean<CoachInfo>> requestCoachInfo(@Field("user_id") String id);

		/** 教练评价列表 tag, page, size, coach_id */
		@FormUrlEncoded
		@POST("mobile/student/coach_evaluate")
		Observable<ResultBean<CommentOuterBean>> coachComment(@FieldMap Map<String, Object> map);

		/** 评价教练 user_train_info_id, score, comment, is_anonymous, is_shuttle, user_id */
		@FormUrlEncoded
		@POST("mobile/student/order_evaluate")
		Observable<ResultBean> addCoachComment(@FieldMap Map<String, Object> map);

		/** 投诉教练 comment, coach_id, user_id */
		@FormUrlEncoded
		@POST("mobile/student/addCoachComplain")
		Observable<ResultBean> addCoachComplain(@FieldMap Map<String, Object> map);

		/** 开通城市 */
		@POST("mobile/common/index/opencitys")
		Observable<ResultBean<List<OpenCity>>> openCityList();

		/** 问题详情 page, size, question_id, user_id */
		@FormUrlEncoded
		@POST("mobile/student/answerDetail")
		Observable<ResultBean<AnsewrContextListBean>> answerDetail(@FieldMap Map<String, Object> map);

		/** 回答 answer_context, question_id, user_id */
		@FormUrlEncoded
		@POST("mobile/student/answerKey")
		Observable<ResultBean> answerKey(@FieldMap Map<String, Object> map);

		/** 举报问题 question_id, user_id */
		@FormUrlEncoded
		@POST("mobile/student/feedbackQuestion")
		Observable<ResultBean> feedbackQuestion(@FieldMap Map<String, Object> map);

		/** 点赞 question_answer_id, user_id, is_approve */
		@FormUrlEncoded
		@POST("mobile/student/answerGood")
		Observable<ResultBean> answerGood(@FieldMap Map<String, String> map);

		/** 领取福利 user_id, welfare_id */
		@FormUrlEncoded
		@POST("mobile/student/requestwealfare")
		Observable<ResultBean> requestwealfare(@FieldMap Map<String, Object> map);

		/** 推荐人数 user_phone */
		@FormUrlEncoded
		@POST("mobile/student/saleAddNum")
		Observable<ResultBean<RecommendedResultBean>> saleAddNum(@FieldMap Map<String, Object> map);

		/** 推荐分享 user_phone */
		@FormUrlEncoded
		@POST("mobile/promo/shareinfo")
		Observable<ResultBean<ShareBean>> shareinfo(@FieldMap Map<String, Object> map);

		/** 招生 banner city */
		@FormUrlEncoded
		@POST("mobile/student/ziz_banner")
		Observable<ResultBean<List<Bannerbean>>> ziz_banner(@FieldMap Map<String, Object> map);

		/** 推荐学员 user_phone, student_name, student_phone, student_remark */
		@FormUrlEncoded
		@POST("mobile/student/saleAddStu")
		Observable<ResultBean> saleAddStu(@FieldMap Map<String, Object> map);

		/** 推荐明细 user_phone, page, size */
		@FormUrlEncoded
		@POST("mobile/student/saleStuDetail")
		Observable<ResultBean<SaleListBean>> saleStuDetail(@FieldMap Map<String, Object> map);

		/** 版本信息 */
		@POST("mobile/common/index/getStudentVersion")
		Observable<ResultBean<com.jx.bean.UpdateInfo>> getStudentVersion();

		/** 发现 city */
		@FormUrlEncoded
		@POST("mobile/common/find")
		Observable<ResultBean<List<com.jx.bean.FindItembean>>> find(@FieldMap Map<String, Object> map);
	}
}
