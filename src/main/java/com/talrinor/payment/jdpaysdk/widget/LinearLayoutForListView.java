/*
 * Vertical layout that adds one child per adapter item, with no scrolling or view recycling. Each
 * data change or invalidation removes all children and calls getView with a null convertView for
 * every position.
 */
package com.talrinor.payment.jdpaysdk.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 用LinearLayout展示Adapter的所有条目(可放在ScrollView里, 不滚动)
 */
public class LinearLayoutForListView extends LinearLayout {

	private BaseAdapter adapter;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillLayout();
		}

		@Override
		public void onInvalidated() {
			fillLayout();
		}
	};

	public LinearLayoutForListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(BaseAdapter adapter) {
		// Unregistering the old observer stops a replaced adapter from refilling this layout.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// A null adapter leaves the layout empty.
		fillLayout();
	}

	private void fillLayout() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}
}
