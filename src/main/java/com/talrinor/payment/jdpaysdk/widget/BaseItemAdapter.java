/*
 * Adapter base that answers count, item and id from a kept list; subclasses only supply getView.
 */
package com.talrinor.payment.jdpaysdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter基类: 持有数据列表, 子类只写getView
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {

	protected Context context;

	/**
	 * Never null, because setData swaps a null argument for an empty list.
	 */
	private List<T> data = new ArrayList<T>();

	public BaseItemAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<T> data) {
		// The given list itself is kept, not copied, so later changes to it show after the next
		// notifyDataSetChanged.
		this.data = data != null ? data : new ArrayList<T>();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they do not stay with an item when the data changes.
		return position;
	}

	/**
	 * 在条目视图中找子控件
	 */
	protected View findChildView(View convertView, int id) {
		return convertView.findViewById(id);
	}
}
