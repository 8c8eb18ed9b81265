/*
 * Shows a pager of quiz pages, one per record returned by DBDataSql.success, with each question's
 * marked options, explanation text and optional picture or looping video. initView loads the
 * records and starts a one-shot timer. After 300 ms the timer sends message 1 to StaticHandler,
 * which calls firstLoading on the main thread. firstLoading inflates one blank page per record and
 * fills only page 0 through showView. MyOnPageChangeListener fills later pages the first time they
 * are selected, using mList to tell built pages apart, and moves video playback to the selected
 * page. The bottom bar steps between pages or opens a grid popup built by windowsShow, and
 * onDestroy nulls the shared fields.
 */
package com.jx.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jx.adapter.RecordAdapter;
import com.jx.adapter.TiKuViewPagerAdapter;
import com.jx.bean.ErrorRecord;
import com.jx.bean.Question;
import com.jx.db.DBDataSql;
import com.jx.db.DBUtilsSql;
import com.jx.utils.CommonUtil;
import com.jx.utils.LoadAnimationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity whose fields are shared by every method below and by the two nested classes. ids gives
 * the page count and order. layouts holds the page views in the same order. mList records which
 * questions have been built. The single-view fields (mTvTag, mLinDaan, videoVie and the rest) are
 * overwritten each time a page is built, so they point at the most recently built page, not always
 * at the one on screen.
 */
public class SuccessOptionAct extends BaseActivity implements OnClickListener {

	/**
	 * Used only inside firstLoading's loop; after it ends it holds the last inflated page.
	 */
	private View view;
	ViewPager mCustomViewPager;
	TiKuViewPagerAdapter adapter;
	/**
	 * Index i is the page for ids.get(i); pages start as blank inflated layouts and get their
	 * content from showView.
	 */
	List<View> layouts = new ArrayList<View>();
	PopupWindow mPopupWindow;
	private TextView mTvXia;
	private TextView mTvShang, mTvDui, mTvCuo, mTvPross;
	/**
	 * Questions appended by showView, one per call and in build order rather than page order;
	 * onPageSelected and videoUri search it by id_.
	 */
	List<Question> mList = new ArrayList<Question>();
	/**
	 * Records loaded in initView; their getId() values are the keys used to load each page's
	 * Question and to match entries in mList.
	 */
	List<ErrorRecord> ids = new ArrayList<ErrorRecord>();
	int dui = 0, cuo = 0;
	/**
	 * Bottom bar; onClick uses it as the anchor that the grid popup is shown against.
	 */
	private RelativeLayout mLinBottom;// 顶部
	private LinearLayout mLinDaan;
	private RelativeLayout mRelXuXian;// 详解
	/**
	 * Views of the most recently built page, reassigned on every showView call.
	 */
	private TextView mTvTag, mTvTimu, mTvDetail;
	private ImageView mIvImage;
	/**
	 * VideoView of the current page or null; showView sets it for a video question and
	 * onPageSelected replaces it with the selected page's tagged video, if any.
	 */
	VideoView videoVie;
	/**
	 * True until the first onResume, so that first call does not restart a video that showView has
	 * just started.
	 */
	boolean isfast = true;
	/**
	 * Resource URI of the last video set up; videoUri returns it unchanged when it cannot find the
	 * page's question.
	 */
	private String uri = "";
	private boolean isa = false, isb = false, isc = false, isd = false;
	/**
	 * Created in onCreate; StaticHandler acts only while this field still refers to it, so nulling
	 * it cancels a pending first load.
	 */
	Handler mHandler = null;
	/**
	 * Loading animation opened in initView and closed at the end of firstLoading.
	 */
	LoadAnimationUtils utils;

	/**
	 * Runs on the main thread through StaticHandler message 1. It inflates one empty page per
	 * record, hands them to the pager, and builds only page 0 directly; other pages are built
	 * lazily on selection. For example, 25 records give 25 pages and the progress text "1/25".
	 */
	final void firstLoading() {
		int size = ids.size();
		for (int i = 0; i < size; i++) {
			view = LayoutInflater.from(this).inflate(
					R.layout.contex_tikutest_viewfrom, null);
			// layouts is nulled only by releaseMemory; this returns before any adapter is set.
			if (layouts == null) {
				return;
			}
			layouts.add(view);
		}
		// The adapter gets the same list, so page order is the order of ids.
		adapter = new TiKuViewPagerAdapter(layouts);
		mCustomViewPager.setAdapter(adapter);
		// The listener fills pages lazily and moves video playback between pages.
		mCustomViewPager
				.setOnPageChangeListener(new MyOnPageChangeListener(this));
		// Keeps up to three pages on each side of the current one alive, so built pages and their
		// videos stay attached while the user moves nearby.
		mCustomViewPager.setOffscreenPageLimit(3);
		mCustomViewPager.setPageTransformer(true,
				new CommonUtil.DepthPageTransformer());
		mCustomViewPager.setCurrentItem(0);// 刚开始设置第几项
		// Page 0 is labelled and built here explicitly, instead of waiting for a page-selected
		// event.
		setTvProssText(0);
		showView(0);
		// Closes the animation started in initView only after page 0 has content.
		utils.closeProcessAnimation();
	}

	/**
	 * Called from onDestroy before super.onDestroy. mHandler is cleared first so StaticHandler
	 * drops a first-load message still in flight. The methods in this class dereference these
	 * fields, so none of them may run after this.
	 */
	private void releaseMemory() {
		mHandler = null;
		mTvXia = null;
		mTvShang = null;
		mTvDui = null;
		mTvCuo = null;
		mTvPross = null;
		mCustomViewPager = null;
		mTvTag = null;
		mTvTimu = null;
		mIvImage = null;
		videoVie = null;
		mLinDaan = null;
		mLinBottom = null;
		mRelXuXian = null;
		mTvDetail = null;
		view = null;
		adapter = null;
		mPopupWindow = null;
		uri = null;
		ids = null;
		mList = null;
		for (View view : layouts) {
			view = null;
		}
		layouts = null;
	}

	/**
	 * Builds a one-based "current/total" label; position 4 with 25 records shows "5/25". Called
	 * for page 0 by firstLoading and for every selection by the page listener.
	 */
	final void setTvProssText(int position) {
		String middleString = String.valueOf(position + 1);
		StringBuilder strPross = new StringBuilder(middleString);
		strPross.append("/").append(ids.size());
		mTvPross.setText(strPross);
	}

	/***
	 * 选项多选
	 * 
	 * @param mTvAnswerA
	 * @param mTvAnswerB
	 * @param mTvAnswerC
	 * @param mTvAnswerD
	 * @param answerAll
	 */
	public void allcheck(TextView mTvAnswerA, TextView mTvAnswerB,
			TextView mTvAnswerC, TextView mTvAnswerD, int answerAll) {
		// answerAll is read as a sum of per-option flags: 16 for A, 32 for B, 64 for C and 128 for
		// D. Each branch puts the fuxuan_selected icon left of every option in its sum; for
		// example, 80 = 16 + 64 marks A and C. The branches cover all fifteen non-empty sums, and
		// any other value changes nothing. Every option named by the value must have a TextView,
		// because a null one throws.
		if (answerAll == 16) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			// setCompoundDrawables draws a drawable with its own bounds, so without setBounds the
			// icon would have zero size; each view gets its own drawable instance.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvAnswerA.setCompoundDrawables(drawable, null, null, null); // 设置左图标
			mTvAnswerA.setCompoundDrawablePadding(15);
		} else if (answerAll == 32) {

			Drawable drawable = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvAnswerB.setCompoundDrawables(drawable, null, null, null); // 设置左图标
			mTvAnswerB.setCompoundDrawablePadding(15);
		} else if (answerAll == 64) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvAnswerC.setCompoundDrawables(drawable, null, null, null); // 设置左图标
			mTvAnswerC.setCompoundDrawablePadding(15);
		} else if (answerAll == 128) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvAnswerD.setCompoundDrawables(drawable, null, null, null); // 设置左图标
			mTvAnswerD.setCompoundDrawablePadding(15);
		} else if (answerAll == 48) {
			// 48 = 16 + 32, so A and B are marked.
			Drawable drawable = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvAnswerA.setCompoundDrawables(drawable, null, null, null); // 设置左图标
			mTvAnswerA.setCompoundDrawablePadding(15);

			Drawable drawablea = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawablea.setBounds(0, 0, drawablea.getMinimumWidth(),
					drawablea.getMinimumHeight());
			mTvAnswerB.setCompoundDrawables(drawablea, null, null, null); // 设置左图标
			mTvAnswerB.setCompoundDrawablePadding(15);
		} else if (answerAll == 80) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvAnswerA.setCompoundDrawables(drawable, null, null, null); // 设置左图标
			mTvAnswerA.setCompoundDrawablePadding(15);

			Drawable draw = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			draw.setBounds(0, 0, draw.getMinimumWidth(),
					draw.getMinimumHeight());
			mTvAnswerC.setCompoundDrawables(draw, null, null, null); // 设置左图标
			mTvAnswerC.setCompoundDrawablePadding(15);
		} else if (answerAll == 144) {
			// 144 = 16 + 128, so A and D are marked.
			Drawable drawable = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvAnswerA.setCompoundDrawables(drawable, null, null, null); // 设置左图标
			mTvAnswerA.setCompoundDrawablePadding(15);

			Drawable d = getResources().getDrawable(R.drawable.fuxuan_selected);
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			mTvAnswerD.setCompoundDrawables(d, null, null, null); // 设置左图标
			mTvAnswerD.setCompoundDrawablePadding(15);
		} else if (answerAll == 112) {
			// 112 = 16 + 32 + 64, so A, B and C are marked.
			Drawable drawable = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvAnswerA.setCompoundDrawables(drawable, null, null, null); // 设置左图标
			mTvAnswerA.setCompoundDrawablePadding(15);

			Drawable draw = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			draw.setBounds(0, 0, draw.getMinimumWidth(),
					draw.getMinimumHeight());
			mTvAnswerB.setCompoundDrawables(draw, null, null, null); // 设置左图标
			mTvAnswerB.setCompoundDrawablePadding(15);

			Drawable dawa = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			dawa.setBounds(0, 0, dawa.getMinimumWidth(), dawa.getMinimumHeight());
			mTvAnswerC.setCompoundDrawables(dawa, null, null, null); // 设置左图标
			mTvAnswerC.setCompoundDrawablePadding(15);
		} else if (answerAll == 176) {
			// 176 = 16 + 32 + 128, so A, B and D are marked.
			Drawable error = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			error.setBounds(0, 0, error.getMinimumWidth(),
					error.getMinimumHeight());
			mTvAnswerA.setCompoundDrawables(error, null, null, null); // 设置左图标
			mTvAnswerA.setCompoundDrawablePadding(15);

			Drawable drawableb = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawableb.setBounds(0, 0, drawableb.getMinimumWidth(),
					drawableb.getMinimumHeight());
			mTvAnswerB.setCompoundDrawables(drawableb, null, null, null); // 设置左图标
			mTvAnswerB.setCompoundDrawablePadding(15);

			Drawable drawablede = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawablede.setBounds(0, 0, drawablede.getMinimumWidth(),
					drawablede.getMinimumHeight());
			mTvAnswerD.setCompoundDrawables(drawablede, null, null, null); // 设置左图标
			mTvAnswerD.setCompoundDrawablePadding(15);
		} else if (answerAll == 208) {
			// 208 = 16 + 64 + 128, so A, C and D are marked.
			Drawable drawable = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvAnswerA.setCompoundDrawables(drawable, null, null, null); // 设置左图标
			mTvAnswerA.setCompoundDrawablePadding(15);

			Drawable drawablec = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawablec.setBounds(0, 0, drawablec.getMinimumWidth(),
					drawablec.getMinimumHeight());
			mTvAnswerC.setCompoundDrawables(drawablec, null, null, null); // 设置左图标
			mTvAnswerC.setCompoundDrawablePadding(15);

			Drawable drawablede = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawablede.setBounds(0, 0, drawablede.getMinimumWidth(),
					drawablede.getMinimumHeight());
			mTvAnswerD.setCompoundDrawables(drawablede, null, null, null); // 设置左图标
			mTvAnswerD.setCompoundDrawablePadding(15);
		} else if (answerAll == 240) {
			// 240 is the sum of all four flags, so every option is marked.
			Drawable drawable = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvAnswerA.setCompoundDrawables(drawable, null, null, null); // 设置左图标
			mTvAnswerA.setCompoundDrawablePadding(15);

			Drawable drawableb = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawableb.setBounds(0, 0, drawableb.getMinimumWidth(),
					drawableb.getMinimumHeight());
			mTvAnswerB.setCompoundDrawables(drawableb, null, null, null); // 设置左图标
			mTvAnswerB.setCompoundDrawablePadding(15);

			Drawable drawablec = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawablec.setBounds(0, 0, drawablec.getMinimumWidth(),
					drawablec.getMinimumHeight());
			mTvAnswerC.setCompoundDrawables(drawablec, null, null, null); // 设置左图标
			mTvAnswerC.setCompoundDrawablePadding(15);

			Drawable drawablede = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawablede.setBounds(0, 0, drawablede.getMinimumWidth(),
					drawablede.getMinimumHeight());
			mTvAnswerD.setCompoundDrawables(drawablede, null, null, null); // 设置左图标
			mTvAnswerD.setCompoundDrawablePadding(15);
		} else if (answerAll == 96) {
			// 96 = 32 + 64, so B and C are marked.
			Drawable draw = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			mTvAnswerB.setCompoundDrawables(draw, null, null, null); // 设置左图标
			mTvAnswerB.setCompoundDrawablePadding(15);

			Drawable Draws = getResources().getDrawable(R.drawable.fuxuan_selected);
			Draws.setBounds(0, 0, Draws.getMinimumWidth(),
					Draws.getMinimumHeight());
			mTvAnswerC.setCompoundDrawables(Draws, null, null, null); // 设置左图标
			mTvAnswerC.setCompoundDrawablePadding(15);
		} else if (answerAll == 160) {
			// 160 = 32 + 128, so B and D are marked.
			Drawable draw = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			mTvAnswerB.setCompoundDrawables(draw, null, null, null); // 设置左图标
			mTvAnswerB.setCompoundDrawablePadding(15);

			Drawable Drawabl = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			Drawabl.setBounds(0, 0, Drawabl.getMinimumWidth(),
					Drawabl.getMinimumHeight());
			mTvAnswerD.setCompoundDrawables(Drawabl, null, null, null); // 设置左图标
			mTvAnswerD.setCompoundDrawablePadding(15);
		} else if (answerAll == 224) {
			// 224 = 32 + 64 + 128, so B, C and D are marked.
			Drawable draw = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			mTvAnswerB.setCompoundDrawables(draw, null, null, null); // 设置左图标
			mTvAnswerB.setCompoundDrawablePadding(15);

			Drawable Drawable = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			Drawable.setBounds(0, 0, Drawable.getMinimumWidth(),
					Drawable.getMinimumHeight());
			mTvAnswerC.setCompoundDrawables(Drawable, null, null, null); // 设置左图标
			mTvAnswerC.setCompoundDrawablePadding(15);

			Drawable Drawabl = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			Drawabl.setBounds(0, 0, Drawabl.getMinimumWidth(),
					Drawabl.getMinimumHeight());
			mTvAnswerD.setCompoundDrawables(Drawabl, null, null, null); // 设置左图标
			mTvAnswerD.setCompoundDrawablePadding(15);
		} else if (answerAll == 192) {
			// 192 = 64 + 128, so C and D are marked.
			Drawable drawable = getResources().getDrawable(
					R.drawable.fuxuan_selected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mTvAnswerC.setCompoundDrawables(drawable, null, null, null); // 设置左图标
			mTvAnswerC.setCompoundDrawablePadding(15);

			Drawable Draw = getResources().getDrawable(R.drawable.fuxuan_selected);
			Draw.setBounds(0, 0, Draw.getMinimumWidth(), Draw.getMinimumHeight());
			mTvAnswerD.setCompoundDrawables(Draw, null, null, null); // 设置左图标
			mTvAnswerD.setCompoundDrawablePadding(15);
		}
	}

	/***
	 * 选项显示对错
	 * 
	 * @param mTvAnswerA
	 * @param mTvAnswerB
	 * @param mTvAnswerC
	 * @param mTvAnswerD
	 */

	@SuppressLint("NewApi")
	public void check(TextView mTvAnswerA, TextView mTvAnswerB,
			TextView mTvAnswerC, TextView mTvAnswerD, String alls,
			String answer_) {
		// Both strings are single option flags, "16", "32", "64" or "128". When they are equal,
		// that one option gets the selected background and the fuxuan_selected icon. When they
		// differ, the alls option gets that treatment and the answer_ option gets the same
		// background with the duixuan_item_if icon. Only the twelve ordered pairs of different
		// single flags have a branch; any other pair, such as "48", leaves the views unchanged.
		// alls must not be null, because equals is called on it.
		if (alls.equals(answer_)) {
			if (alls.equals("16")) {
				// setBackground(Drawable) needs API 16, which is why the method carries the NewApi
				// suppression. The local variable is then reused for the icon; the background
				// keeps the drawable that was already passed to it.
				Drawable drawableDuiA = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerA.setBackground(drawableDuiA);

				drawableDuiA = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawableDuiA.setBounds(0, 0, drawableDuiA.getMinimumWidth(),
						drawableDuiA.getMinimumHeight());
				mTvAnswerA.setCompoundDrawables(drawableDuiA, null, null, null); // 设置左图标
				mTvAnswerA.setCompoundDrawablePadding(15);
			} else if (alls.equals("32")) {
				Drawable drawableDuiB = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerB.setBackground(drawableDuiB);

				drawableDuiB = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawableDuiB.setBounds(0, 0, drawableDuiB.getMinimumWidth(),
						drawableDuiB.getMinimumHeight());
				mTvAnswerB.setCompoundDrawables(drawableDuiB, null, null, null); // 设置左图标
				mTvAnswerB.setCompoundDrawablePadding(15);
			} else if (alls.equals("64")) {
				Drawable drawableDuiC = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerC.setBackground(drawableDuiC);

				drawableDuiC = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawableDuiC.setBounds(0, 0, drawableDuiC.getMinimumWidth(),
						drawableDuiC.getMinimumHeight());
				mTvAnswerC.setCompoundDrawables(drawableDuiC, null, null, null); // 设置左图标
				mTvAnswerC.setCompoundDrawablePadding(15);
			} else if (alls.equals("128")) {
				Drawable drawableDuiD = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerD.setBackground(drawableDuiD);

				drawableDuiD = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawableDuiD.setBounds(0, 0, drawableDuiD.getMinimumWidth(),
						drawableDuiD.getMinimumHeight());
				mTvAnswerD.setCompoundDrawables(drawableDuiD, null, null, null); // 设置左图标
				mTvAnswerD.setCompoundDrawablePadding(15);
			}
		} else {
			// Example: alls "16" and answer_ "32" give A the fuxuan_selected icon and B the
			// duixuan_item_if icon, both on the selected background.
			if (alls.equals("16") && answer_.equals("32")) {
				Drawable error = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerA.setBackground(error);
				error = getResources().getDrawable(R.drawable.fuxuan_selected);
				error.setBounds(0, 0, error.getMinimumWidth(),
						error.getMinimumHeight());
				mTvAnswerA.setCompoundDrawables(error, null, null, null); // 设置左图标
				mTvAnswerA.setCompoundDrawablePadding(15);

				Drawable drawableb = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerB.setBackground(drawableb);
				drawableb = getResources()
						.getDrawable(R.drawable.duixuan_item_if);
				drawableb.setBounds(0, 0, drawableb.getMinimumWidth(),
						drawableb.getMinimumHeight());
				mTvAnswerB.setCompoundDrawables(drawableb, null, null, null); // 设置左图标
				mTvAnswerB.setCompoundDrawablePadding(15);
			} else if (alls.equals("16") && answer_.equals("64")) {
				Drawable error = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerA.setBackground(error);
				error = getResources().getDrawable(R.drawable.fuxuan_selected);
				error.setBounds(0, 0, error.getMinimumWidth(),
						error.getMinimumHeight());
				mTvAnswerA.setCompoundDrawables(error, null, null, null); // 设置左图标
				mTvAnswerA.setCompoundDrawablePadding(15);

				Drawable drawablec = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerC.setBackground(drawablec);
				drawablec = getResources().getDrawable(
						R.drawable.duixuan_item_if);
				drawablec.setBounds(0, 0, drawablec.getMinimumWidth(),
						drawablec.getMinimumHeight());
				mTvAnswerC.setCompoundDrawables(drawablec, null, null, null); // 设置左图标
				mTvAnswerC.setCompoundDrawablePadding(15);
			} else if (alls.equals("16") && answer_.equals("128")) {
				Drawable error = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerA.setBackground(error);
				error = getResources().getDrawable(R.drawable.fuxuan_selected);
				error.setBounds(0, 0, error.getMinimumWidth(),
						error.getMinimumHeight());
				mTvAnswerA.setCompoundDrawables(error, null, null, null); // 设置左图标
				mTvAnswerA.setCompoundDrawablePadding(15);

				Drawable drawabled = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerD.setBackground(drawabled);
				drawabled = getResources().getDrawable(
						R.drawable.duixuan_item_if);
				drawabled.setBounds(0, 0, drawabled.getMinimumWidth(),
						drawabled.getMinimumHeight());
				mTvAnswerD.setCompoundDrawables(drawabled, null, null, null); // 设置左图标
				mTvAnswerD.setCompoundDrawablePadding(15);
			} else if (alls.equals("32") && answer_.equals("16")) {
				// The mirror of the "16"/"32" case: B gets the fuxuan_selected icon and A gets
				// duixuan_item_if.
				Drawable drawableb = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerB.setBackground(drawableb);

				drawableb = getResources().getDrawable(
						R.drawable.fuxuan_selected);

				drawableb.setBounds(0, 0, drawableb.getMinimumWidth(),
						drawableb.getMinimumHeight());
				mTvAnswerB.setCompoundDrawables(drawableb, null, null, null); // 设置左图标
				mTvAnswerB.setCompoundDrawablePadding(15);

				Drawable error = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerA.setBackground(error);
				error = getResources().getDrawable(R.drawable.duixuan_item_if);
				error.setBounds(0, 0, error.getMinimumWidth(),
						error.getMinimumHeight());
				mTvAnswerA.setCompoundDrawables(error, null, null, null); // 设置左图标
				mTvAnswerA.setCompoundDrawablePadding(15);
			} else if (alls.equals("32") && answer_.equals("64")) {
				Drawable drawableb = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerB.setBackground(drawableb);
				drawableb = getResources().getDrawable(
						R.drawable.fuxuan_selected);

				drawableb.setBounds(0, 0, drawableb.getMinimumWidth(),
						drawableb.getMinimumHeight());
				mTvAnswerB.setCompoundDrawables(drawableb, null, null, null); // 设置左图标
				mTvAnswerB.setCompoundDrawablePadding(15);

				Drawable drawablec = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerC.setBackground(drawablec);
				drawablec = getResources()
						.getDrawable(R.drawable.duixuan_item_if);
				drawablec.setBounds(0, 0, drawablec.getMinimumWidth(),
						drawablec.getMinimumHeight());
				mTvAnswerC.setCompoundDrawables(drawablec, null, null, null); // 设置左图标
				mTvAnswerC.setCompoundDrawablePadding(15);
			} else if (alls.equals("32") && answer_.equals("128")) {
				Drawable drawableb = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerB.setBackground(drawableb);
				drawableb = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawableb.setBounds(0, 0, drawableb.getMinimumWidth(),
						drawableb.getMinimumHeight());
				mTvAnswerB.setCompoundDrawables(drawableb, null, null, null); // 设置左图标
				mTvAnswerB.setCompoundDrawablePadding(15);

				Drawable drawabled = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerD.setBackground(drawabled);
				drawabled = getResources().getDrawable(
						R.drawable.duixuan_item_if);
				drawabled.setBounds(0, 0, drawabled.getMinimumWidth(),
						drawabled.getMinimumHeight());
				mTvAnswerD.setCompoundDrawables(drawabled, null, null, null); // 设置左图标
				mTvAnswerD.setCompoundDrawablePadding(15);
			} else if (alls.equals("64") && answer_.equals("16")) {
				// "64" against "16": C gets fuxuan_selected and A gets duixuan_item_if.
				Drawable drawablec = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerC.setBackground(drawablec);
				drawablec = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawablec.setBounds(0, 0, drawablec.getMinimumWidth(),
						drawablec.getMinimumHeight());
				mTvAnswerC.setCompoundDrawables(drawablec, null, null, null); // 设置左图标
				mTvAnswerC.setCompoundDrawablePadding(15);

				Drawable drawable = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerA.setBackground(drawable);
				drawable = getResources().getDrawable(R.drawable.duixuan_item_if);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				mTvAnswerA.setCompoundDrawables(drawable, null, null, null); // 设置左图标
				mTvAnswerA.setCompoundDrawablePadding(15);
			} else if (alls.equals("64") && answer_.equals("32")) {
				Drawable drawablec = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerC.setBackground(drawablec);

				drawablec = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawablec.setBounds(0, 0, drawablec.getMinimumWidth(),
						drawablec.getMinimumHeight());
				mTvAnswerC.setCompoundDrawables(drawablec, null, null, null); // 设置左图标
				mTvAnswerC.setCompoundDrawablePadding(15);

				Drawable drawableb = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerB.setBackground(drawableb);
				drawableb = getResources()
						.getDrawable(R.drawable.duixuan_item_if);
				drawableb.setBounds(0, 0, drawableb.getMinimumWidth(),
						drawableb.getMinimumHeight());
				mTvAnswerB.setCompoundDrawables(drawableb, null, null, null); // 设置左图标
				mTvAnswerB.setCompoundDrawablePadding(15);
			} else if (alls.equals("64") && answer_.equals("128")) {
				Drawable drawablec = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerC.setBackground(drawablec);

				drawablec = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawablec.setBounds(0, 0, drawablec.getMinimumWidth(),
						drawablec.getMinimumHeight());
				mTvAnswerC.setCompoundDrawables(drawablec, null, null, null); // 设置左图标
				mTvAnswerC.setCompoundDrawablePadding(15);

				Drawable drawabled = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerD.setBackground(drawabled);
				drawabled = getResources().getDrawable(
						R.drawable.duixuan_item_if);
				drawabled.setBounds(0, 0, drawabled.getMinimumWidth(),
						drawabled.getMinimumHeight());
				mTvAnswerD.setCompoundDrawables(drawabled, null, null, null); // 设置左图标
				mTvAnswerD.setCompoundDrawablePadding(15);
			} else if (alls.equals("128") && answer_.equals("16")) {
				// "128" against "16": D gets fuxuan_selected and A gets duixuan_item_if.
				Drawable drawabled = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerD.setBackground(drawabled);

				drawabled = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawabled.setBounds(0, 0, drawabled.getMinimumWidth(),
						drawabled.getMinimumHeight());
				mTvAnswerD.setCompoundDrawables(drawabled, null, null, null); // 设置左图标
				mTvAnswerD.setCompoundDrawablePadding(15);

				Drawable drawable = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerA.setBackground(drawable);
				drawable = getResources().getDrawable(R.drawable.duixuan_item_if);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				mTvAnswerA.setCompoundDrawables(drawable, null, null, null); // 设置左图标
				mTvAnswerA.setCompoundDrawablePadding(15);
			} else if (alls.equals("128") && answer_.equals("32")) {
				Drawable drawabled = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerD.setBackground(drawabled);
				drawabled = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawabled.setBounds(0, 0, drawabled.getMinimumWidth(),
						drawabled.getMinimumHeight());
				mTvAnswerD.setCompoundDrawables(drawabled, null, null, null); // 设置左图标
				mTvAnswerD.setCompoundDrawablePadding(15);

				Drawable drawableb = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerB.setBackground(drawableb);
				drawableb = getResources()
						.getDrawable(R.drawable.duixuan_item_if);
				drawableb.setBounds(0, 0, drawableb.getMinimumWidth(),
						drawableb.getMinimumHeight());
				mTvAnswerB.setCompoundDrawables(drawableb, null, null, null); // 设置左图标
				mTvAnswerB.setCompoundDrawablePadding(15);
			} else if (alls.equals("128") && answer_.equals("64")) {
				Drawable drawabled = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerD.setBackground(drawabled);
				drawabled = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawabled.setBounds(0, 0, drawabled.getMinimumWidth(),
						drawabled.getMinimumHeight());
				mTvAnswerD.setCompoundDrawables(drawabled, null, null, null); // 设置左图标
				mTvAnswerD.setCompoundDrawablePadding(15);

				Drawable drawablec = getResources().getDrawable(
						R.drawable.lucky_card_round_conner_selected_bg);
				mTvAnswerC.setBackground(drawablec);
				drawablec = getResources()
						.getDrawable(R.drawable.duixuan_item_if);
				drawablec.setBounds(0, 0, drawablec.getMinimumWidth(),
						drawablec.getMinimumHeight());
				mTvAnswerC.setCompoundDrawables(drawablec, null, null, null); // 设置左图标
				mTvAnswerC.setCompoundDrawablePadding(15);
			}
		}
	}

	/**
	 * 初始化
	 */
	@Override
	public void initView() {
		// The animation stays on screen until firstLoading closes it after the first page is
		// built.
		utils = new LoadAnimationUtils(this);
		utils.showProcessAnimation();
		mTvTitle.setText("答对题");
		mTvRightTitle.setText("收藏");
		// The drawable is placed on the left of the right-hand title, and setBounds is needed
		// because setCompoundDrawables uses the drawable's own bounds.
		Drawable drawableRight = getResources().getDrawable(
				R.drawable.shoucang_drable_xu);
		drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
				drawableRight.getMinimumHeight());
		mTvRightTitle.setCompoundDrawables(drawableRight, null, null, null); // 设置左图标
		mTvRightTitle.setCompoundDrawablePadding(15);
		mTvRightTitle.setTextColor(getResources().getColor(
				R.color.new_order_action));
		// These lookups must come before setOnClick runs, because setOnClick dereferences these
		// fields.
		mTvXia = (TextView) findViewById(R.id.mTvXia);
		mTvShang = (TextView) findViewById(R.id.mTvShang);
		mTvDui = (TextView) findViewById(R.id.mTvDui);
		mTvCuo = (TextView) findViewById(R.id.mTvCuo);
		mTvPross = (TextView) findViewById(R.id.mTvPross);
		mCustomViewPager = (ViewPager) findViewById(R.id.vpTiKu);
		mLinBottom = (RelativeLayout) findViewById(R.id.mLinBottom);
		Intent intent = getIntent();
		if (intent != null) {
			// The constant-first equals handles a missing extra: only "kemu1" selects 1, and
			// anything else, including null, selects 2.
			String sql = intent.getStringExtra("sql");
			if ("kemu1".equals(sql)) {
				ids = DBDataSql.getInstance().success(1, this);
			} else {
				ids = DBDataSql.getInstance().success(2, this);
			}
			// TimerTask.run executes on the timer's own thread after 300 ms, so it only sends a
			// message; firstLoading then runs on the handler's thread, where views may be changed.
			// If the intent is null, no timer is scheduled and firstLoading never runs.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Copies the field once, so the null check and the send use the same handler
					// even if releaseMemory clears the field in between.
					Handler handler = mHandler;
					if (handler != null)
						handler.sendEmptyMessage(1);
					// The timer is one-shot; cancelling it ends its background thread after the
					// message is sent.
					timer.cancel();
				}
			}, 300);
		}
	}

	@Override
	public void onClick(View v) {
		// Bottom-bar navigation: previous and next stop at the ends with a toast, and the counter
		// views open the question grid.
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.mTvShang:
			// At the first page nothing moves; otherwise the pager steps back by one.
			if (mCustomViewPager.getCurrentItem() == 0) {
				CommonUtil.showToast(this, "已经是第一题了");
			} else {
				mCustomViewPager.setCurrentItem(mCustomViewPager
						.getCurrentItem() - 1);
			}
			break;
		case R.id.mTvXia:
			// Compared with the last index of ids, the page count set up by firstLoading.
			if (mCustomViewPager.getCurrentItem() == ids.size() - 1) {
				CommonUtil.showToast(this, "已经到头了");
			} else {
				mCustomViewPager.setCurrentItem(mCustomViewPager
						.getCurrentItem() + 1);
			}
			break;
		case R.id.mTvDui:
		// All three counter views share one action: windowsShow builds a new popup on every click,
		// which is then shown against the bottom bar with the popup animation.
		case R.id.mTvCuo:
		case R.id.mTvPross:
			windowsShow();
			mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
			mPopupWindow.showAtLocation(mLinBottom, Gravity.BOTTOM, 0, 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setOnClick reads the view fields that initView assigns, so those must already be set
		// when it runs after setContentView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tikutest);
		setOnClick(this);
		// The handler is created last; the timer's run method reads mHandler only when it fires,
		// and skips the send if the field is still null.
		mHandler = new StaticHandler(this, this);
	}

	@Override
	public void onDestroy() {
		// Fields are released before super.onDestroy; afterwards StaticHandler ignores any pending
		// message because mHandler no longer matches.
		releaseMemory();
		super.onDestroy();
	}

	@Override
	public void setOnClick(OnClickListener onClickListener) {
		// The super call wires whatever the base class registers, including the view with id left
		// handled in onClick. mLinBottom is registered here but has no case in onClick, so its
		// clicks fall to the default branch.
		super.setOnClick(onClickListener);
		mTvXia.setOnClickListener(onClickListener);
		mTvShang.setOnClickListener(onClickListener);
		mTvDui.setOnClickListener(onClickListener);
		mTvCuo.setOnClickListener(onClickListener);
		mTvPross.setOnClickListener(onClickListener);
		mLinBottom.setOnClickListener(onClickListener);
	}

	/**
	 * The first resume after creation only clears isfast. Later resumes reload the current page's
	 * video and start it again, because a VideoView does not resume playback by itself.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!isfast) {
			if (videoVie != null) {
				// The URI is rebuilt from the current page instead of reusing uri, because uri
				// belongs to the last video page built, which may not be the page now shown.
				uri = videoUri(mCustomViewPager.getCurrentItem());
				videoVie.setVideoURI(Uri.parse(uri));
				videoVie.start();
			}
		} else {
			isfast = false;
		}
	}

	/**
	 * Maps the page's record id to its built Question in mList and forms a raw-resource URI from
	 * "jsxy_" plus its question_id; for question_id 123 it asks for the raw resource "jsxy_123".
	 * getIdentifier returns 0 when no such resource exists, giving a URI ending in "/0". If the
	 * page has not been built, the last uri is returned.
	 */
	private String videoUri(int position) {
		int rid = ids.get(position).getId();
		for (Question q : mList) {
			if (q.getId_() == rid) {
				return "android.resource://com.jx.activity/"
						+ getResources().getIdentifier(
								"jsxy_" + q.getQuestion_id(), "raw",
								"com.jx.activity");
			}
		}
		return uri;
	}

	@SuppressLint("NewApi")
	public void showView(int position) {
		// Ignores a missing layout list, a position past the end, or a null page.
		if (layouts == null || position > layouts.size() - 1
				|| layouts.get(position) == null) {
			return;
		}
		// The record id is passed as a string key to load the full Question.
		Question mQuestion = DBUtilsSql.getInstance().questionEntry(this,
				ids.get(position).getId() + "");
		// Appended on every call, so building the same position twice would duplicate it here and
		// add its option views twice; onPageSelected checks mList to avoid that.
		mList.add(mQuestion);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		// From here the shared view fields refer to this page.
		mTvTag = (TextView) layouts.get(position).findViewById(R.id.mTvTag);
		mTvTimu = (TextView) layouts.get(position).findViewById(R.id.mTvTimu);
		mLinDaan = (LinearLayout) layouts.get(position).findViewById(
				R.id.mLinDaan);
		mRelXuXian = (RelativeLayout) layouts.get(position).findViewById(
				R.id.mRelXuXian);
		mRelXuXian.setVisibility(View.VISIBLE);
		mTvDetail = (TextView) layouts.get(position)
				.findViewById(R.id.mTvDetail);
		mTvDetail.setVisibility(View.VISIBLE);
		// The leading tabs indent the question text so it starts to the right of the type tag
		// shown over the same area.
		mTvTimu.setText("\t\t\t\t\t\t\t\t\t\t" + mQuestion.getQuestion_());
		// The explanation is stored as HTML, so it is rendered through Html.fromHtml, and the
		// explanation area is made visible on every page.
		mTvDetail.setText(Html.fromHtml(mQuestion.getExplain_()));
		// Media type 1 adds a picture 150 dp high above the options, loaded from the drawable
		// named "jsxy_" plus the question_id.
		if (mQuestion.getMedia_type() == 1) {// 图片
			mIvImage = new ImageView(this);
			LinearLayout.LayoutParams aaact = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					CommonUtil.dip2px(this, 150.0f));
			aaact.gravity = Gravity.CENTER;
			mIvImage.setLayoutParams(aaact);
			mLinDaan.addView(mIvImage);
			int id = getResources().getIdentifier(
					"jsxy_" + mQuestion.getQuestion_id(), "drawable",
					"com.jx.activity");
			mIvImage.setImageBitmap(CommonUtil.readBitMap(this, id));
		} else if (mQuestion.getMedia_type() == 2) { // 视频
			// Media type 2 adds a 150 dp video. The tag "videoVie" is how onPageSelected later
			// finds this page's video.
			videoVie = new VideoView(this);
			videoVie.setTag("videoVie");
			LinearLayout.LayoutParams aaact = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					CommonUtil.dip2px(this, 150.0f));
			aaact.gravity = Gravity.CENTER;
			videoVie.setLayoutParams(aaact);
			mLinDaan.addView(videoVie);
			int id = getResources().getIdentifier(
					"jsxy_" + mQuestion.getQuestion_id(), "raw",
					"com.jx.activity");
			uri = "android.resource://com.jx.activity/" + id;
			videoVie.setVideoURI(Uri.parse(uri));
			videoVie.start();
			// VideoView prepares asynchronously and reports onPrepared later, so the listener set
			// after start still turns looping on.
			videoVie.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.setLooping(true);
				}
			});
		}
		// Option type 0 is a true/false question with two fixed rows. An answer_ of 16 marks the
		// first row; any other value marks the second.
		if (mQuestion.getOption_type() == 0) {
			mTvTag.setText("判断题");
			TextView ok = new TextView(this);
			ok.setLayoutParams(params);
			ok.setTag("ok");
			ok.setGravity(Gravity.CENTER_VERTICAL);
			ok.setPadding(15, 15, 15, 15);
			ok.setText("正确");
			ok.setBackgroundColor(getResources().getColor(R.color.white));
			Drawable drawableError = getResources().getDrawable(R.drawable.multi_a);
			drawableError.setBounds(0, 0, drawableError.getMinimumWidth(),
					drawableError.getMinimumHeight());
			ok.setCompoundDrawables(drawableError, null, null, null); // 设置左图标
			ok.setCompoundDrawablePadding(15);
			mLinDaan.addView(ok);

			TextView error = new TextView(this);
			error.setLayoutParams(params);
			error.setTag("error");
			error.setGravity(Gravity.CENTER_VERTICAL);
			error.setPadding(15, 15, 15, 15);
			error.setText("错误");
			error.setBackgroundColor(getResources().getColor(R.color.white));
			error.setClickable(true);
			Drawable drawableOK = getResources().getDrawable(R.drawable.multi_b);
			drawableOK.setBounds(0, 0, drawableOK.getMinimumWidth(),
					drawableOK.getMinimumHeight());
			error.setCompoundDrawables(drawableOK, null, null, null); // 设置左图标
			error.setCompoundDrawablePadding(15);
			mLinDaan.addView(error);

			if (mQuestion.getAnswer_() == 16) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				ok.setCompoundDrawables(drawable, null, null, null); // 设置左图标
				ok.setCompoundDrawablePadding(15);
			} else {
				Drawable drawable = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				error.setCompoundDrawables(drawable, null, null, null); // 设置左图标
				error.setCompoundDrawablePadding(15);
			}
		} else if (mQuestion.getOption_type() == 1) {
			// Option type 1 is single choice. Only options with non-empty text get a row, tagged
			// "A" to "D" for the lookups below.
			mTvTag.setText("单选题");
			if (!TextUtils.isEmpty(mQuestion.getOption_a())) {
				TextView a = new TextView(this);
				a.setTag("A");
				a.setLayoutParams(params);
				a.setGravity(Gravity.CENTER_VERTICAL);
				a.setPadding(15, 15, 15, 15);
				a.setText(mQuestion.getOption_a());
				a.setBackgroundColor(getResources().getColor(R.color.white));
				a.setClickable(true);
				Drawable drawable = getResources().getDrawable(R.drawable.multi_a);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				a.setCompoundDrawables(drawable, null, null, null); // 设置左图标
				a.setCompoundDrawablePadding(15);
				mLinDaan.addView(a);
			}
			if (!TextUtils.isEmpty(mQuestion.getOption_b())) {
				TextView b = new TextView(this);
				b.setTag("B");
				b.setLayoutParams(params);
				b.setGravity(Gravity.CENTER_VERTICAL);
				b.setPadding(15, 15, 15, 15);
				b.setText(mQuestion.getOption_b());
				b.setBackgroundColor(getResources().getColor(R.color.white));
				b.setClickable(true);
				Drawable drawable = getResources().getDrawable(R.drawable.multi_b);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				b.setCompoundDrawables(drawable, null, null, null); // 设置左图标
				b.setCompoundDrawablePadding(15);
				mLinDaan.addView(b);
			}
			if (!TextUtils.isEmpty(mQuestion.getOption_c())) {
				TextView c = new TextView(this);
				c.setTag("C");
				c.setLayoutParams(params);
				c.setGravity(Gravity.CENTER_VERTICAL);
				c.setPadding(15, 15, 15, 15);
				c.setText(mQuestion.getOption_c());
				c.setBackgroundColor(getResources().getColor(R.color.white));
				c.setClickable(true);
				Drawable drawable = getResources().getDrawable(R.drawable.multi_c);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				c.setCompoundDrawables(drawable, null, null, null); // 设置左图标
				c.setCompoundDrawablePadding(15);
				mLinDaan.addView(c);
			}
			if (!TextUtils.isEmpty(mQuestion.getOption_d())) {
				TextView d = new TextView(this);
				d.setTag("D");
				d.setLayoutParams(params);
				d.setGravity(Gravity.CENTER_VERTICAL);
				d.setPadding(15, 15, 15, 15);
				d.setBackgroundColor(getResources().getColor(R.color.white));
				d.setClickable(true);
				d.setText(mQuestion.getOption_d());
				Drawable drawable = getResources().getDrawable(R.drawable.multi_d);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				d.setCompoundDrawables(drawable, null, null, null); // 设置左图标
				d.setCompoundDrawablePadding(15);
				mLinDaan.addView(d);
			}
			// findViewWithTag returns null for an option that got no row. An answer_ pointing at
			// such an option would throw, and an answer_ other than 16, 32, 64 or 128 marks
			// nothing.
			TextView mTvAnswerA = (TextView) layouts.get(position)
					.findViewWithTag("A");
			TextView mTvAnswerB = (TextView) layouts.get(position)
					.findViewWithTag("B");
			TextView mTvAnswerC = (TextView) layouts.get(position)
					.findViewWithTag("C");
			TextView mTvAnswerD = (TextView) layouts.get(position)
					.findViewWithTag("D");
			if (mQuestion.getAnswer_() == 16) {
				Drawable drawableOK = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawableOK.setBounds(0, 0, drawableOK.getMinimumWidth(),
						drawableOK.getMinimumHeight());
				mTvAnswerA.setCompoundDrawables(drawableOK, null, null, null); // 设置左图标
				mTvAnswerA.setCompoundDrawablePadding(15);
			} else if (mQuestion.getAnswer_() == 32) {

				Drawable drawableB = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawableB.setBounds(0, 0, drawableB.getMinimumWidth(),
						drawableB.getMinimumHeight());
				mTvAnswerB.setCompoundDrawables(drawableB, null, null, null); // 设置左图标
				mTvAnswerB.setCompoundDrawablePadding(15);
			} else if (mQuestion.getAnswer_() == 64) {
				Drawable drawableC = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawableC.setBounds(0, 0, drawableC.getMinimumWidth(),
						drawableC.getMinimumHeight());
				mTvAnswerC.setCompoundDrawables(drawableC, null, null, null); // 设置左图标
				mTvAnswerC.setCompoundDrawablePadding(15);
			} else if (mQuestion.getAnswer_() == 128) {
				Drawable drawableD = getResources().getDrawable(
						R.drawable.fuxuan_selected);
				drawableD.setBounds(0, 0, drawableD.getMinimumWidth(),
						drawableD.getMinimumHeight());
				mTvAnswerD.setCompoundDrawables(drawableD, null, null, null); // 设置左图标
				mTvAnswerD.setCompoundDrawablePadding(15);
			}

		} else if (mQuestion.getOption_type() == 2) {
			// Option type 2 is multiple choice. Its rows are built as for single choice, and
			// allcheck then marks every option in the answer_ flag sum. Any other option type gets
			// no tag text and no option rows.
			mTvTag.setText("多选题");
			if (!TextUtils.isEmpty(mQuestion.getOption_a())) {
				TextView a = new TextView(this);
				a.setTag("A");
				a.setLayoutParams(params);
				a.setGravity(Gravity.CENTER_VERTICAL);
				a.setPadding(15, 15, 15, 15);
				a.setText(mQuestion.getOption_a());
				a.setBackgroundColor(getResources().getColor(R.color.white));
				a.setClickable(true);
				Drawable drawable = getResources().getDrawable(R.drawable.multi_a);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				a.setCompoundDrawables(drawable, null, null, null); // 设置左图标
				a.setCompoundDrawablePadding(15);
				mLinDaan.addView(a);
			}
			if (!TextUtils.isEmpty(mQuestion.getOption_b())) {
				TextView b = new TextView(this);
				b.setTag("B");
				b.setLayoutParams(params);
				b.setGravity(Gravity.CENTER_VERTICAL);
				b.setPadding(15, 15, 15, 15);
				b.setText(mQuestion.getOption_b());
				b.setBackgroundColor(getResources().getColor(R.color.white));
				b.setClickable(true);
				Drawable drawable = getResources().getDrawable(R.drawable.multi_b);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				b.setCompoundDrawables(drawable, null, null, null); // 设置左图标
				b.setCompoundDrawablePadding(15);
				mLinDaan.addView(b);
			}
			if (!TextUtils.isEmpty(mQuestion.getOption_c())) {
				TextView c = new TextView(this);
				c.setTag("C");
				c.setLayoutParams(params);
				c.setGravity(Gravity.CENTER_VERTICAL);
				c.setPadding(15, 15, 15, 15);
				c.setText(mQuestion.getOption_c());
				c.setBackgroundColor(getResources().getColor(R.color.white));
				c.setClickable(true);
				Drawable drawable = getResources().getDrawable(R.drawable.multi_c);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				c.setCompoundDrawables(drawable, null, null, null); // 设置左图标
				c.setCompoundDrawablePadding(15);
				mLinDaan.addView(c);
			}
			if (!TextUtils.isEmpty(mQuestion.getOption_d())) {
				TextView d = new TextView(this);
				d.setTag("D");
				d.setLayoutParams(params);
				d.setGravity(Gravity.CENTER_VERTICAL);
				d.setPadding(15, 15, 15, 15);
				d.setBackgroundColor(getResources().getColor(R.color.white));
				d.setClickable(true);
				d.setText(mQuestion.getOption_d());
				Drawable drawable = getResources().getDrawable(R.drawable.multi_d);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				d.setCompoundDrawables(drawable, null, null, null); // 设置左图标
				d.setCompoundDrawablePadding(15);
				mLinDaan.addView(d);
			}
			allcheck((TextView) layouts.get(position).findViewWithTag("A"),
					(TextView) layouts.get(position).findViewWithTag("B"),
					(TextView) layouts.get(position).findViewWithTag("C"),
					(TextView) layouts.get(position).findViewWithTag("D"),
					mQuestion.getAnswer_());
		}
	}

	/**
	 * Builds a fresh popup with its own copies of the bottom-bar controls and a grid of all
	 * records, then assigns it to mPopupWindow. The caller shows it after this returns. The locals
	 * shadow the activity's fields; this. reads the bar's current texts.
	 */
	public void windowsShow() {
		View mPopView = LayoutInflater.from(this).inflate(
				R.layout.main_tikutest_gridview, null);
		GridView mGridView = (GridView) mPopView.findViewById(R.id.mGridView);
		TextView mTvXia = (TextView) mPopView.findViewById(R.id.mTvXia);
		TextView mTvShang = (TextView) mPopView.findViewById(R.id.mTvShang);
		TextView mTvDui = (TextView) mPopView.findViewById(R.id.mTvDui);
		mTvDui.setText(this.mTvDui.getText().toString());
		TextView mTvCuo = (TextView) mPopView.findViewById(R.id.mTvCuo);
		mTvCuo.setText(this.mTvCuo.getText().toString());
		TextView mTvPross = (TextView) mPopView.findViewById(R.id.mTvPross);
		mTvPross.setText(this.mTvPross.getText().toString());
		// The popup's next and previous buttons have no end check; ViewPager clamps an
		// out-of-range item to the first or last page.
		mTvXia.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomViewPager.setCurrentItem(
						mCustomViewPager.getCurrentItem() + 1);
				mPopupWindow.dismiss();
			}
		});
		mTvShang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomViewPager.setCurrentItem(
						mCustomViewPager.getCurrentItem() - 1);
				mPopupWindow.dismiss();
			}
		});
		mTvDui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		mTvCuo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		mTvPross.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// A grid click's position is used directly as the page index, and the current page is
		// passed to the adapter.
		mGridView.setAdapter(new RecordAdapter(ids, this,
				mCustomViewPager.getCurrentItem()));
		mGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mCustomViewPager.setCurrentItem(position);
				mPopupWindow.dismiss();
			}
		});
		// Up to 60 records use a wrap-content height. Larger lists are capped at two thirds of the
		// screen with integer division, so a 1920-pixel screen gives 1920 / 3 * 2 = 1280, and a
		// 1000-pixel screen gives 333 * 2 = 666.
		if (ids.size() <= 60) {
			mPopupWindow = new PopupWindow(mPopView, LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT, true);
		} else {
			mPopupWindow = new PopupWindow(mPopView, LayoutParams.FILL_PARENT,
					CommonUtil.getScreenHeight(this) / 3 * 2, true);
		}
		mPopupWindow.setTouchable(true);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		// The activity window is dimmed to half opacity while the popup is up, and the dismiss
		// listener below restores it.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		// Returning false lets every touch reach the popup's own handling.
		mPopupWindow.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// A non-null background lets the focusable popup close on outside touches and the back key
		// on older platform versions.
		Drawable drawable = new BitmapDrawable();
		mPopupWindow.setBackgroundDrawable(drawable);
		mPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// Restores full opacity on every dismiss, whether it comes from a button, a grid
				// item or an outside touch.
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
			}
		});
	}

	/**
	 * Static nested class with an explicit activity reference. It reads and writes the activity's
	 * fields directly and does the lazy building and video hand-off between pages.
	 */
	public static class MyOnPageChangeListener implements OnPageChangeListener {
		final SuccessOptionAct activity;

		public MyOnPageChangeListener(SuccessOptionAct act) {
			activity = act;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@SuppressLint("NewApi")
		@Override
		public void onPageSelected(int position) {
			// The progress label is updated on every selection, including selections of pages
			// built earlier.
			activity.setTvProssText(position);
			// 如果不存在就把列表刷新
			Boolean isexistence = false;
			// Scans mList for the selected record's id to find out whether the page already has
			// content.
			int count = activity.mList.size();
			int id = activity.ids.get(position).getId();
			for (int i = 0; i < count; i++) {
				if (activity.mList.get(i).getId_() == id) {
					isexistence = true;
					break;
				}
			}
			// The previous page's video is paused before videoVie is reassigned, because after
			// that the old view is no longer reachable from here.
			if (activity.videoVie != null) {
				activity.videoVie.pause();
			}
			if (!isexistence) {
				// Builds the page on its first visit only; for a video question showView also sets
				// videoVie and starts it.
				activity.showView(position);
			}
			// Looks up the selected page's video by tag. This is null for pages without video,
			// which makes onResume skip playback; on a revisited page, start resumes the paused
			// video.
			activity.videoVie = (VideoView) activity.layouts.get(position)
					.findViewWithTag("videoVie");
			if (activity.videoVie != null) {
				activity.videoVie.start();
			}
		}
	}

	/**
	 * Posts the first load onto the main thread without keeping the activity alive. Both weak
	 * references point at the same activity in onCreate.
	 */
	static class StaticHandler extends Handler {
		private final WeakReference<Context> weakContext;
		private final WeakReference<SuccessOptionAct> mParent;

		public StaticHandler(Context context, SuccessOptionAct act) {
			weakContext = new WeakReference<Context>(context);
			mParent = new WeakReference<SuccessOptionAct>(act);
		}

		@Override
		public void handleMessage(Message msg) {
			final Context context = weakContext.get();
			final SuccessOptionAct act = mParent.get();
			// A message counts only while the activity is alive and still holds this handler, so
			// it is dropped after releaseMemory or after a newer handler replaces this one.
			if (context != null && act != null && act.mHandler == this) {
				switch (msg.what) {
				case 1:
					// Message 1 comes from the timer in initView and builds the pager.
					act.firstLoading();
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		}
	}

}
