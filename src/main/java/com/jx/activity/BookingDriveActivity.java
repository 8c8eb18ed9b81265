/*
 * Shows a practice-lesson booking that arrives as JSON in the intent, and sends it to the server
 * when the booking button is tapped. onCreate parses the extra into bookingDriveParams and fills
 * the date, time and subject views. booking() later encodes fields of that same object into the
 * request, so it depends on onCreate having parsed the extra. On result code 0 the shared observer
 * raises the subject-two or subject-three refresh flag in Constans, returns RESULT_OK and closes
 * the screen. onDestroy cancels a request that is still pending.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jx.bean.ResultBean;
import com.jx.bean.train.BookingDriveParams;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

import java.util.HashMap;
import java.util.Map;

/**
 * 预定练车信息
 */
public class BookingDriveActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.tv_booking)
    TextView tvBooking;
    /**
     * Holds the latest request so that onDestroy can cancel it; each tap on the booking button
     * overwrites it.
     */
    private Subscription subscription;
    /**
     * Set only from the intent_data JSON in onCreate; both booking() and the observer read its
     * fields.
     */
    BookingDriveParams bookingDriveParams = null;
    private String originValue;

    /**
     * 提交预定信息
     */
    private void booking() {
        // Every value passes through CommonUtil.encode. The date, time and subject keys take
        // mDate, mTime and mSubject, and the other keys take the fields of the same name.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", CommonUtil.encode(bookingDriveParams.user_id));
        map.put("coach_id", CommonUtil.encode(bookingDriveParams.coach_id));
        map.put("arrange_id", CommonUtil.encode(bookingDriveParams.arrange_id));
        map.put("date", CommonUtil.encode(bookingDriveParams.mDate));
        map.put("time", CommonUtil.encode(bookingDriveParams.mTime));
        map.put("subject", CommonUtil.encode(bookingDriveParams.mSubject));
        map.put("time_hhmm", CommonUtil.encode(bookingDriveParams.time_hhmm));
        // The request runs on the io scheduler and the result is delivered on the main thread. The
        // observer needs the main thread because it shows toasts and finishes the activity.
        subscription = new HttpUtils().getPost(getString(R.string.url_jx), true, this).myApplyArrange(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    Observer<ResultBean> observer = new HttpUtils.RxObserver<ResultBean>() {
        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            showToast(R.string.error_net);
        }

        @Override
        public void onSuccess(ResultBean resultBean) {
            if (resultBean != null) {
                if (resultBean.resultCode == 0) {
                    // Only the exact subject 科目二 raises the subject-two flag; any other subject
                    // raises the subject-three flag.
                    if(bookingDriveParams.mSubject.equals("科目二")){
                        Constans.SUBJECT_TWO_REFRESH = true;
                    }else{
                        Constans.SUBJECT_THREE_REFRESH = true;
                    }
                    // The empty intent only carries RESULT_OK back to the caller; it holds no
                    // extras.
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    showToast(resultBean.resultInfo);
                }
            }
        }
    };

    private void setData() {
        // Converts the stored yyyy-MM-dd date into the MM月dd日 display form. Time and subject are
        // shown as they were received.
        tvDate.setText(CommonUtil.getDateFormat(bookingDriveParams.mDate, "yyyy-MM-dd", "MM月dd日"));
        tvTime.setText(bookingDriveParams.mTime);
        tvClass.setText(bookingDriveParams.mSubject);
    }
    @Override
    public void initView() {
        mTvTitle.setText(R.string.booking_drive_info);
        // Fills the same four fields with findViewById, separately from the ButterKnife binding
        // done in onCreate.
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvClass = (TextView) findViewById(R.id.tv_class);
        tvBooking = (TextView) findViewById(R.id.tv_booking);
        tvBooking.setOnClickListener(this);
        mLayoutBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Handles the two listeners registered in initView: the back layout closes the screen and
        // the booking button submits.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_booking:
                booking();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_drive);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // originValue is read only when the extra exists; otherwise it stays null, nothing
                // is parsed, and setData is skipped, so the views stay empty.
                if (extras.get("intent_data") != null) {
                    originValue = intent.getStringExtra("intent_data");
                }
                if (originValue != null) {
                    // The parse must come before setData, which reads mDate, mTime and mSubject
                    // from the result.
                    bookingDriveParams = gson.fromJson(originValue,BookingDriveParams.class);
                    setData();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribing keeps a late response from reaching the observer after the activity is
        // destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

}
