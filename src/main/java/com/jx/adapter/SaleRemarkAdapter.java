/*
 * Lists SaleRemarkBean follow-up notes, one adapter_sale_remark row per bean, showing the remark,
 * the staff name and the time it was added. A holder kept as the row tag lets recycled rows skip
 * the view lookups. The list is held by reference and needs notifyDataSetChanged after it changes.
 */
package com.jx.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.R;
import com.jx.bean.SaleRemarkBean;

import java.util.List;

/**
 * 推荐明细中一个学员的跟进备注：备注内容、客服名字和备注时间
 */
public class SaleRemarkAdapter extends BaseAdapter {
    private List<SaleRemarkBean> mList;
    Activity mActivity;

    public SaleRemarkAdapter(List<SaleRemarkBean> list, Activity activity) {
        this.mList = list;
        mActivity = activity;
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
        // The bean is read before the recycling check; the three setText calls below then
        // overwrite whatever a recycled row showed.
        SaleRemarkBean bean = mList.get(position);
        // A null convertView means a new row: it is inflated from adapter_sale_remark and its
        // three TextViews are stored in a fresh holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_sale_remark, null);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.tv_cs_name = (TextView) convertView.findViewById(R.id.tv_cs_name);
            holder.tv_add_time = (TextView) convertView.findViewById(R.id.tv_add_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_remark.setText(bean.remark);
        holder.tv_cs_name.setText(bean.csName);
        // addTime is shown exactly as the bean holds it, with no formatting here.
        holder.tv_add_time.setText(bean.addTime);
        return convertView;
    }

    /**
     * Not static, so each holder keeps a reference to its adapter instance.
     */
    class ViewHolder {
        TextView tv_remark;
        TextView tv_cs_name;
        TextView tv_add_time;
    }
}
