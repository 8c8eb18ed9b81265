/*
 * Shows a list of CommentBena entries as mycomment_item rows, each with five star images and the
 * comment text. getView recycles rows through a viewHolder saved as the view's tag, then derives
 * the star images from the entry's score and writes the text. Count, item and id come straight
 * from the list given to the constructor, which must be non-null since getCount calls size() on
 * it.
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
import com.jx.bena.CommentBena;

import java.util.List;

public class MyCommentAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Kept by reference, so edits to the caller's list appear after the adapter is told the data
	 * changed.
	 */
	private List<CommentBena> mList;
	public MyCommentAdapter(Context c, List<CommentBena> list) {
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
		// Ids are positions, so an id does not follow its entry when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder = null;
		// Inflates a row only when there is none to reuse, looking up the five star views and the
		// text view once and storing them in the holder.
		if (convertView == null) {
			holder = new viewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.mycomment_item, null);
			holder.iv1 = (ImageView) convertView.findViewById(R.id.apply_comment_item_pingji1);
			holder.iv2 = (ImageView) convertView.findViewById(R.id.apply_comment_item_pingji2);
			holder.iv3 = (ImageView) convertView.findViewById(R.id.apply_comment_item_pingji3);
			holder.iv4 = (ImageView) convertView.findViewById(R.id.apply_comment_item_pingji4);
			holder.iv5 = (ImageView) convertView.findViewById(R.id.apply_comment_item_pingji5);
			holder.comment = (TextView) convertView.findViewById(R.id.apply_comment_item_text);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		
		// Every row is set visible before its stars are chosen, so each of the five appears
		// whatever state the recycled view was left in.
		holder.iv1.setVisibility(View.VISIBLE);
		holder.iv2.setVisibility(View.VISIBLE);
		holder.iv3.setVisibility(View.VISIBLE);
		holder.iv4.setVisibility(View.VISIBLE);
		holder.iv5.setVisibility(View.VISIBLE);

		// A score n turns on the first n stars and dims the rest. For example, 3 gives on, on, on,
		// off, off. Scores outside 1 to 5 dim all five stars, so a recycled row never keeps the
		// stars of the comment it last showed.
		if (mList.get(position).score == 1) {
			holder.iv1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staron));
			holder.iv2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staroff));
			holder.iv3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staroff));
			holder.iv4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staroff));
			holder.iv5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staroff));
		} else if (mList.get(position).score == 2) {
			holder.iv1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staron));
			holder.iv2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staron));
			holder.iv3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staroff));
			holder.iv4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staroff));
			holder.iv5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staroff));
		} else if (mList.get(position).score == 3) {
			holder.iv1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staron));
			holder.iv2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staron));
			holder.iv3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staron));
			holder.iv4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staroff));
			holder.iv5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staroff));
		} else if (mList.get(position).score == 4) {
			holder.iv1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staron));
			holder.iv2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staron));
			holder.iv3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staron));
			holder.iv4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staron));
			holder.iv5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staroff));
		} else if (mList.get(position).score == 5) {
			holder.iv1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staron));
			holder.iv2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staron));
			holder.iv3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staron));
			holder.iv4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staron));
			holder.iv5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staron));
		} else {
			holder.iv1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staroff));
			holder.iv2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staroff));
			holder.iv3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staroff));
			holder.iv4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staroff));
			holder.iv5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staroff));
		}
		
		// Set on every call, recycled or not, so a row never shows the text of the entry it held
		// before.
		holder.comment.setText(mList.get(position).comment);

		return convertView;
	}
	
	/**
	 * Fields are package-private and read only by getView; iv1 is the first star to light and iv5
	 * the last, matching the score order.
	 */
	static class viewHolder {
		ImageView iv1, iv2, iv3, iv4, iv5;
		TextView comment;
	}

}
