/*
 * Shows a list of chapters as rows with an icon, a title and a count, reusing each inflated row
 * through a ViewHolder that ButterKnife fills and that is kept in the row's tag. getView picks one
 * of seven icons by position and hides the divider under the last row. The list passed in is kept
 * by reference, so it is read at each call.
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
import com.jx.bean.Chapter;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

public class ChapterAdapter extends BaseAdapter {
	private List<Chapter> mList;
	private Context mContext;
	public ChapterAdapter(List<Chapter> data,Context context){
		this.mList=data;
		this.mContext=context;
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
		// The row position doubles as its id, so ids change whenever items move in the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; the holder rides on the view's
		// tag, so later calls skip the view lookups.
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_type_bar, null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.tvTitle.setText(mList.get(position).getTitle_());
		// Concatenation makes the value a String, so the string overload of setText is used rather
		// than the one taking a resource id.
		holder.tvNumber.setText(mList.get(position).getCount_()+"");
		// Positions 0 to 6 each get their own icon and any later position falls back to the first
		// one, e.g. position 9 shows ic_chapter_1.
		switch (position) {
		case 0:
			holder.imvIcon.setImageResource(R.drawable.ic_chapter_1);
			break;
		case 1:
			holder.imvIcon.setImageResource(R.drawable.ic_chapter_2);
			break;
		case 2:
			holder.imvIcon.setImageResource(R.drawable.ic_chapter_3);
			break;
		case 3:
			holder.imvIcon.setImageResource(R.drawable.ic_chapter_4);
			break;
		case 4:
			holder.imvIcon.setImageResource(R.drawable.ic_chapter_5);
			break;
		case 5:
			holder.imvIcon.setImageResource(R.drawable.ic_chapter_6);
			break;
		case 6:
			holder.imvIcon.setImageResource(R.drawable.ic_chapter_7);
			break;
		default:
			holder.imvIcon.setImageResource(R.drawable.ic_chapter_1);
			break;
		}
		// Both branches set visibility because a recycled row keeps its old state; with 5 chapters
		// only position 4 loses its bottom line.
		if(position==mList.size()-1){
			holder.layBottomLine.setVisibility(View.GONE);
		}else{
			holder.layBottomLine.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		@Bind(R.id.lay_main) View layMain;
		@Bind(R.id.imv_icon) ImageView imvIcon;
		@Bind(R.id.tv_title) TextView tvTitle;
		@Bind(R.id.tv_number) TextView tvNumber;
		@Bind(R.id.lay_bottom_line) View layBottomLine;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
