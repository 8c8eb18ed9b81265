/*
 * Shows the user's profile screen with name, phone, address, head picture and a logout action.
 * initView binds and looks up the views. onCreate builds a UserInfoController and hands it this
 * activity, and the public accessors expose the views to other classes. A new head picture comes
 * from the camera or the album and then goes through cropping; onActivityResult shows the cropped
 * image and passes its path to the controller.
 */
package com.jx.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jx.controller.UserInfoController;
import com.lantenex.xiangce.ClipImageActivity;
import com.jx.utils.BitMapUtil;
import com.jx.utils.CommonUtil;
import com.jx.utils.ContextTools;
import com.jx.utils.Constans;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserinfoActivity extends BaseActivity {
    @Bind(R.id.tv_login_out)
    TextView tvLoginOut;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvAddress;
    private ImageView imvUserHead;
    private TextView tvEditHead;
    private View layAddress;
    UserInfoController mController;


    /**
     * These accessors let code that holds this activity read or replace the views; they return
     * null until initView has run.
     */
    public ImageView getImvUserHead() {
        return imvUserHead;
    }

    public TextView getmTvAddress() {
        return mTvAddress;
    }

    public TextView getmTvName() {
        return mTvName;
    }

    public TextView getmTvPhone() {
        return mTvPhone;
    }

    public void setmTvName(TextView mTvName) {
        this.mTvName = mTvName;
    }

    public void setmTvPhone(TextView mTvPhone) {
        this.mTvPhone = mTvPhone;
    }


    /**
     * One listener is shared by the base handling and by four of this screen's views, so the
     * listener has to tell them apart itself. The views must already be assigned by initView, or
     * these calls throw NullPointerException.
     */
    @Override
    public void setOnClick(View.OnClickListener listener) {
        super.setOnClick(listener);
        imvUserHead.setOnClickListener(listener);
        tvEditHead.setOnClickListener(listener);
        mTvName.setOnClickListener(listener);
        layAddress.setOnClickListener(listener);

    }


    @Override
    public void initView() {
        // ButterKnife.bind fills tvLoginOut and must run before the listener is attached below;
        // without it tvLoginOut is still null.
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.placeInfo);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        imvUserHead = (ImageView) findViewById(R.id.imv_user_head);
        tvEditHead = (TextView) findViewById(R.id.tv_edit_head);
        // With no mUserInfo, the head image is left as the layout defines it; otherwise headPic is
        // loaded with options built around default_head.
        if (mUserInfo != null)
            ImageLoader.getInstance().displayImage(mUserInfo.headPic, imvUserHead, CommonUtil.headImageOptions(R.drawable.default_head));
        layAddress = findViewById(R.id.lay_address);
        tvLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The caller receives RESULT_OK only after the login data has been cleared and the
                // subject status changed, so anything it reloads sees the logged-out state.
                ContextTools.clearLoginData();
                ContextTools.changeSubjectStatus();
                UserinfoActivity.this.setResult(RESULT_OK);
                UserinfoActivity.this.finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes form a chain. The camera and the album both go to cropping. The camera's
        // picture is the URI held in Constans.uri, the album's is the URI returned in the intent.
        // Cropping brings back the cropped file path.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constans.REQUEST_CODE_PHOTO_CAMERA) {
                ClipImageActivity.start(UserinfoActivity.this, Constans.uri, Constans.REQUEST_CODE_PHOTO_CLIP);

            } else if (requestCode == Constans.REQUEST_CODE_PHOTO_ALBUM) {
                // A null intent from the album carries no picked image URI, so no crop is started.
                if (data != null) {
                    ClipImageActivity.start(UserinfoActivity.this, data.getData(), Constans.REQUEST_CODE_PHOTO_CLIP);
                }
            } else if (requestCode == Constans.REQUEST_CODE_PHOTO_CLIP) {
                if (data != null) {
                    String path = data.getStringExtra("image");
                    // An empty or missing "image" extra ends the chain without changing the
                    // picture. Otherwise the file is decoded and shown at once with rounded
                    // corners, and its path is handed to mController.upPhoto.
                    if (!TextUtils.isEmpty(path)) {
                        imvUserHead.setImageBitmap(BitMapUtil.getRoundedCornerBitmap(BitmapFactory.decodeFile(path)));
                        mController.upPhoto(path);
                    }

                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // The controller is created after setContentView and receives this activity; it must exist
        // before any crop result reaches onActivityResult.
        mController = new UserInfoController(this);
    }


}
