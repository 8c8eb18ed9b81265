/*
 * Lists LocationBean results, one item_poi_address row per entry, showing the bean's name above
 * its address. A ViewHolder stored as the row tag lets recycled rows skip findViewById, and
 * getView only rewrites the two texts. The list is held by reference, so changes need
 * notifyDataSetChanged.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.R;
import com.jx.bena.LocationBean;

import java.util.List;

/**
 * 检索到的地址列表（StreetActivity）：地名和具体地址
 */
public class PoiAddressAdapter extends BaseAdapter {
	Context mContext;
	List<LocationBean> mList;

	public PoiAddressAdapter(Context mContext, List<LocationBean> mList) {
		this.mContext = mContext;
		this.mList = mList;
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
		ViewHolder holder;
		// Only a new row is inflated and has its views looked up; a recycled row hands back its
		// holder through getTag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_poi_address, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_poi_name);
			holder.address = (TextView) convertView.findViewById(R.id.tv_poi_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both texts are set on every call, so a recycled row never keeps the previous entry's
		// name or address.
		LocationBean bean = mList.get(position);
		holder.name.setText(bean.name);
		holder.address.setText(bean.address);
		return convertView;
	}

	static class ViewHolder {
		TextView name;
		TextView address;
	}
}
