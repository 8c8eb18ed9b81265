/*
 * Binds a list of OpenCity entries to one-TextView rows and reuses inflated rows through a holder
 * kept in each row's tag. Tapping a row stores that city's name in the static Constans.CITY_NAME
 * and finishes the hosting activity, so the adapter must be built with a CityListAct as its
 * context.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.CityListAct;
import com.jx.bena.OpenCity;
import com.jx.utils.Constans;

import java.util.List;

public class CityAdapter extends BaseAdapter {
		Context mContext;
		List<OpenCity> mList;

		public CityAdapter(final Context mContext, List<OpenCity> mList) {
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHoldel holder = null;

			// A null convertView means there is no recycled row, so one is inflated and its holder
			// is cached; otherwise the cached holder is reused.
			if (convertView == null) {
				holder = new ViewHoldel();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_list, null);
				holder.city = (TextView) convertView.findViewById(R.id.city);

				convertView.setTag(holder);
			} else {
				holder = (ViewHoldel) convertView.getTag();
			}

			holder.city.setText(mList.get(position).city);

			// Only state 1 gets the normal background; every other state value gets the unselected
			// drawable.
			if (mList.get(position).state == 1) {
				holder.city.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.city_normal));
			} else {
				holder.city.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.city_unselected));
			}

			// The listener is set again on each bind because a recycled row may now show a
			// different position.
			holder.city.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// This cast fails with ClassCastException if the context is not a CityListAct.
					CityListAct act = (CityListAct) mContext;
					Constans.CITY_NAME = mList.get(position).city;
					act.finish();
				}
			});

			return convertView;
		}

		class ViewHoldel {
			TextView city;
		}

	}
