/*
 * Shows one welfare item passed in the launching intent under "key" and lets a signed-in user
 * claim it. initView binds the views, sizes the banner image, and fills in the title, price,
 * remaining count and description. It disables the button when the item is already claimed or none
 * are left. A click opens the login screen when the stored login flag is false. Otherwise, for a
 * user with is_pay equal to 1, it posts the encoded user and welfare ids on an IO thread, and
 * welfareServer handles the reply on the main thread.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jx.bean.Bannerbean;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 类说明:福利领取详情页面
 */
public class WelfareDetailActivity extends BaseActivity {

    @Bind(R.id.welfare_image)
    ImageView welfareImage;
    @Bind(R.id.welfare_price)
    TextView welfarePrice;
    @Bind(R.id.welfare_titme)
    TextView welfareTitme;
    @Bind(R.id.welfare_icon)
    TextView welfareIcon;
    @Bind(R.id.welfare_btn)
    TextView welfareBtn;
    @Bind(R.id.welfare_explain)
    TextView welfareExplain;
    @Bind(R.id.Surplus)
    TextView Surplus;

    WelfareDetailActivity mActivity;

    Bannerbean mDetail;

    @Override
    public void initView() {
        this.mActivity = this;
        mTvTitle.setText("学员福利");
        /** 返回按钮的点击事件 */
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Fields are bound here, so no annotated view may be used above this line.
        ButterKnife.bind(this);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) welfareImage.getLayoutParams();
        int width = CommonUtil.getScreenWidth(mActivity)
                - CommonUtil.dip2px(mActivity, 60);
        // Keeps a 21:10 ratio on the screen width less 60dp; for a 1080 px screen at density 3 the
        // width is 900 and the height 9000/21 = 428 after integer division.
        params.height = width * 10 / 21;
        Intent intent = getIntent();
        if (intent != null) {
            mDetail = (Bannerbean) intent.getSerializableExtra("key");
            welfareTitme.setText(mDetail.title_);
            // An empty description hides the view, and the setText below still runs with the empty
            // value.
            if (TextUtils.isEmpty(mDetail.context)) {
                welfareExplain.setVisibility(View.GONE);
            }
            welfareExplain.setText(mDetail.context);
            Surplus.setText("剩" + mDetail.share_number + "份");
            welfarePrice.setText(mDetail.price_);
            // A non-empty user_id is checked first and means already claimed, so it shows 已领取 even
            // when share_number is zero or below.
            if (!TextUtils.isEmpty(mDetail.user_id)) {
                welfareBtn.setEnabled(false);
                welfareBtn.setText("已领取");
            } else if (mDetail.share_number <= 0) {
                welfareBtn.setEnabled(false);
                welfareBtn.setText("已领完");
            }
            ImageLoader.getInstance().displayImage(
                    mDetail.img_url, welfareImage,
                    CommonUtil.options(R.drawable.banner_default, 0));
            welfareBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The flag is read on every click, so a login finished after the page opened
                    // is seen.
                    boolean login_state = SharedPreferencesUtil.getInstance()
                            .getBoolean("login_state", false);
                    if (!login_state) {
                        //登录
                        CommonUtil.openActicity(WelfareDetailActivity.this,
                                LoginActivity.class, null);
                    } else {
                        // The request is sent only when user info is present and is_pay equals 1;
                        // a missing user info also gets the toast.
                        if (mActivity.mUserInfo != null
                                && mActivity.mUserInfo.is_pay == 1) {
                            Map<String, Object> mMhashMap = new HashMap<String, Object>();
                            mMhashMap.put("user_id", CommonUtil.encode(mUserInfo.id));
                            mMhashMap.put("welfare_id", CommonUtil.encode(mDetail.id_));
                            new HttpUtils().getPost("", true,
                                    WelfareDetailActivity.this)
                                    .requestwealfare(mMhashMap)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(welfareServer);
                        } else {
                            showToast("限1217学员领取");
                        }
                    }
                }
            });

        }

    }

    /**
     * Runs on the main thread because of observeOn; a null reply does nothing, and resultCode 0
     * disables the button just as initView does for an item already claimed. Any other code shows
     * the server's resultInfo.
     */
    Observer<ResultBean> welfareServer = new HttpUtils.RxObserver<ResultBean>() {

        @Override
        public void onSuccess(ResultBean response) {
            if (response != null) {
                if (response.resultCode == 0) {
                    showToast("领取成功");
                    welfareBtn.setEnabled(false);
                    welfareBtn.setText("已领取");
                } else {
                    CommonUtil.showToast(WelfareDetailActivity.this, response.resultInfo);
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets only the layout; the view fields stay unbound until initView calls
        // ButterKnife.bind.
        setContentView(R.layout.activity_welfare_detail);
    }
}
