/*
 * Feeds OptionItem rows to a list view, inflating one layout per row and reusing recycled views
 * through an OptionViewHolder kept in the view's tag. A row with no PayMethod is reset to blank;
 * otherwise its logo, texts, promo label, combin note and enabled look are bound from the
 * PayMethod. Bound rows carry their OptionItem as the layout tag and share one
 * OptionClickListener, which relies on this adapter's context and handler.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.option;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.ColorRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;

import java.util.ArrayList;

public class PayOptionAdapter extends BaseAdapter {
    /**
     * Used for inflation and colours, and cast by OptionClickListener to the counter activity.
     */
    protected Context context = null;
    private ArrayList<OptionItem> items = null;
    /**
     * Bound to the thread that constructs the adapter; OptionClickListener posts PostResultTask to
     * it.
     */
    Handler handler = new Handler();
	/**
	 * One listener shared by all rows; the clicked row is identified by its tag.
	 */
	protected View.OnClickListener itemClickListener = new OptionClickListener(this);

	public PayOptionAdapter(Context context, ArrayList<OptionItem> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Returns null when ListUtils reports the list empty; otherwise i must be a valid index.
	 */
	public OptionItem getItemAt(int i) {
		return ListUtils.isEmpty(items) ? null : items.get(i);
	}

	@Override
	public int getCount() {
		return ListUtils.isEmpty(items) ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return getItemAt(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0.
		return 0L;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
	    OptionViewHolder vh = null;
		// A new view has its children looked up once and cached in a new holder; a recycled view
		// reuses the holder from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutRes.jdpay_option_item, parent, false);
			vh = new OptionViewHolder();
			vh.itemLayout = (ViewGroup) convertView.findViewById(IdRes.layout_common_item);
			vh.logoView = (CPImageView) convertView.findViewById(IdRes.jdpay_img_paychennellogo);
			vh.mainText = (TextView) convertView.findViewById(IdRes.txt_main);
			vh.secondText = (TextView) convertView.findViewById(IdRes.txt_second);
			vh.tipIcon = (ImageView) convertView.findViewById(IdRes.img_tip);
			vh.dividerView = convertView.findViewById(IdRes.view_line);
			vh.promoText = (TextView) convertView.findViewById(IdRes.txt_promation);
			vh.promoFrame = (FrameLayout) convertView.findViewById(IdRes.txt_promation_frame);
			vh.needCombinText = (TextView) convertView.findViewById(IdRes.need_combin_text);
			convertView.setTag(vh);
		} else {
			vh = (OptionViewHolder) convertView.getTag();
		}
		OptionItem item = getItemAt(i);
		// Rows without a PayMethod are blanked, which also drops the tag and listener, so taps on
		// them do nothing.
		if(item.option == null){
			resetViewHolder(vh);
		}else{
			bindViewHolder(vh, item);
		}
		return convertView;
	}
	
	/**
	 * Clears what bindViewHolder may have set, since a recycled view can still show another row's
	 * data.
	 */
	protected void resetViewHolder(OptionViewHolder vh){
		vh.itemLayout.setVisibility(View.VISIBLE);
		vh.itemLayout.setTag(null);
		vh.itemLayout.setOnClickListener(null);
		vh.itemLayout.setClickable(true);
		vh.logoView.setImageBitmap(null);
		vh.mainText.setText("");
		vh.secondText.setText("");
		vh.tipIcon.setImageBitmap(null);
		vh.needCombinText.setText("");
		vh.promoFrame.setVisibility(View.GONE);
	}
	
	/**
	 * logoView loads option.title as an image URL and mainText shows option.icon, following the
	 * PayMethod fields as named.
	 */
	protected void bindViewHolder(OptionViewHolder vh, OptionItem item){
		vh.itemLayout.setVisibility(View.VISIBLE);
		vh.itemLayout.setTag(item);
		vh.itemLayout.setOnClickListener(itemClickListener);
		vh.logoView.setVisibility(View.VISIBLE);
		PayMethod option = item.option;
		if (option != null) {
			if(!TextUtils.isEmpty(option.title)){
				// With an empty title no image is set here, so the logo keeps whatever it last
				// showed.
				vh.logoView.setImageUrl(option.title);
			}
			vh.mainText.setText(option.icon);
			// The promo frame is shown only for a non-empty label.
			if(!TextUtils.isEmpty(option.getLabel())) {
				vh.promoFrame.setVisibility(View.VISIBLE);
				vh.promoText.setText(option.getLabel());
			}else {
				vh.promoFrame.setVisibility(View.GONE);
			}


			if (TextUtils.isEmpty(option.tip)) {
				vh.secondText.setVisibility(View.GONE);
			} else {
				vh.secondText.setVisibility(View.VISIBLE);
				vh.secondText.setText(option.tip);
			}
			// The combin note appears only when flag is set and description is non-empty;
			// otherwise it is cleared and hidden.
			if(option.flag && !TextUtils.isEmpty(option.description)){
				vh.needCombinText.setText(option.description);
				vh.needCombinText.setVisibility(View.VISIBLE);
			}else {
				vh.needCombinText.setText("");
				vh.needCombinText.setVisibility(View.GONE);
			}
			// The tip icon starts visible and blank; the enabled branch below shows the arrow or
			// the blue check, or hides it.
			vh.tipIcon.setVisibility(View.VISIBLE);
			vh.tipIcon.setImageBitmap(null);
			// enabled (the method can be used) decides whether the row is enabled. Disabled rows
			// keep tipIcon visible, but with no image.
			if (option.enabled) {
				vh.itemLayout.setClickable(true);
				vh.itemLayout.setEnabled(true);
				vh.mainText.setEnabled(true);
				vh.mainText.setTextColor(context.getResources().getColor(ColorRes.jdpay_txt_main));
				vh.secondText.setEnabled(true);
				vh.logoView.setEnable(true);
				// Checked before selected, so a JDP_ADD_NEWCARD row always shows the arrow, even
				// when selected.
				if("JDP_ADD_NEWCARD".equals(option.payType)) {
					vh.tipIcon.setImageResource(DrawableRes.common_select_arrow);
				}else if (item.selected) {
					vh.tipIcon.setImageResource(DrawableRes.jdpay_select_icon_blue);
				} else {
					vh.tipIcon.setVisibility(View.GONE);
				}
			} else {
				// Being disabled and unclickable, these rows never reach OptionClickListener.
				vh.itemLayout.setClickable(false);
				vh.itemLayout.setEnabled(false);
				vh.mainText.setEnabled(false);
				vh.mainText.setTextColor(context.getResources().getColor(ColorRes.jdpay_txt_secondary));
				vh.secondText.setEnabled(false);
				vh.logoView.setEnable(false);
			}
		}
	}
}
