/*
 * Routes taps on the special-practice category screen to the practice screen. The constructor
 * hands itself to the activity through setOnClick. Each tap is then matched by view id, and most
 * ids build a Bundle with "title", "sql" and "kemu" entries and open PracticeActivity through
 * CommonUtil.openActicity. "kemu" is read from the activity's getClass_type at click time, so
 * every launch follows the class type the screen currently holds. Four buttons pick a different
 * title and key when that class type is not "kemu1". The "left" id closes the screen.
 */
package com.jx.activity.practice;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.jx.R;
import com.jx.utils.CommonUtil;

/**
 * 专项练习分类点击处理
 */
public class SpecialView implements OnClickListener {


	/**
	 * Owning activity: it supplies the class type for every Bundle, serves as the context for each
	 * launch, and is finished by the back button.
	 */
	SpecialActivity mAct;

	public SpecialView(SpecialActivity activity) {
		mAct = activity;
		// Registration happens here, so creating a SpecialView is all it takes to make the
		// activity's clickable views report to onClick.
		mAct.setOnClick(this);
	}

	
	@Override
	public void onClick(View v) {
		// Any id without a case falls to default and the tap does nothing.
		switch (v.getId()) {
		case R.id.tv_error_prone:
			Bundle ycBundle = new Bundle();
			ycBundle.putString("title", "易错题");
			// The "sql" entry carries either a short category key, as here, or a full query
			// string, as in the multiple-choice and animation cases below, so PracticeActivity
			// receives both forms under the same key.
			ycBundle.putString("sql", "yc");
			ycBundle.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, ycBundle);
			break;
		case R.id.tv_text_question:
			Bundle textBundle = new Bundle();
			textBundle.putString("title", "文字题");
			textBundle.putString("sql", "text");
			textBundle.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, textBundle);
			break;
		case R.id.tv_image_question:
			Bundle imageBundle = new Bundle();
			imageBundle.putString("title", "图片题");
			imageBundle.putString("sql", "image");
			imageBundle.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, imageBundle);
			break;
		case R.id.tv_judge_question:
			Bundle iscBundle = new Bundle();
			iscBundle.putString("title", "判断题");
			iscBundle.putString("sql", "isc");
			iscBundle.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, iscBundle);
			break;
		case R.id.tv_radio_question:
			Bundle isaBundle = new Bundle();
			isaBundle.putString("title", "单选题");
			isaBundle.putString("sql", "isa");
			isaBundle.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, isaBundle);
			break;
			
		case R.id.tv_multipleChoice:
			Bundle many = new Bundle();
			many.putString("title", "多选题");
			// Full query text: it selects the ids of questions whose option_type is 2.
			many.putString("sql", "select  id_ from xc_exam_question where option_type=2");
			many.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, many);
			break;
			
			case R.id.tv_animation:
			Bundle gif = new Bundle();
			gif.putString("title", "动图");
			// Full query text: it selects the ids of questions whose media_type is 2.
			gif.putString("sql", "select  id_ from xc_exam_question where media_type=2");
			gif.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, gif);
			break;
			
		case R.id.lay_time:
			Bundle time = new Bundle();
			time.putString("kemu", mAct.getClass_type());
			// The constant comes first in the equals call, so a null class type takes the else
			// branch instead of throwing. Example: class type "kemu2" gives title "标志" and key
			// "bz".
			if ("kemu1".equals(mAct.getClass_type())) {
				time.putString("title", "时间");
				time.putString("sql", "time");
			} else {
				time.putString("title", "标志");
				time.putString("sql", "bz");
			}
			CommonUtil.openActicity(mAct, PracticeActivity.class, time);
			break;
		case R.id.lay_xinhaodeng:
			Bundle xinhao = new Bundle();
			xinhao.putString("title", "信号灯");
			xinhao.putString("sql", "xinhao");
			xinhao.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, xinhao);
			break;
		case R.id.lay_distance:
			Bundle dis = new Bundle();
			dis.putString("title", "距离");
			dis.putString("sql", "dis");
			dis.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, dis);
			break;
		// When the class type is not "kemu1", this sends the same "lk" key as lay_lukuang.
		case R.id.lay_fakuan:
			Bundle kcjz = new Bundle();
			if ("kemu1".equals(mAct.getClass_type())) {
				kcjz.putString("title", "罚款");
				kcjz.putString("sql", "fakuan");
			} else {
				kcjz.putString("title", "路况");
				kcjz.putString("sql", "lk");
			}
			kcjz.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, kcjz);
			break;
			// When the class type is not "kemu1", this sends the same "zz" key as lay_zhuangzhi.
			case R.id.lay_jifen:
			Bundle sxlx = new Bundle();
			if ("kemu1".equals(mAct.getClass_type())) {
				sxlx.putString("title", "记分");
				sxlx.putString("sql", "jifen");
			} else {
				sxlx.putString("title", "装置");
				sxlx.putString("sql", "zz");
			}
			sxlx.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, sxlx);
			break;
			
		case R.id.lay_jiujia:
			Bundle jiujia = new Bundle();
			jiujia.putString("title", "酒驾");
			jiujia.putString("sql", "jiujia");
			jiujia.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, jiujia);
			break;
			
		case R.id.lay_speed:
			Bundle sudu = new Bundle();
			sudu.putString("title", "速度");
			sudu.putString("sql", "sudu");
			sudu.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, sudu);
			break;
			
		case R.id.lay_dengguang:
			Bundle dg = new Bundle();
			dg.putString("title", "灯光");
			dg.putString("sql", "dg");
			dg.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, dg);
			break;
		case R.id.lay_biaoxian:
			Bundle bx = new Bundle();
			bx.putString("title", "标线");
			bx.putString("sql", "bx");
			bx.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, bx);
			break;
		// When the class type is not "kemu1", this sends the same "ss" key as lay_shoushi.
		case R.id.lay_yibiao:
			Bundle zb = new Bundle();
			if ("kemu1".equals(mAct.getClass_type())) {
				zb.putString("title", "仪表");
				zb.putString("sql", "yb");
			} else {
				zb.putString("title", "手势");
				zb.putString("sql", "ss");
			}
			zb.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, zb);
			break;
		// Sends the same "bz" key as the non-kemu1 branch of lay_time, so both buttons open
		// the same set.
		case R.id.lay_biaozhi:
			Bundle hdcc = new Bundle();
			hdcc.putString("title", "标志");
			hdcc.putString("sql", "bz");
			hdcc.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, hdcc);
			break;
		case R.id.lay_zhuangzhi:
			Bundle bjdc = new Bundle();
			bjdc.putString("title", "装置");
			bjdc.putString("sql", "zz");
			bjdc.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, bjdc);
			break;
		case R.id.lay_shoushi:
			Bundle jxlz = new Bundle();
			jxlz.putString("title", "手势");
			jxlz.putString("sql", "ss");
			jxlz.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, jxlz);
			break;
		case R.id.lay_lukuang:
			Bundle gszc = new Bundle();
			gszc.putString("title", "路况");
			gszc.putString("sql", "lk");
			gszc.putString("kemu", mAct.getClass_type());
			CommonUtil.openActicity(mAct, PracticeActivity.class, gszc);
			break;

		// The title bar's back id closes the category screen.
		case R.id.left:
			mAct.finish();
			break;

		default:
			break;

		}
	}


}
