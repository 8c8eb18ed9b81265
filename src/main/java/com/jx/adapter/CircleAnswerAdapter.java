/*
 * Feeds a grid of picked image paths for an answer and adds a trailing add-photo cell while fewer
 * than nine paths are present. Tapping the add cell opens a multi-select photo picker capped at
 * nine, with the current paths preselected and request code 0. Tapping a photo opens a preview at
 * that index with request code 1111. Both launches go through the context, which is cast to
 * AddAnswerActivity.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.jx.R;
import com.jx.activity.AddAnswerActivity;
import com.jx.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class CircleAnswerAdapter extends BaseAdapter {
	private Context mContext;
	List<String> mList;
	public CircleAnswerAdapter(Context context,List<String> list){
		this.mContext=context;
		this.mList=list;
	}
	@Override
	public int getCount() {
		// Below nine paths one extra slot is reported for the add cell, e.g. 3 paths give 4 cells;
		// at nine or more only the images are counted.
		if(mList.size()<9){
			return mList.size()+1;
		}else{
			return mList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Callers must pass an image position here, because the add cell has no entry in the list.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_answer_image, null);
			holder.mIvImage=(ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Throws ClassCastException unless the adapter was built with an AddAnswerActivity as its
		// context.
		final AddAnswerActivity activity=(AddAnswerActivity) mContext;
		if(mList.size()<9){
			// The last cell is the add button only while the list is short, e.g. with 3 paths
			// position 3 shows the add icon.
			if(position==getCount()-1){
				// last cell: button for picking more photos
				holder.mIvImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_add_photo));
				holder.mIvImage.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						PhotoPickerIntent photoPickerIntent = new PhotoPickerIntent(activity);
						photoPickerIntent.setSelectModel(SelectModel.MULTI);
						photoPickerIntent.setShowCarema(true);
						photoPickerIntent.setMaxTotal(9);
						// The cast requires the list given to the constructor to be an ArrayList;
						// otherwise the click throws.
						photoPickerIntent.setSelectedPaths((ArrayList<String>) mList);
						activity.startActivityForResult(photoPickerIntent, 0);
				}});
			}else{
				// A listener is set on every bind, because a recycled view would otherwise keep
				// the listener of the cell it showed before.
				CommonUtil.loadImageFromSdCard(mList.get(position), holder.mIvImage,
						CommonUtil.options(0));
				holder.mIvImage.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						PhotoPreviewIntent imagePagerIntent = new PhotoPreviewIntent(activity);
						// position is final, so the listener captures the index this cell was
						// bound to.
						imagePagerIntent.setCurrentItem(position);
						imagePagerIntent.setPhotoPaths((ArrayList<String>) mList);
						activity.startActivityForResult(imagePagerIntent, 1111);
				}});
			}
		}else{
			// With nine or more paths every cell is a photo and behaves like the photo branch
			// above.
			CommonUtil.loadImageFromSdCard(mList.get(position), holder.mIvImage,
					CommonUtil.options(0));
			holder.mIvImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					PhotoPreviewIntent imagePagerIntent = new PhotoPreviewIntent(activity);
					imagePagerIntent.setCurrentItem(position);
					imagePagerIntent.setPhotoPaths((ArrayList<String>) mList);
					activity.startActivityForResult(imagePagerIntent, 1111);
			}});
		}
		return convertView;
	}

	class ViewHolder {
		ImageView mIvImage;
	}

}
