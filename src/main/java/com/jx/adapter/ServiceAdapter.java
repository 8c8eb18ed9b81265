/*
 * Binds a list of MyServiceList items to list rows that show the title and the HTML-rendered
 * content. Each row hides its mLinGone section. A tap on the title opens ServiceDetailActivity
 * with the item's content_h5 and title. Inflated rows keep a ServiceViewHolder in their tag, so
 * recycled rows skip the findViewById lookups.
 */
package com.jx.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.activity.ServiceDetailActivity;
import com.jx.bean.MyServiceList;
import com.jx.utils.CommonUtil;

import java.util.List;

public class ServiceAdapter extends BaseAdapter {
	List<MyServiceList> mList;
	 Context mContext;
	
	public ServiceAdapter(List<MyServiceList> mList, Context mContext) {
		super();  
	    this.mList = mList;
		this.mContext = mContext;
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
		// The id is just the position, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ServiceViewHolder holder = null;
		// Inflation and view lookup happen only for a fresh row; a recycled row reuses the holder
		// stored in its tag.
		if (view == null) {
			holder = new ServiceViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_service, null);
			holder.mTvTitle = (TextView) view.findViewById(R.id.mTvTitle);
			holder.mTvDetail = (TextView) view.findViewById(R.id.mTvDetail);
			holder.mLinGone = (LinearLayout) view.findViewById(R.id.mLinGone);
			holder.imvRight = (ImageView) view.findViewById(R.id.imv_right);
			view.setTag(holder);
		} else {
			holder = (ServiceViewHolder) view.getTag();
		}
		holder.mTvTitle.setText(mList.get(position).title_);
		// content_ is parsed as HTML, so markup in it is rendered rather than shown as text.
		holder.mTvDetail.setText(Html.fromHtml(mList.get(position).content_));
		holder.mLinGone.setVisibility(View.GONE);
		// The listener is replaced on every bind and captures this call's position, so a recycled
		// row opens the item it now shows.
		holder. mTvTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				// The detail screen gets the content_h5 field under "content", not the content_
				// text shown in the row.
				bundle.putString("content", mList.get(position).content_h5);
				bundle.putString("title", mList.get(position).title_);
				CommonUtil.openActicity(mContext, ServiceDetailActivity.class, bundle);
			}
		});
		return view;
	}
}
