/*
 * Draws one numbered square per ErrorRecord, numbered from 1. Its colors and background come from
 * the selected position, or otherwise from the record's state. Rows are recycled through a
 * RecordViewHolder kept in the tag.
 */
package com.jx.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jx.R;
import com.jx.bean.ErrorRecord;
import com.jx.utils.CommonUtil;

import java.util.List;

/**
 * 错题记录适配器
 */
public class RecordAdapter extends BaseAdapter {
    private List<ErrorRecord> mList;
    private Activity mContext;
    /**
     * Package-private and set once by the constructor; this class has no setter.
     */
    int selectedPosition;//选中的位置

    public RecordAdapter(List<ErrorRecord> list, Activity context, int position) {
        this.mList = list;
        this.mContext = context;
        this.selectedPosition = position;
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
        RecordViewHolder holder;
        if (convertView == null) {
            holder = new RecordViewHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_record, null);
            holder.tv = (TextView) convertView.findViewById(R.id.tv_num);
            // Example: with a 1080 px screen and dip2px(mContext, 70) returning 210, each square's
            // side is (1080 - 210) / 6 - 5 = 140 px.
            int width = (CommonUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext, 70)) / 6 - 5;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
            params.gravity = Gravity.CENTER;
            holder.tv.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        // Appending "" turns the int into a String, so setText shows the number instead of looking
        // it up as a string resource id.
        holder.tv.setText((position + 1) + "");

        // The selected style takes precedence over any state.
        if (selectedPosition == position) {
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.select_record));
        } else {//未选中时按记录状态显示
            // State 0 is green on unselect_record, 1 is red on unselect_record_right, and 2 is
            // orange on unselect_record_error. Any other value sets nothing, so a recycled square
            // keeps its previous colors.
            if (mList.get(position).getState() == 0) {
                holder.tv.setTextColor(mContext.getResources().getColor(R.color.green));
                holder.tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.unselect_record));
            } else if (mList.get(position).getState() == 1) {
                holder.tv.setTextColor(mContext.getResources().getColor(R.color.red_e83828));
                holder.tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.unselect_record_right));
            } else if (mList.get(position).getState() == 2) {
                holder.tv.setTextColor(mContext.getResources().getColor(R.color.orange_feaf00));
                holder.tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.unselect_record_error));
            }
        }
        return convertView;
    }

}
