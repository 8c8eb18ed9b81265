/*
 * Routes taps on the special-practice screen to a practice screen, passing a Bundle with a display
 * "title" and a "sql" selector. The constructor registers this object with the SpecialAct through
 * setOnClick, so taps on the activity's views arrive in onClick. For most entries the target
 * depends on the activity's class type: "kemu1" opens PracticeActivity, and any other value,
 * including null, opens ShunXuLianXi4Act. Some entries also swap the title and selector for the
 * other class type, so the same view can lead to different topics.
 */
package com.jx.controller;

import android.os.Bundle;
import android.view.View;

import com.jx.R;
import com.jx.activity.PracticeActivity;
import com.jx.activity.ShunXuLianXi4Act;
import com.jx.activity.SpecialAct;
import com.jx.utils.CommonUtil;

public class SpecialView implements View.OnClickListener{
    /**
     * The activity whose views this listener serves; onClick uses it to read the class type, to
     * launch screens and to finish on back.
     */
    SpecialAct mAct;
    public SpecialView(SpecialAct mAct){
        this.mAct=mAct;
        // Hands this listener to the activity so that its views' taps reach onClick; building the
        // controller is all that is needed to wire the clicks.
        this.mAct.setOnClick(this);
    }

    @Override
    public void onClick(View v) {
        // Each case creates its own Bundle, so no extras carry over from one tap to the next; the
        // back case and unknown ids never assign it.
        Bundle bundle;
        switch (v.getId()){
            // The back icon closes the activity without launching anything.
            case R.id.ic_back:
                mAct.finish();
                break;
            case R.id.ll_wenzi:
                bundle=new Bundle();
                bundle.putString("title","文字题");
                bundle.putString("sql","text");
                // The literal is written first, so a null class type takes the else branch instead
                // of throwing.
                if ("kemu1".equals(mAct.getClass_type())){
                    CommonUtil.openActicity(mAct, PracticeActivity.class,bundle);
                }else{
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class,bundle);
                }

                break;
            case R.id.ll_tupian:
                bundle=new Bundle();
                bundle.putString("title","图片题");
                bundle.putString("sql","image");
                if ("kemu1".equals(mAct.getClass_type())){
                    CommonUtil.openActicity(mAct, PracticeActivity.class,bundle);
                }else{
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class,bundle);
                }

                break;
            // The topic for this entry depends on the class type: "kemu1" gets title 时间 with
            // selector "time", and any other type gets 标志 with "bz", the same extras that ll_bz
            // sends.
            case R.id.ll_yincang:

                if ("kemu1".equals(mAct.getClass_type())){
                    bundle=new Bundle();
                    bundle.putString("title","时间");
                    bundle.putString("sql","time");
                    CommonUtil.openActicity(mAct, PracticeActivity.class,bundle);
                }else{
                    bundle = new Bundle();
                    bundle.putString("title", "标志");
                    bundle.putString("sql", "bz");
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }

                break;
            // For "kemu1" this opens the fine topic "fakuan"; otherwise it opens road conditions
            // "lk", the same extras that ll_lk sends.
            case R.id.ll_fakuan:
                if ("kemu1".equals(mAct.getClass_type())) {
                    bundle = new Bundle();
                    bundle.putString("title", "罚款");
                    bundle.putString("sql", "fakuan");
                    CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
                }else{
                    bundle = new Bundle();
                    bundle.putString("title", "路况");
                    bundle.putString("sql", "lk");
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }

                break;
            // Like most entries, the title and selector are fixed, and only the target activity
            // changes with the class type.
            case R.id.ll_jiujia:
                bundle = new Bundle();
                bundle.putString("title", "酒驾");
                bundle.putString("sql", "jiujia");
                if ("kemu1".equals(mAct.getClass_type())){
                    CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
                }else{
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }
                break;
            // For "kemu1" this opens the scoring topic "jifen"; otherwise it opens "zz", the same
            // extras that ll_zz sends.
            case R.id.ll_jifen:
                if ("kemu1".equals(mAct.getClass_type())){
                    bundle=new Bundle();
                    bundle.putString("title", "记分");
                    bundle.putString("sql", "jifen");
                    CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
                }else {
                    bundle=new Bundle();
                    bundle.putString("title", "装置");
                    bundle.putString("sql", "zz");
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }
                break;
            case R.id.ll_bx:
                bundle = new Bundle();
                bundle.putString("title", "标线");
                bundle.putString("sql", "bx");
                if ("kemu1".equals(mAct.getClass_type())){
                    CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
                }else{
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }

                break;
            case R.id.ll_bz:
                bundle = new Bundle();
                bundle.putString("title", "标志");
                bundle.putString("sql", "bz");
                if ("kemu1".equals(mAct.getClass_type())){
                    CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
                }else{
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }

                break;
            case R.id.ll_isa:
                bundle = new Bundle();
                bundle.putString("title", "单选题");
                bundle.putString("sql", "isa");
                if ("kemu1".equals(mAct.getClass_type())){
                    CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
                }else{
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }

                break;

            case R.id.ll_lk:
                bundle = new Bundle();
                bundle.putString("title", "路况");
                bundle.putString("sql", "lk");
                if ("kemu1".equals(mAct.getClass_type())){
                    CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
                }else{
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }

                break;
            // For "kemu1" this opens the instrument topic "yb"; otherwise it opens the gesture
            // topic "ss", the same extras that ll_shoushi sends.
            case R.id.ll_ss:
                if ("kemu1".equals(mAct.getClass_type())){
                    bundle=new Bundle();
                    bundle.putString("title", "仪表");
                    bundle.putString("sql", "yb");
                    CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
                }else{
                    bundle = new Bundle();
                    bundle.putString("title", "手势");
                    bundle.putString("sql", "ss");
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }

                break;
            case R.id.ll_dg:
                bundle = new Bundle();
                bundle.putString("title", "灯光");
                bundle.putString("sql", "dg");
                if ("kemu1".equals(mAct.getClass_type())){
                    CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
                }else{
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }

                break;
            case R.id.ll_sudu:
                bundle = new Bundle();
                bundle.putString("title", "速度");
                bundle.putString("sql", "sudu");
                if ("kemu1".equals(mAct.getClass_type())){
                    CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
                }else{
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }

                break;
            case R.id.ll_xinhaodeng:
                bundle=new Bundle();
                bundle.putString("title", "信号灯");
                bundle.putString("sql", "xinhao");
              if ("kemu1".equals(mAct.getClass_type())){
                  CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
              }else{
                  CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
              }

                break;
            // Unlike the short selector keys elsewhere, this entry passes a full SQL query
            // selecting question ids with option_type=2. It also skips the class type check and
            // always opens ShunXuLianXi4Act.
            case R.id.ll_jishu:
                bundle=new Bundle();
                bundle.putString("title", "多选题");
                bundle.putString("sql", "select  id_ from xc_exam_question where option_type=2");
                CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                break;
            // Same pattern as the previous entry, selecting ids with media_type=2, and it always
            // opens ShunXuLianXi4Act whatever the class type.
            case R.id.ll_dt:
                bundle=new Bundle();
                bundle.putString("title", "动图");
                bundle.putString("sql", "select  id_ from xc_exam_question where media_type=2");
                CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                break;
            case R.id.ll_panduan:
                bundle=new Bundle();
                bundle.putString("title", "判断题");
                // The selector "isc" is sent with the judgement-question title; the single-choice
                // entry above uses "isa".
                bundle.putString("sql", "isc");
                if ("kemu1".equals(mAct.getClass_type())){
                    CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
                }else{
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }

                break;
            case R.id.ll_yiprolem:
                bundle=new Bundle();
                bundle.putString("title", "易错题");
                bundle.putString("sql", "yc");
                if ("kemu1".equals(mAct.getClass_type())){
                    CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
                }else{
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }
                break;
            case R.id.ll_jvli:
                bundle=new Bundle();
                bundle.putString("title", "距离");
                bundle.putString("sql", "dis");
                if ("kemu1".equals(mAct.getClass_type())){
                    CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
                }else{
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }

                break;
            case R.id.ll_zz:
                bundle=new Bundle();
                bundle.putString("title", "装置");
                bundle.putString("sql", "zz");
                if ("kemu1".equals(mAct.getClass_type())){
                    CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
                }else{
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }

                break;
            case R.id.ll_shoushi:
                bundle=new Bundle();
                bundle.putString("title", "手势");
                bundle.putString("sql", "ss");
                if ("kemu1".equals(mAct.getClass_type())){
                    CommonUtil.openActicity(mAct, PracticeActivity.class, bundle);
                }else{
                    CommonUtil.openActicity(mAct, ShunXuLianXi4Act.class, bundle);
                }

                break;
            // Any other view id is ignored.
            default:
                break;
        }
    }
}
