/*
 * Supplies list rows for a collection of CoachInfo items, one row per element, by inflating the
 * counse_item layout. The count and items come straight from the list passed in, which must be
 * non-null, and item ids are plain positions. getView builds a row the first time and caches its
 * child views in a ViewHoldel stored as the view's tag, so later calls on a recycled row skip the
 * findViewById lookups.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.R;
import com.jx.bena.CoachInfo;

import java.util.List;

public class CoachListAssressAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference, not copied, so changes to the caller's list show up once the adapter is
	 * told its data changed.
	 */
	private List<CoachInfo> mList;
	public CoachListAssressAdapter(Context c, List<CoachInfo> list) {
		mContext = c;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoldel hoder = null;
		// A null convertView means the list has no row to recycle, so one is inflated and its
		// holder filled; otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			hoder = new ViewHoldel();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.counse_item, null);
			hoder.head = (ImageView) convertView.findViewById(R.id.counse_item_head);
			hoder.tuijian= (ImageView) convertView.findViewById(R.id.counse_item_tuijian);
			hoder.type = (TextView) convertView.findViewById(R.id.counse_item_vip);
			hoder.name = (TextView) convertView.findViewById(R.id.counse_item_coach_name);
			hoder.price = (TextView) convertView.findViewById(R.id.counse_item_price);
			hoder.jia = (TextView) convertView.findViewById(R.id.apply_item_jiage1);
			hoder.pei = (TextView) convertView.findViewById(R.id.apply_item_jiage2);
			hoder.jiadis = (TextView) convertView.findViewById(R.id.apply_item_num2);
			hoder.peidis = (TextView) convertView.findViewById(R.id.apply_item_num3);
			hoder.jian = (TextView) convertView.findViewById(R.id.apply_transaction_details_list_item_number_number);
			hoder.yu = (TextView) convertView.findViewById(R.id.apply_transaction_detail_list_item_number_huiyuan);
			hoder.shun = (TextView) convertView.findViewById(R.id.apply_transaction_details_list_item_number_price);
			hoder.xu = convertView.findViewById(R.id.apply_item_xu);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoldel) convertView.getTag();
		}

		return convertView;
	}

	/**
	 * Caches the child views of one row so that recycling it needs no repeated lookups.
	 */
	static class ViewHoldel {
		ImageView head, tuijian;
		TextView type, name, price, jia, pei, jiadis, peidis, jian, yu, shun;
		View xu;
	}

}
