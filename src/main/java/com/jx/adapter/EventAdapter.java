/*
 * Supplies banner images for an endlessly scrolling event strip and maps any position onto the
 * banner list with a modulo. Each image loads by URL with a default placeholder. A tap opens the
 * chat screen built by MQIntentBuilder for chat links, or a web page screen with the banner name
 * and the link plus Constans.url. A "#" link does nothing and an empty link disables the image.
 */
package com.jx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jx.activity.LoadUrlAct;
import com.jx.bean.Bannerbean;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 活动公告
 */
public class EventAdapter extends BaseAdapter{
	Context	context;
	private LayoutInflater	inflater;
	private List<Bannerbean> huodongs;

	public EventAdapter(Context context,List<Bannerbean> data) {
		this.context	= context;
		this.inflater	= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.huodongs=data;
	}

	/**
	 * With zero or one banner the real size is returned, so a single banner does not loop.
	 */
	@Override
	public int getCount() {
		// more than one banner: report a huge count so the pager loops endlessly
		return huodongs.size()<=1?huodongs.size():Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHandler holder;
		if (convertView == null) {
			holder = new ViewHandler();
			convertView = new ImageView(context);
			holder.huodongImg = (ImageView) convertView;
			holder.huodongImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(holder);
		}else{
			holder = (ViewHandler) convertView.getTag();
		}

		// The modulo folds the huge position range back onto the list, e.g. position 7 with 3
		// banners shows banner 1; the list has at least one item here, because an empty list
		// reports a count of zero.
		final Bannerbean bannerbean = huodongs.get(position % huodongs.size());
		ImageLoader.getInstance().displayImage(bannerbean.picurl, holder.huodongImg, CommonUtil.options(R.drawable.banner_default, 0));
		final String link = bannerbean.link;
		if (link != null && !TextUtils.isEmpty(link)) {
			// Re-enabled because a recycled view may have been disabled by an earlier banner that
			// had no link.
			holder.huodongImg.setEnabled(true);
			holder.huodongImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Links containing the chat host open the chat screen instead of a web page.
					if (link.contains("meiqia.com")) {
						Intent intent = new MQIntentBuilder(context).build();
						context.startActivity(intent);
					} else {
						if (!"#".equals(link)) {
							Bundle bundle = new Bundle();
							bundle.putString("tag", bannerbean.name);
							// Constans.url is appended to every web link exactly as it is.
							bundle.putString("url", link + Constans.url);
							CommonUtil.openActicity(context, LoadUrlAct.class, bundle);
						}
					}
				}
			});
		} else {
			// A disabled view gets no clicks, so a listener left over from a recycled view cannot
			// fire.
			holder.huodongImg.setEnabled(false);
		}
		return convertView;
	}

	/**
	 * banner图
	 */
	class ViewHandler {
		ImageView huodongImg;
	}

}
