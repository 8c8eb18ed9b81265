/*
 * Feeds a list of open cities to an adapter view, one cell per entry, reusing inflated cells
 * through a holder stored in each cell's tag. Each cell shows the city text; entries whose state
 * equals 1 also show an image widened to the text's natural width, and any other state hides the
 * image. The adapter keeps the caller's list reference rather than a copy, so count, items and
 * cell contents follow that list.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.R;
import com.jx.bena.OpenCity;

import java.util.List;

public class CityGvAdapter extends BaseAdapter {
	private List<OpenCity> mList;
	private Context mContext;
	
	public CityGvAdapter(Context mContext,List<OpenCity> mList){
		this.mContext=mContext;
		this.mList=mList;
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
		  
		viewHolder holder=null;
		// Inflate and look up child views only for a new cell; a recycled cell already carries its
		// holder in its tag, which saves repeated lookups.
		if (convertView==null) {
			holder=new viewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_city_gv, null);
			holder.image=(ImageView)convertView.findViewById(R.id.item_city_gvImage);
			holder.tvcity=(TextView)convertView.findViewById(R.id.item_city_gv);
			convertView.setTag(holder);
		}else {
			holder=(viewHolder)convertView.getTag();
		}
		holder.tvcity.setText(mList.get(position).city);
		if (mList.get(position).state==1) {
			holder.image.setVisibility(View.VISIBLE);
			// match the image width to the measured width of the city text
			LinearLayout.LayoutParams layoutParams=(android.widget.LinearLayout.LayoutParams) holder.image.getLayoutParams();
			// Unspecified specs with size 0 let the text view report its unconstrained width; for
			// example, a city name measuring 120 px sets the image width to 120 px.
			int w=  android.view.View.MeasureSpec.makeMeasureSpec(0,  android.view.View.MeasureSpec.UNSPECIFIED);    
			int h=  android.view.View.MeasureSpec.makeMeasureSpec(0,  android.view.View.MeasureSpec.UNSPECIFIED);    
			holder.tvcity.measure(w,h);
			int tvWidth=holder.tvcity.getMeasuredWidth();
			System.out.println(tvWidth);
			layoutParams.width=tvWidth;
			holder.image.setLayoutParams(layoutParams);
		}else {
			// Hiding is required even for recycled cells, because a cell reused from a state-1
			// position would otherwise keep a visible image; GONE also removes the image's space.
			holder.image.setVisibility(View.GONE);
		}
		return convertView;
	}

	class viewHolder
	{
		TextView tvcity;
		ImageView image;
	}

}
