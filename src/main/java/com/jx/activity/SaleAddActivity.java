/*
 * Lets a salesperson register a new student. The button handler reads the name, phone and remark
 * fields and checks the first two. It then posts them, with the signed-in user's phone, through
 * HttpUtils on an IO thread. The shared observer gets the reply on the main thread: it closes the
 * screen when resultCode is 0 and otherwise shows the server's resultInfo. The views are looked up
 * in initView by ids from the layout set in onCreate.
 */
package com.jx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 营销员添加学员
 */

public class SaleAddActivity extends BaseActivity{

    private TextView mTvBtn;

    EditText mEtName;
    EditText mEtPhone;
    EditText mEtDetail;

    @Override
    public void initView() {
        mTvTitle.setText("添加学员");
        mEtName = (EditText) findViewById(R.id.et_1);
        mEtPhone = (EditText) findViewById(R.id.et_2);
        mEtDetail = (EditText) findViewById(R.id.et_3);

        mTvBtn = (TextView) findViewById(R.id.tv_button);
        mTvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String studentName = mEtName.getText().toString();
                String studentPhone = mEtPhone.getText().toString();

                // An empty name stops here before any request is made; the remark is never
                // checked, so it may be sent empty.
                if(TextUtils.isEmpty(studentName)){
                    CommonUtil.showToast(SaleAddActivity.this,"请输入学员姓名");
                    return ;
                }

                // The phone must pass CommonUtil.isMobileNO; any failure shows a toast and no
                // request is sent.
                if(!CommonUtil.isMobileNO(studentPhone)){
                    CommonUtil.showToast(SaleAddActivity.this,"请输入正确的手机号码");
                    return ;
                }

                // Every value, including the logged-in user's phone from mUserInfo, goes through
                // CommonUtil.encode before it enters the request map.
                Map<String, Object> params = new HashMap<>();
                params.put("user_phone", CommonUtil.encode(mUserInfo.phone));//手机
                params.put("student_name", CommonUtil.encode(studentName));
                params.put("student_phone", CommonUtil.encode(studentPhone));
                params.put("student_remark", CommonUtil.encode(mEtDetail.getText().toString()));

                // The call runs on Schedulers.io() and its result is delivered on the main thread,
                // which the observer needs because it shows toasts and calls finish().
                subscription = new HttpUtils().getPost(getString(R.string.commit), true, SaleAddActivity.this)
                        .saleAddStu(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);

            }
        });

        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    Observer<ResultBean> observer = new HttpUtils.RxObserver<ResultBean>() {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onSuccess(ResultBean resultBean) {
            // A null body is ignored; resultCode 0 means success, and any other code shows
            // resultInfo and leaves the form open so the user can correct it.
            if (resultBean != null) {
                if(resultBean.resultCode == 0) {
                    CommonUtil.showToast(SaleAddActivity.this,"提交成功");
                    finish();
                }else{
                    CommonUtil.showToast(SaleAddActivity.this,resultBean.resultInfo);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_add_student_layout);
    }
}
