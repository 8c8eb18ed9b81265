/*
 * Static helpers for a question-practice screen: they paint answer option views after a choice,
 * build the option rows of a question, show dimmed guide and confirm popups, update a favourite
 * button, and offer small preference, navigation and formatting helpers. Single answers arrive as
 * the string codes "16", "32", "64" and "128", which the code maps to options A to D in that
 * order. Each of the three popup methods dims the host activity window to alpha 0.5 before showing
 * and restores 1 in its dismiss listener, so the popup has to be dismissed for the window to
 * brighten again. The class keeps no fields; shared state lives in SharedPreferencesUtil flags,
 * DBDataSql and Constans.
 */
package com.jx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.LoadUrlAct;
import com.jx.bean.ErrorRecord;
import com.jx.bean.Question;
import com.jx.db.DBDataSql;
import com.jx.widget.CustomOptionView;
import com.jx.widget.CustomOptionView.CustomOptionViewEnum;

import java.util.ArrayList;
import java.util.List;

public class ContextTools {

	/**
	 *
	 * @param correct_view
	 *            正确的视图
	 * @param error_view
	 *            选择的视图
	 * @param correct_d
	 *            正确的答案
	 * @param get_d
	 *            选择的答案
	 */
	public static void judgmentQuestionChoiceCheck(CustomOptionView correct_view, CustomOptionView error_view, String correct_d, String get_d) {
		// 选择的答案与正确答案相同
		if (get_d.equals(correct_d)) {
			// Correct choice: only the view for the chosen code is marked success and selected,
			// while the other loses its tag image and background. correct_view always stands for
			// code "16" and error_view for "32", whatever the parameter names suggest. Any other
			// code leaves both views untouched, and a null get_d throws on equals.
			if (get_d.equals("16")) {
				correct_view.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				correct_view.setSelected(true);
				error_view.setImvTagEnabled(false);
				error_view.setMainUiBgRes(R.color.transparent);
			} else if (get_d.equals("32")) {
				error_view.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				error_view.setSelected(true);
				correct_view.setImvTagEnabled(false);
				correct_view.setMainUiBgRes(R.color.transparent);
			}
		} else {
			// Wrong choice: the view holding the right code is shown as success with a plain
			// background, and the picked view is shown as error and selected. Example: correct_d
			// "16" with get_d "32" marks correct_view success and error_view error.
			if (correct_d.equals("16") && get_d.equals("32")) {
				correct_view.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				correct_view.setMainUiBgRes(R.color.transparent);
				error_view.chooseType(CustomOptionViewEnum.TYPE_ERROR);
				error_view.setSelected(true);
			} else if (correct_d.equals("32") && get_d.equals("16")) {
				error_view.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				error_view.setMainUiBgRes(R.color.transparent);
				correct_view.chooseType(CustomOptionViewEnum.TYPE_ERROR);
				correct_view.setSelected(true);
			}
		}
	}

	/**
	 * Paints four options A to D, tied to "16", "32", "64" and "128", after a single-choice
	 * answer. The list built first goes to setOptionViewMainUiBgTransparentList so every option
	 * but the chosen one ends with a transparent background and no tag image. Codes outside these
	 * four leave all views as they were.
	 */
	public static void normalSingleChoiceCheck(Context context, CustomOptionView optionA, CustomOptionView optionB, CustomOptionView optionC, CustomOptionView optionD, String correct_d, String get_d) {
		List<CustomOptionView> customOptionViews = new ArrayList<>();
		customOptionViews.add(optionA);
		customOptionViews.add(optionB);
		customOptionViews.add(optionC);
		customOptionViews.add(optionD);
		// 选择的答案与正确答案相同
		if (get_d.equals(correct_d)) {
			// Right answer: only the chosen option is painted, as success and selected.
			if (get_d.equals("16")) {
				optionA.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionA.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionA);
			} else if (get_d.equals("32")) {
				optionB.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionB.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionB);
			} else if (get_d.equals("64")) {
				optionC.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionC.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionC);
			} else if (get_d.equals("128")) {
				optionD.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionD.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionD);
			}
		} else {
			// Wrong answer: each of the twelve branches marks the right option success and the
			// chosen one error and selected, then clears every other option, including the right
			// one, whose background also turns transparent. Example: correct_d "64" with get_d
			// "16" marks C success and A error, and turns B, C and D transparent.
			if (correct_d.equals("16") && get_d.equals("32")) {
				optionA.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionB.chooseType(CustomOptionViewEnum.TYPE_ERROR);
				optionB.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionB);
			} else if (correct_d.equals("16") && get_d.equals("64")) {
				optionA.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionC.chooseType(CustomOptionViewEnum.TYPE_ERROR);
				optionC.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionC);
			} else if (correct_d.equals("16") && get_d.equals("128")) {
				optionA.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionD.chooseType(CustomOptionViewEnum.TYPE_ERROR);
				optionD.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionD);
			} else if (correct_d.equals("32") && get_d.equals("16")) {
				optionB.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionA.chooseType(CustomOptionViewEnum.TYPE_ERROR);
				optionA.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionA);
			} else if (correct_d.equals("32") && get_d.equals("64")) {
				optionB.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionC.chooseType(CustomOptionViewEnum.TYPE_ERROR);
				optionC.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionC);
			} else if (correct_d.equals("32") && get_d.equals("128")) {
				optionB.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionD.chooseType(CustomOptionViewEnum.TYPE_ERROR);
				optionD.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionD);
			} else if (correct_d.equals("64") && get_d.equals("16")) {
				optionC.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionA.chooseType(CustomOptionViewEnum.TYPE_ERROR);
				optionA.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionA);
			} else if (correct_d.equals("64") && get_d.equals("32")) {
				optionC.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionB.chooseType(CustomOptionViewEnum.TYPE_ERROR);
				optionB.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionB);
			} else if (correct_d.equals("64") && get_d.equals("128")) {
				optionC.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionD.chooseType(CustomOptionViewEnum.TYPE_ERROR);
				optionD.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionD);
			} else if (correct_d.equals("128") && get_d.equals("16")) {
				optionD.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionA.chooseType(CustomOptionViewEnum.TYPE_ERROR);
				optionA.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionA);
			} else if (correct_d.equals("128") && get_d.equals("32")) {
				optionD.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionB.chooseType(CustomOptionViewEnum.TYPE_ERROR);
				optionB.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionB);
			} else if (correct_d.equals("128") && get_d.equals("64")) {
				optionD.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
				optionC.chooseType(CustomOptionViewEnum.TYPE_ERROR);
				optionC.setSelected(true);
				setOptionViewMainUiBgTransparentList(customOptionViews, optionC);
			}
		}
	}

	/**
	 * Appends one CustomOptionView per non-empty option text, in A, B, C, D order, tagged "linA"
	 * to "linD". Every row after A calls hideTopLine. checkState swaps in the checked letter
	 * drawables, and hideSanD skips C and D entirely. An empty option string adds no view, so the
	 * layout may end up with fewer than four children.
	 */
	public static void addQuestionChildView(Context context, LinearLayout linearLayout, Question _question, boolean checkState, boolean hideSanD) {
		if (!TextUtils.isEmpty(_question.getOption_a())) {
			CustomOptionView cov = new CustomOptionView(context);
			cov.setTag("linA");
			linearLayout.addView(cov);
			cov.setData(checkState ? R.drawable.option_a_checked : R.drawable.option_a, _question.getOption_a());
		}
		if (!TextUtils.isEmpty(_question.getOption_b())) {
			CustomOptionView cov = new CustomOptionView(context);
			cov.hideTopLine();
			cov.setTag("linB");
			linearLayout.addView(cov);
			cov.setData(checkState ? R.drawable.option_b_checked : R.drawable.option_b, _question.getOption_b());
		}
		if (!hideSanD) {
			if (!TextUtils.isEmpty(_question.getOption_c())) {
				CustomOptionView cov = new CustomOptionView(context);
				cov.hideTopLine();
				cov.setTag("linC");
				linearLayout.addView(cov);
				cov.setData(checkState ? R.drawable.option_c_checked : R.drawable.option_c, _question.getOption_c());
			}
			if (!TextUtils.isEmpty(_question.getOption_d())) {
				CustomOptionView cov = new CustomOptionView(context);
				cov.hideTopLine();
				cov.setTag("linD");
				linearLayout.addView(cov);
				cov.setData(checkState ? R.drawable.option_d_checked : R.drawable.option_d, _question.getOption_d());
			}
		}
	}

	/**
	 * 获取ErrorRecord的checkstatus选择的内容状态
	 */
	public static void normalMultipleChoiceUpdata(Context context, CustomOptionView linA, CustomOptionView linB, CustomOptionView linC, CustomOptionView linD, ErrorRecord record, boolean check) {
		// The record's uoption and option strings are each turned into per-option flags by
		// CommonUtil; indexes 0 to 3 stand for A to D, so both arrays need at least four entries.
		// A view whose flag in the first array is set is painted success; otherwise it is painted
		// error only when check is true. The flag from the second array separately marks it
		// selected, so one view can be both. Null views are skipped.
		boolean[] my = CommonUtil.getChoiceStatusWithOption(record.getUoption());
		boolean[] corrention = CommonUtil.getChoiceStatusWithOption(record.getOption());
		if (linA != null) {
			if (my[0]) {
				linA.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
			} else if (check) {
				linA.chooseType(CustomOptionViewEnum.TYPE_ERROR);
			}
			if (corrention[0]) {
				linA.setSelected(true);
			}
		}
		if (linB != null) {
			if (my[1]) {
				linB.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
			} else if (check) {
				linB.chooseType(CustomOptionViewEnum.TYPE_ERROR);
			}
			if (corrention[1]) {
				linB.setSelected(true);
			}
		}
		if (linC != null) {
			if (my[2]) {
				linC.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
			} else if (check) {
				linC.chooseType(CustomOptionViewEnum.TYPE_ERROR);
			}
			if (corrention[2]) {
				linC.setSelected(true);
			}
		}
		if (linD != null) {
			if (my[3]) {
				linD.chooseType(CustomOptionViewEnum.TYPE_SUCCESS);
			} else if (check) {
				linD.chooseType(CustomOptionViewEnum.TYPE_ERROR);
			}
			if (corrention[3]) {
				linD.setSelected(true);
			}
		}
	}

	/**
	 * 显示功能引导弹窗
	 *
	 * @param activity
	 * @param v
	 * @param type
	 *            0：全屏引导，触摸后消失 1：首页错题引导 2：首页收藏引导
	 */
	public static void showFunctionGuide(final Activity activity, View v, int type) {
		// Builds a guide popup three quarters of the screen wide; the division runs first, so a
		// 1080-pixel screen gives 1080/4*3 = 810 and a 1082-pixel one also gives 270*3 = 810. The
		// final true makes the popup focusable.
		final View pv = LayoutInflater.from(activity).inflate(R.layout.pop_function_guide, null);
		final PopupWindow popupWindow = new PopupWindow(pv, CommonUtil.getScreenWidth(activity) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		TextView guide_tv = (TextView) pv.findViewById(R.id.tv_title);
		final ImageView img = (ImageView) pv.findViewById(R.id.iv_guide);
		ImageView tagImg = (ImageView) pv.findViewById(R.id.iv_guide_tag);
        TextView guide_confirm = (TextView) pv.findViewById(R.id.tv_guide_confirm);
		guide_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		popupWindow.setTouchable(true);
		// Type 0 is a bare overlay with no bottom bar, dismissed by any touch on its content;
		// returning false leaves the touch unconsumed. Types 1 and 2 fill the title and image for
		// the wrong-answer and favourites hints; any other type shows the layout as inflated.
		switch (type) {
		case 0:
			pv.setBackgroundResource(R.color.transparent);
			pv.findViewById(R.id.lay_guide_bottom).setVisibility(View.GONE);
			tagImg.setVisibility(View.VISIBLE);
			pv.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					popupWindow.dismiss();
					return false;
				}
			});
			break;
		case 1:
			guide_tv.setText("在首页这个地方可以查看\n您的答错题哦~");
			img.setImageResource(R.drawable.guide_error);
			break;
		case 2:
			guide_tv.setText("在首页这个地方可以查看\n您的收藏题哦~");
			img.setImageResource(R.drawable.guide_fav);
			break;
		default:
			break;
		}

		// 设置背景颜色变暗
		final Activity context = activity;
		// Dims the whole activity window to half opacity while the popup is up; only the dismiss
		// listener sets alpha back to 1.
		WindowManager.LayoutParams params = context.getWindow().getAttributes();
		params.alpha = 0.5f;
		context.getWindow().setAttributes(params);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// A non-null background drawable lets a PopupWindow close on outside touches and the back
		// key on older platform releases.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = context.getWindow().getAttributes();
				params.alpha = 1f;
				context.getWindow().setAttributes(params);
			}
		});
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	/**
	 * Shows one of three full-image guides; type 0 is four fifths of the screen wide and the
	 * others span the parent width. A tap anywhere on the content closes it.
	 */
	public static void showFunctionGuide2(final Activity activity, final View parentView, final int type) {
		final View pv = LayoutInflater.from(activity).inflate(R.layout.pop_guide_image, null);
		final PopupWindow popupWindow = new PopupWindow(pv,
				type == 0 ? CommonUtil.getScreenWidth(activity) / 5 * 4 : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		final ImageView img = (ImageView) pv.findViewById(R.id.iv_guide);
		img.setVisibility(View.VISIBLE);
		pv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		popupWindow.setTouchable(true);
		switch (type) {
		case 0:
			img.setImageResource(R.drawable.guide_yuyue_before);
			break;
		case 1:
			img.setImageResource(R.drawable.guide_yuyue_ing);
			break;
		case 2:
			img.setImageResource(R.drawable.guide_yuyue_next);
			break;
		default:
			break;
		}

		// 设置背景颜色变暗
		final Activity context = activity;
		WindowManager.LayoutParams params = context.getWindow().getAttributes();
		params.alpha = 0.5f;
		context.getWindow().setAttributes(params);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The dismiss listener drives the guide sequence: type 0 stores its shown flag, type 1
		// stores its flag and at once opens type 2, and type 2 stores nothing. Alpha is restored
		// before chaining because the new popup dims the window again; in the reverse order the
		// type 2 guide would sit over an undimmed window.
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				img.setVisibility(View.GONE);
				WindowManager.LayoutParams params = context.getWindow().getAttributes();
				params.alpha = 1f;
				context.getWindow().setAttributes(params);
				if (type == 0) {
					popupWindow.dismiss();
					SharedPreferencesUtil.getInstance().putBoolean("key_function_guide_yuyue_before", true);
				} else if (type == 1) {
					showFunctionGuide2(activity, parentView, 2);
					SharedPreferencesUtil.getInstance().putBoolean("key_function_guide_yuyue_ing", true);
				}
			}
		});
		popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
	}

	/**
	 * @param activity
	 * @param v
	 *            引用popwindows的view
	 * @param title
	 *            标题
	 * @param yes
	 *            确定按钮的value
	 * @param no
	 *            取消按钮的value
	 * @param yes_listener
	 *            确定的监听
	 * @param no_listener
	 *            取消的监听
	 * @param transparent
	 *            是否设置透明背景
	 */
	public static void normalPop(final Activity activity, View v, String title, String yes, String no, final OnClickListener yes_listener, final OnClickListener no_listener, boolean transparent) {
		// Shows a confirm dialog four fifths of the screen wide, centred in the window of v. Empty
		// yes or no strings keep whatever text the layout gives those buttons.
		final View pv = LayoutInflater.from(activity).inflate(R.layout.pop_normal_confirm, null);
		final PopupWindow popupWindow = new PopupWindow(pv, CommonUtil.getScreenWidth(activity) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		TextView txtTitle = (TextView) pv.findViewById(R.id.item_stage_tv_content);
		txtTitle.setText(title);

		TextView txtConfirm = (TextView) pv.findViewById(R.id.tv_pop_confirm);
		if (!TextUtils.isEmpty(yes)) {
			txtConfirm.setText(yes);
		}
		TextView txtCancel = (TextView) pv.findViewById(R.id.tv_pop_cancel);
		if (!TextUtils.isEmpty(no)) {
			txtCancel.setText(no);
		}

		// Each button runs its listener first, if there is one, then closes the popup, so a null
		// listener still leaves a working close button, and the listener runs while the popup is
		// still showing.
		txtConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (yes_listener != null) {
					yes_listener.onClick(v);
				}
				popupWindow.dismiss();
			}
		});

		txtCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (no_listener != null) {
					no_listener.onClick(v);
				}
				popupWindow.dismiss();
			}
		});
		// 设置背景颜色变暗
		final Activity context = activity;
		WindowManager.LayoutParams params = context.getWindow().getAttributes();
		params.alpha = 0.5f;
		context.getWindow().setAttributes(params);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Only when transparent is true is a background drawable set on the popup window itself.
		if (transparent) {
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = context.getWindow().getAttributes();
				params.alpha = 1f;
				context.getWindow().setAttributes(params);
			}
		});
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	/**
	 * @param activity
	 * @param v
	 *            弹框的view对象
	 * @param title
	 *            标题
	 * @param yes
	 *            确认，yes按钮的文字
	 * @param listener
	 *            确认按钮的监听
	 * @param transparent
	 *            是否透明
	 */
	public static void showNormalPop(Activity activity, View v, String title, String yes, String no, final OnClickListener listener, boolean transparent) {
		// The single listener goes to the confirm button; the cancel button gets none and only
		// closes the popup.
		normalPop(activity, v, title, yes, no, listener, null, transparent);
	}

	/**
	 * 更新收藏按钮的显示状态，_type为1时写入收藏记录
	 *
	 * @param _type
	 * @param _isChoose
	 *            收藏或未收藏的选择状态
	 * @param _quesion_id
	 * @param _activity
	 * @param v
	 * @param _subject
	 */
	public static void isFav(int _type, Boolean _isChoose, int _quesion_id, Activity _activity, TextView v, int _subject) {
		// _type 1 inverts _isChoose: true shows the plain label and icon and writes 0 for the
		// question, false shows the favoured label and writes 1. _isChoose is a boxed Boolean, so
		// null throws when unboxed here.
		if (_type == 1) {
			if (_isChoose) {
				v.setText("收藏");
				v.setTextColor(_activity.getResources().getColor(R.color.text_gray));
				Drawable left = _activity.getResources().getDrawable(R.drawable.ic_fav_normal);
				// setCompoundDrawables does not size the drawable itself, so its bounds are set to
				// the minimum size first; the padding of 6 is in pixels.
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				v.setCompoundDrawables(left, null, null, null);
				v.setCompoundDrawablePadding(6);
				DBDataSql.getInstance().addOption(_quesion_id, 0, _subject);
			} else {
				v.setText("已收藏");
				v.setTextColor(_activity.getResources().getColor(R.color.text_gray));
				Drawable left = _activity.getResources().getDrawable(R.drawable.ic_fav_selected);
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				v.setCompoundDrawables(left, null, null, null);
				v.setCompoundDrawablePadding(6);
				DBDataSql.getInstance().addOption(_quesion_id, 1, _subject);
			}
		} else {
			// Any other _type shows _isChoose as it stands; only the true branch writes to the
			// database, with 1, and the false branch changes the label alone.
			if (_isChoose) {
				v.setText("已收藏");
				v.setTextColor(_activity.getResources().getColor(R.color.text_gray));
				Drawable left = _activity.getResources().getDrawable(R.drawable.ic_fav_selected);
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				v.setCompoundDrawables(left, null, null, null);
				v.setCompoundDrawablePadding(6);
				DBDataSql.getInstance().addOption(_quesion_id, 1, _subject);

				// The flag is stored before the guide opens, so the favourites guide appears only
				// on the first favouring.
				if (!SharedPreferencesUtil.getInstance().getBoolean("key_function_guide_fav", false)) {
					SharedPreferencesUtil.getInstance().putBoolean("key_function_guide_fav", true);
					// 首次收藏时显示功能引导
					ContextTools.showFunctionGuide(_activity, v, 2);
				}
			} else {
				v.setText("收藏");
				v.setTextColor(_activity.getResources().getColor(R.color.text_gray));
				Drawable left = _activity.getResources().getDrawable(R.drawable.ic_fav_normal);
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				v.setCompoundDrawables(left, null, null, null);
				v.setCompoundDrawablePadding(6);
			}
		}
	}

	/**
	 * @param listOptionViews
	 *            customOptionView列表
	 * @param withoutOptionView
	 *            跳过的customOptionView不设置为透明
	 */
	public static void setOptionViewMainUiBgTransparentList(List<CustomOptionView> listOptionViews, CustomOptionView withoutOptionView) {
		// Clears background and tag image for every non-null entry that is not equal to
		// withoutOptionView; a null list does nothing, and a null withoutOptionView clears every
		// entry.
		if (listOptionViews != null) {
			for (int i = 0; i < listOptionViews.size(); i++) {
				CustomOptionView optionView = listOptionViews.get(i);
				if (optionView != null) {
					if (!optionView.equals(withoutOptionView)) {
						setOptionViewMainUiBgTransparent(optionView);
						optionView.setImvTagEnabled(false);
					}
				}
			}
		}
	}

	/**
	 * @param optionView
	 *            设置透明
	 */
	public static void setOptionViewMainUiBgTransparent(CustomOptionView optionView) {
		optionView.setMainUiBgRes(R.color.transparent);
	}

	// 保存题库分页已进入的页数
	public static void setFirstFragmentPagerIndex(int index) {
		// Overwrites the one stored index; no range is checked.
		SharedPreferencesUtil.getInstance().putInt("key_question_fragment_pager_index", index);
	}

	/**
	 * Returns the top edge of the view relative to the top of the window's visible frame, which
	 * leaves out the system bar area. Example: a view at screen y 300 with a frame top of 72 gives
	 * 228. A null activity or view also gives 0, the same as a view at the very top.
	 */
	public static int getLocationOnAppScreenY(Activity act, View view) {
		if (view == null || act == null) {
			return 0;
		}

		Rect frame = new Rect();
		act.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

		int[] location = new int[2];
		view.getLocationOnScreen(location);

		int viewTop = location[1] - frame.top;
		return viewTop;
	}

	// 修改科目状态
	public static void changeSubjectStatus() {
		// Sets both refresh flags in Constans; nothing in this class clears them.
		Constans.SUBJECT_TWO_REFRESH = true;
		Constans.SUBJECT_THREE_REFRESH = true;
	}

	public static void goToFullScreenPlayerActivity(Context context, String videoUrl, int videoId) {
		if (context == null || TextUtils.isEmpty(videoUrl))
			return;
	}

	/**
	 * Opens LoadUrlAct with the url and a tag of "share" in its extras; a null context or empty
	 * url returns without starting anything.
	 */
	public static void goToLoadUrlActWithShare(Context context, String url) {
		if (context == null || TextUtils.isEmpty(url))
			return;
		Intent intent = new Intent(context, LoadUrlAct.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("tag", "share");

		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void goToTrainingBookingActivity(Context context, String data) {
		if (context == null || TextUtils.isEmpty(data)) {
			return;
		}
	}

	/**
	 * Formats an eight-character slot as two times, so "08301000" becomes "08:30-10:00"; null,
	 * empty or any other length gives an empty result, and the characters are not checked to be
	 * digits.
	 */
	public static String trainTimeSlotFormat(String timeslot) {
		String _timeslot = "";
		if (!TextUtils.isEmpty(timeslot) && timeslot.length() == 8) {
			_timeslot = timeslot.substring(0, 2) + ":" + timeslot.substring(2, 4) + "-" + timeslot.substring(4, 6) + ":" + timeslot.substring(6, 8);
		}
		return _timeslot;
	}

	/**
	 * Resets the stored login state: login_state becomes false and user_info and token are
	 * overwritten with empty strings, so the keys stay present rather than being removed.
	 */
	public static void clearLoginData() {
		SharedPreferencesUtil.getInstance().putBoolean("login_state", false);
		SharedPreferencesUtil.getInstance().putString("user_info", "");
		SharedPreferencesUtil.getInstance().putString("token", "");
	}

}
