/*
 * Binds a list of OrgAddress entries to item_address_list rows, one row per entry, and reuses
 * inflated rows through a ViewHoldel stored in the view tag. Each bind shows the distance with a
 * km suffix and a 640x400 picture loaded by ImageLoader with the CommonUtil.address options. It
 * also shows the ground name, the address and the coach count.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jx.bena.OrgAddress;
import com.jx.utils.CommonUtil;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

	private Context mContext;
	private List<OrgAddress> mList;

	public AddressAdapter(Context context, List<OrgAddress> list) {
		this.mContext = context;
		this.mList = list;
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

		ViewHoldel viewHoldel;
		// A row is inflated only when no recycled one is offered. The holder caches the view
		// lookups so later binds skip findViewById.
		if (convertView == null) {
			viewHoldel = new ViewHoldel();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_address_list, null);
			viewHoldel.image = (ImageView) convertView.findViewById(R.id.iv_pic);
			viewHoldel.title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHoldel.address = (TextView) convertView.findViewById(R.id.tv_address);
			viewHoldel.dis = (TextView) convertView.findViewById(R.id.tv_istance);
			viewHoldel.coachnum = (TextView) convertView.findViewById(R.id.tv_coach_num);
			convertView.setTag(viewHoldel);

		} else {
			viewHoldel = (ViewHoldel) convertView.getTag();
		}
		// The distance is printed as stored with "km" appended, so 3.2 gives "3.2km"; no unit
		// conversion is done.
		viewHoldel.dis.setText(mList.get(position).distance + "km");
		ImageLoader.getInstance().displayImage(
				mList.get(position).ground_pic_big_640x400,
				viewHoldel.image, CommonUtil.address);
		
		
		viewHoldel.title.setShadowLayer(2, 3, 3, mContext.getResources().getColor(R.color.black_shadow_color));
		viewHoldel.title.setText(mList.get(position).ground_name);
		// A background alpha of 150 out of 255 makes the title strip partly see-through over the
		// picture. The alpha and the shadow (radius 2, offset 3,3) are applied again on every
		// bind.
		viewHoldel.title.getBackground().setAlpha(150);
		viewHoldel.coachnum.setText(mList.get(position).coach_count + "名教练");
		viewHoldel.address.setText(mList.get(position).address);
		return convertView;
	}

	class ViewHoldel {
		ImageView image;
		TextView title;
		TextView dis, address;
		TextView coachnum;
	}

}
