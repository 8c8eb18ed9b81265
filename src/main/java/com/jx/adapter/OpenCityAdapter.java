/*
 * Shows open cities as rows with an image, a label and a selection mark. The mark is set on the
 * row whose label equals the city passed to the constructor. Rows are recycled through a
 * ViewHolder kept in the tag, whose fields ButterKnife fills from its @Bind ids.
 */
package com.jx.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.R;
import com.jx.bean.OpenCity;
import com.jx.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

public class OpenCityAdapter extends BaseAdapter {
    private Activity mContext;
    private List<OpenCity> mList;
    /**
     * Null marks no row as selected; otherwise it is compared with each bean's label using equals.
     */
    private String mCity = null;

    public OpenCityAdapter(Activity c, List<OpenCity> list, String city) {
        this.mContext = c;
        this.mList = list;
        this.mCity = city;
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
        ViewHolder holder;
        OpenCity bean = mList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_open_city, null);
            holder = new ViewHolder(convertView);
            // Example: with a 1080 px screen and dip2px(mContext, 45) returning 135, the width is
            // (1080 - 135) / 2 = 472. The image height is then 472 * 2 / 3 = 314 with integer
            // division. This needs imv_city's parent to be a FrameLayout.
            int widthLay = (CommonUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext, 45)) / 2;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imvCity.getLayoutParams();
            params.height = widthLay * 2 / 3;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCity.setText(bean.label);
        // Set on every bind, so a recycled row drops a stale selection.
        holder.imvSelect.setSelected(mCity != null && mCity.equals(bean.label));
        // bean.desc is passed as the image URI, with options that CommonUtil.options builds from
        // default_icon.
        ImageLoader.getInstance().displayImage(bean.desc, holder.imvCity, CommonUtil.options(R.drawable.default_icon, 0));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imv_city)
        ImageView imvCity;
        @Bind(R.id.tv_city)
        TextView tvCity;
        @Bind(R.id.imv_select)
        ImageView imvSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
