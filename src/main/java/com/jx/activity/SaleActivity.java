/*
 * Shows the user's sales figures, a banner, and ways to share a link by WeChat, QQ or a QR code.
 * initView starts two requests: getBanner fills the banner text and image, and shareinfo loads
 * shareBean and reveals the share bar. onResume calls saleAddNum, which fills the count and
 * commission fields and keeps a JSON copy in mData for the detail screen. onClick opens the three
 * share actions only once shareBean is loaded, and the detail screen only once mData is non-empty.
 */
package com.jx.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jx.bean.Bannerbean;
import com.jx.bean.RecommendedResultBean;
import com.jx.bean.ResultBean;
import com.jx.bean.ShareBean;
import com.jx.http.HttpUtils;
import com.jx.http.HttpUtils.RxObserver;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.QRCodeUtil;
import com.jx.utils.SelectPicturePopupWindowUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自主招生
 *
 */
public class SaleActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_content;
    TextView mTvSaleNum;
    TextView mTvNoBalance;
    TextView mTvBalance;
    private RelativeLayout mRelCheck;
    private TextView mTvWX;
    private TextView mTvQQ;
    private TextView mTvZxing;
    private TextView mTvAdd;
    ImageView imv_sale;
    LinearLayout layShare;

    /**
     * JSON of the last stats response; while it is empty, tapping mRel_check does nothing.
     */
    String mData = "";
    RecommendedResultBean recommendedResultBean = null;
    /**
     * Null until shareinfo returns code 0 with data; every share action checks it first.
     */
    ShareBean shareBean = null;
    private String city = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale);
        // setOnClick reads view fields assigned in initView, so those must be set before this
        // call.
        setOnClick(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        saleAddNum();
    }

    @Override
    public void initView() {
        // Initialises the share SDK before any share is attempted; showShare initialises it again
        // with its own context.
        ShareSDK.initSDK(this);
        mTvTitle.setText("自主招生");

        mTvSaleNum = (TextView) findViewById(R.id.mTv_sale_num);
        mTvNoBalance = (TextView) findViewById(R.id.mTv_no_balance);
        mTvBalance = (TextView) findViewById(R.id.mTv_balance);
        mRelCheck = (RelativeLayout) findViewById(R.id.mRel_check);
        mTvWX = (TextView) findViewById(R.id.mTv_wx);
        mTvQQ = (TextView) findViewById(R.id.mTv_qq);
        mTvZxing = (TextView) findViewById(R.id.mTv_zxing);
        mTvAdd = (TextView) findViewById(R.id.mTv_add);

        tv_content = (TextView) findViewById(R.id.tv_content);
        imv_sale = (ImageView) findViewById(R.id.imv_sale);
        layShare = (LinearLayout) findViewById(R.id.lay_share);

        getBanner();
        shareinfo();
    }

    @Override
    public void setOnClick(View.OnClickListener listener) {
        super.setOnClick(listener);
        mTvWX.setOnClickListener(listener);
        mTvQQ.setOnClickListener(listener);
        mTvZxing.setOnClickListener(listener);
        mTvAdd.setOnClickListener(listener);
        mRelCheck.setOnClickListener(listener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTv_wx:
                if (shareBean!=null){
                    // Passing false for silent makes showShare call setSilent(true), because it
                    // inverts the flag.
                    showShare(this, Wechat.NAME, false);
                }
                break;
            case R.id.mTv_qq:
                if (shareBean!=null){
                    showShare(this, QQ.NAME, false);
                }
                break;
            case R.id.mTv_zxing:
                if (shareBean!=null){
                    // Builds a new popup on each tap, replacing mCameraPop, and then anchors it at
                    // the bottom through the title view.
                    showUploadPopupWindow2();
                    mCameraPop.showAtLocation(mTvTitle, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.mTv_add:
                CommonUtil.openActicity(this, SaleAddActivity.class, null);
                break;
            case R.id.left:
                finish();
                break;
            case R.id.mRel_check:
                // Hands the serialized stats to SaleDetailActivity under "key".
                if (!TextUtils.isEmpty(mData)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key", mData);
                    CommonUtil.openActicity(this, SaleDetailActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    //获取banner
    private void getBanner() {
        // Sends Constans.CITY_NAME encoded; the request shows no dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("city", CommonUtil.encode(Constans.CITY_NAME));

        subscription = new HttpUtils().getPost("", false, this)
                .ziz_banner(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerObserver);
    }

    /**
     * Errors get only the base handling. On success only the first banner is used, and an empty or
     * null list leaves the views as they are.
     */
    Observer<ResultBean<List<Bannerbean>>> bannerObserver = new RxObserver<ResultBean<List<Bannerbean>>>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onSuccess(ResultBean<List<Bannerbean>> resultBean) {
            if (resultBean!=null){
                if (resultBean.resultCode == 0) {
                    List<Bannerbean> bean=resultBean.data;
                    if(bean!=null&&bean.size()!=0){
                        Bannerbean banner=bean.get(0);
                        tv_content.setText(banner.content_h5);
                        ImageLoader.getInstance().displayImage(banner.picUrl, imv_sale, CommonUtil
                                .options(R.drawable.banner_default, 0));
                    }
                }
            }
        }
    };

    private void saleAddNum() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_phone", CommonUtil.encode(mUserInfo.phone));

        // No dialog is shown; the result goes to saleAddNumObserver.
        subscription = new HttpUtils().getPost("", false, this).saleAddNum(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(saleAddNumObserver);
    }

    private void shareinfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_phone", CommonUtil.encode(mUserInfo.phone));

        // The response decides whether the share bar becomes visible.
        subscription = new HttpUtils().getPost("", false, this)
                .shareinfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(shareinfoObserver);
    }

    /**
     * Code 0 with null data leaves the fields and mData untouched; a non-zero code shows the
     * server message.
     */
    Observer<ResultBean<RecommendedResultBean>> saleAddNumObserver = new RxObserver<ResultBean<RecommendedResultBean>>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onSuccess(ResultBean<RecommendedResultBean> resultBean) {
            if (resultBean != null) {
                if (resultBean.resultCode == 0) {
                    if (resultBean.data != null) {
                        recommendedResultBean = resultBean.data;
                        // Keeps a JSON copy so mRel_check can pass the whole result to the detail
                        // screen.
                        mData = gson.toJson(recommendedResultBean);
                        // Concatenating with an empty string hands setText a CharSequence built
                        // from each value.
                        mTvSaleNum.setText("" + recommendedResultBean.succ_num);
                        mTvNoBalance.setText("" + recommendedResultBean.commision);
                        mTvBalance.setText("" + recommendedResultBean.y_commision);
                    }
                } else {
                    CommonUtil.showToast(SaleActivity.this, resultBean.resultInfo);
                }
            }
        }
    };

    /**
     * The share bar stays hidden unless code 0 comes with non-null data.
     */
    Observer<ResultBean<ShareBean>> shareinfoObserver = new RxObserver<ResultBean<ShareBean>>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onSuccess(ResultBean<ShareBean> resultBean) {
            if (resultBean!=null){
                if (resultBean.resultCode == 0) {
                    shareBean = resultBean.data;
                    if (shareBean!=null){
                        layShare.setVisibility(View.VISIBLE);
                    }
                } else {
                    CommonUtil.showToast(SaleActivity.this, resultBean.resultInfo);
                }
            }
        }
    };


    /**
     * Holds the QR popup most recently built by showUploadPopupWindow2; its close button dismisses
     * this field.
     */
    PopupWindow mCameraPop = null;

    /**
     * Fills the share dialog from shareBean, using share_add as the title link, the URL and the
     * site URL, and img_link as the image. Any exception thrown while building or showing it is
     * caught and dropped.
     */
    public void showShare(Context context, String platform, boolean silent) {
        ShareSDK.initSDK(context);
        try {
            OnekeyShare oks = new OnekeyShare();
            oks.setSilent(!silent);
            if (platform != null) {
                oks.setPlatform(platform);
            }
            //经典样式
            oks.setTheme(OnekeyShareTheme.CLASSIC);
            // 令编辑页面显示为Dialog模式
            oks.setDialogMode();
            //在自动授权时禁用SSO方式
            oks.disableSSOWhenAuthorize();

            // title标题
            oks.setTitle(shareBean.title);
            // titleUrl跳转链接
            oks.setTitleUrl(shareBean.share_add);
            //text是分享文本
            oks.setText(shareBean.describe);
            // url分享链接
            oks.setUrl(shareBean.share_add);
            // comment是我对这条分享的评论
            oks.setComment("分享");
            // siteUrl是分享此内容的网站地址
            oks.setSiteUrl(shareBean.share_add);
            oks.setImageUrl(shareBean.img_link);
            //自定义Logo
            oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_logo), "1217", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            // 启动分享GUI
            oks.show(context);
        } catch (Exception e) {
        }


    }

    /**
     * Inflates the QR layout into a full-width, focusable popup and passes it through
     * SelectPicturePopupWindowUtils.initPop. consume_buy dismisses it. The caller shows it through
     * mCameraPop and ignores the return value.
     */
    private PopupWindow showUploadPopupWindow2(){
        View view = LayoutInflater.from(this).inflate(R.layout.popup_sale_qrcode, null);
        mCameraPop = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
            .LayoutParams.WRAP_CONTENT,true);
        mCameraPop = SelectPicturePopupWindowUtils.initPop(this,mCameraPop);

        TextView consumeBuy = (TextView) view.findViewById(R.id.consume_buy);
        ImageView imv_zxing = (ImageView) view.findViewById(R.id.imv_zxing);

        consumeBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraPop.dismiss();
            }
        });
        // A 140 dp side is converted to pixels and used for both QR dimensions, so the image is
        // square.
        int size = CommonUtil.dip2px(this,140);
        imv_zxing.setImageBitmap(QRCodeUtil.createSimpleQRImage(shareBean.share_add, size, size));


       return mCameraPop;
    }
}
