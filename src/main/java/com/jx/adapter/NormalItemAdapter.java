/*
 * Lists NormalItemBean rows in one of two layouts, chosen by type. Type 2 uses the list layout
 * with a read count and a bottom divider; type 1 uses the big layout with a resized icon and a
 * visible id view. Rows are recycled through a NormalItemViewHolder kept in the tag. Text color,
 * text size and the left-line flag are read on every bind, so setter changes show on rows bound
 * afterwards. Cover images load through the Universal Image Loader singleton.
 */
package com.jx.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.R;
import com.jx.bean.NormalItemBean;
import com.jx.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NormalItemAdapter extends BaseAdapter {
    private List<NormalItemBean> mList;
    private Activity mContext;
    /**
     * Fixed for the adapter's life; getView assumes every recycled row was built for this same
     * type.
     */
    private int type = 2;//2：带阅读量的列表布局  1：大图布局
    private float size = 13.0f;
    /**
     * Holds a color resource id, which is resolved with getColor at bind time; it is not a color
     * value.
     */
    private int colorId = R.color.grey;
    private boolean displayLeftLine;

    /**
     * Leaves mList and mContext null, so getCount and getView need one of the other constructors.
     */
    public NormalItemAdapter() {

    }

    public NormalItemAdapter(List<NormalItemBean> mList, Activity mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public NormalItemAdapter(List<NormalItemBean> mList, Activity mContext, int type) {
        this.mList = mList;
        this.mContext = mContext;
        this.type = type;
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
        NormalItemViewHolder holder;
        NormalItemBean bean = mList.get(position);
        if (convertView == null) {
            holder = new NormalItemViewHolder();
            // The big layout serves every type except 2; type 2 replaces it with the list layout
            // below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_normal_item_big, null);
            if (type == 2) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_normal_item, null);
                holder.tvReadingQuantity = (TextView) convertView.findViewById(R.id.tv_reading_quantity);
                holder.layBottomLine = (View) convertView.findViewById(R.id.lay_bottom_line);
            }
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.imvIcon = (ImageView) convertView.findViewById(R.id.imv_icon);
            holder.layLeftLine = (View) convertView.findViewById(R.id.lay_view);
            if (type == 1) {
                // Example: with a 1080 px screen and dip2px(mContext, 70) returning 210, the icon
                // is (1080 - 210) / 2 = 435 px wide. Its height is dip2px of 75.
                int width = (CommonUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext, 70)) / 2;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, CommonUtil.dip2px(mContext, 75));
                params.gravity = Gravity.CENTER;
                holder.imvIcon.setLayoutParams(params);
                convertView.findViewById(R.id.tv_id).setVisibility(View.VISIBLE);
            }
            convertView.setTag(holder);
        } else {
            holder = (NormalItemViewHolder) convertView.getTag();
        }
        holder.tvTitle.setTextColor(mContext.getResources().getColor(colorId));
        holder.tvTitle.setTextSize(size);
        holder.tvTitle.setText(bean.title);

        // Called on every bind, so a recycled ImageView is pointed at this row's cover.
        ImageLoader.getInstance().displayImage(bean.cover, holder.imvIcon);
        if (type == 2) {
            holder.tvReadingQuantity.setText(bean.hist + "");
        }
        // Skipped when the layout has no lay_view. The line is hidden on the first row and
        // whenever displayLeftLine is false; INVISIBLE keeps its space.
        if (holder.layLeftLine != null)
            holder.layLeftLine.setVisibility(position == 0 || !displayLeftLine ? View.INVISIBLE : View.VISIBLE);
        // Only type 2 sets layBottomLine. The last row hides it with GONE; for example, index 4 of
        // 5 rows hides it.
        if (holder.layBottomLine != null)
            holder.layBottomLine.setVisibility(position == mList.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    public void setDisplayLeftLine(boolean displayLeftLine) {
        this.displayLeftLine = displayLeftLine;
    }

    public void setTextColor(int colorId) {
        this.colorId = colorId;
    }

    public void setTextSize(float size) {
        this.size = size;
    }
}
