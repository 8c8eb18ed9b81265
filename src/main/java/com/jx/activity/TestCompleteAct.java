/*
 * Shows the result of a mock test and routes the follow-up actions. initView reads the intent
 * extras: the subject from "kemu", error records from "json", the score from "dui" and the
 * remaining time from "time". From these it picks the background, the share texts and the
 * used-time display. onClick sends taps to the close, error review, favourites, retry and share
 * actions. setOnClick, called from onCreate, dereferences the view fields, so initView has to have
 * run before it.
 */
package com.jx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSONArray;
import com.jx.bean.ErrorRecord;
import com.jx.applocation.AppManager;
import com.jx.utils.Base64;
import com.jx.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 模拟考试完成界面
 */
public class TestCompleteAct extends BaseActivity implements View.OnClickListener {

    private ImageView mIvClose, mIvUserPic;
    private TextView mTvError, mTvRefresh, mTvUserName, mTvFen, mTvTime,
            mTvFav, mTvShare;
    private RelativeLayout mRelBg;
    /**
     * Holds only the records whose state is 2; an empty list hides the error button, and the list
     * is sent as JSON to ErrorOptionAct.
     */
    private List<ErrorRecord> mList = new ArrayList<ErrorRecord>();
    /**
     * title and detail are the share texts. Every score falls into exactly one of the >=90 and <90
     * branches, so both are set whenever an intent is present.
     */
    String title;
    String class_type;
    String detail;

    /**
     * name fills the title, url serves as both the title link and the content link, msg is the
     * body, and blj is used only as the image address.
     */
    private void showShare(String name, String msg, String url, String blj) {
        OnekeyShare oks = new OnekeyShare();
        // 禁用单点登录
        oks.disableSSOWhenAuthorize();

        // 设置标题
        oks.setTitle(name);
        // 设置标题的网络链接
        oks.setTitleUrl(url);
        // 设置内容
        oks.setText(msg);
        // 设置链接
        oks.setUrl(url);
        // 设置网址
        oks.setSite("QuizApp");
        // 设置网址网络链接
        oks.setSiteUrl("http://quiz.example");
        oks.setImageUrl(blj);
        // 启动分享GUI
        oks.show(this);
    }

    @SuppressLint("CutPasteId")
    @Override
    public void initView() {
        mTvShare = (TextView) findViewById(R.id.mTvShare);
        mTvError = (TextView) findViewById(R.id.mTvError);
        mTvFav = (TextView) findViewById(R.id.mTvFav);
        mTvRefresh = (TextView) findViewById(R.id.mTvRefresh);

        mTvUserName = (TextView) findViewById(R.id.mTvUserName);
        mTvFen = (TextView) findViewById(R.id.mTvFen);
        mTvTime = (TextView) findViewById(R.id.mTvTime);
        mIvClose = (ImageView) findViewById(R.id.mIvClose);
        mIvUserPic = (ImageView) findViewById(R.id.mIvUserPic);
        mIvUserPic.setImageDrawable(getResources().getDrawable(
                R.drawable.default_head));
        mRelBg = (RelativeLayout) findViewById(R.id.mRelBg);
        Intent intent = getIntent();
        if (intent != null) {
            class_type = intent.getStringExtra("kemu");
            List<ErrorRecord> list = JSONArray.parseArray(
                    intent.getStringExtra("json"), ErrorRecord.class);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getState() == 2) {
                    mList.add(list.get(i));
                }
            }
            // This check runs after filtering, so the button hides when no record has state 2,
            // even if the JSON held other records.
            if (mList.size() == 0) {
                mTvError.setVisibility(View.GONE);
            }
            mTvFen.setText(intent.getIntExtra("dui", 0) + "");
            // For a score of 95 the screen gets the gold background and the 车神 texts. A score of
            // 100 gets the same and also hides the error button whatever mList holds, while 80
            // gets silver and the 马路杀手 texts.
            if (intent.getIntExtra("dui", 0) >= 90) {
                mRelBg.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.gold_icon));
                title = "快来祝贺我，我成功以" + intent.getIntExtra("dui", 0)
                        + "分优异成绩，获得了“车神”称号";
                detail = "我在QuizApp中获得了" + intent.getIntExtra("dui", 0)
                        + "分，获得了”车神“称号，快来超越我吧！";
            }

            if (intent.getIntExtra("dui", 0) == 100) {
                mTvError.setVisibility(View.GONE);
            } else if (intent.getIntExtra("dui", 0) < 90) {
                mRelBg.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.silver_icon));
                title = "快来祝贺我，我成功以" + intent.getIntExtra("dui", 0)
                        + "分优异成绩，获得了“马路杀手”称号";
                detail = "我在QuizApp中获得了" + intent.getIntExtra("dui", 0)
                        + "分，我要努力做题，才不是”马路杀手“";
            }
            String time = intent.getStringExtra("time");
            System.out.println(time);
            // When time ran out, the whole limit is shown: 45:00 for kemu1 and 30:00 for any other
            // subject.
            if (time.equals("时间到")) {
                if ("kemu1".equals(class_type)) {
                    mTvTime.setText("用时 " + 45 + ":" + "00");
                }else {
                    mTvTime.setText("用时 " + 30 + ":" + "00");
                }
            } else {
                // The remaining "m:s" is taken apart into seconds and subtracted from the limit.
                // For example, "40:5" is 2405 s left of 2700, so 295 s are used, shown as "4:55".
                String[] left = time.trim().split(":");
                int leftSeconds = Integer.parseInt(left[0]) * 60 + Integer.parseInt(left[1]);
                if ("kemu1".equals(class_type)) {
                    int used = 45 * 60 - leftSeconds;
                    // %02d pads the seconds, so 65 seconds used shows as "1:05".
                    mTvTime.setText("用时 " + used / 60 + ":" + String.format("%02d", used % 60));
                }else {
                    int used = 30 * 60 - leftSeconds;
                    mTvTime.setText("用时 " + used / 60 + ":" + String.format("%02d", used % 60));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.mIvClose:
            finish();
            break;
        case R.id.mTvError:
            Bundle bundle2 = new Bundle();
            // The filtered state-2 records are serialised again, so the error screen gets the same
            // JSON shape that arrived here.
            bundle2.putString("json", JSONArray.toJSONString(mList));
            CommonUtil.openActicity(this, ErrorOptionAct.class, bundle2, true);
            break;
        case R.id.mTvFav:
            Bundle bundle = new Bundle();
            bundle.putString("title", "收藏");
            // Favourites open with the "fav1" sql value; kemu1 goes to PracticeActivity and every
            // other subject goes to ShunXuLianXi4Act.
            bundle.putString("sql", "fav1");
            if ("kemu1".equals(class_type)) {
                CommonUtil.openActicity(this, PracticeActivity.class, bundle);
            } else {
                CommonUtil.openActicity(this, ShunXuLianXi4Act.class, bundle);
            }
            break;
        case R.id.mTvRefresh:
            // The old test screen is closed before the subject's test opens again, so it does not
            // stay on the back stack.
            AppManager.getAppManager().finishActivity(TestAct.class);
            // Any subject other than kemu1, including a missing one, retries through
            // Class4TestAct.
            CommonUtil.openActicity(this, "kemu1".equals(class_type) ? Class1TestAct.class : Class4TestAct.class, null, true);
            break;
        case R.id.mTvShare:
            // The link encodes the score with spaces removed, an underscore, and the time text
            // without 用时. For example, 95 and "用时 4:55" give "95_ 4:55", whose bytes go through
            // Base64.encode into the page name.
            String ur = "http://m.quiz.example/share/result_"
                    + Base64.encode((mTvFen.getText().toString().replace(" ", "") +
                    "_" + mTvTime.getText().toString().replace("用时", "").replace("", "")).getBytes()) + ".html";
            showShare(title, detail, ur,
                    "http://www.quiz.example/Public/image/1.jpg");
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_coplete);
        ShareSDK.initSDK(this);
        setOnClick(this);
        // Both test screens are passed to AppManager.finishActivity as soon as this screen is
        // created, the same call the retry action makes for TestAct.
        AppManager.getAppManager().finishActivity(TestAct.class);
        AppManager.getAppManager().finishActivity(Test4Act.class);
    }

    @Override
    public void setOnClick(View.OnClickListener onClickListener) {
        super.setOnClick(onClickListener);
        mTvShare.setOnClickListener(onClickListener);
        mTvError.setOnClickListener(onClickListener);
        mTvFav.setOnClickListener(onClickListener);
        mTvRefresh.setOnClickListener(onClickListener);
        mIvClose.setOnClickListener(onClickListener);
        // mIvUserPic gets the listener too, but onClick has no case for it, so its taps fall to
        // default and do nothing.
        mIvUserPic.setOnClickListener(onClickListener);
    }
}
