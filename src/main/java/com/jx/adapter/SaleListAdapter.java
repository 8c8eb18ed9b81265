/*
 * Lists sale enrollments as expandable rows. Each row has a header with name, status, income and
 * time, and a section below holding the remark list and a call button. Each bean's tempIsOpen
 * holds the expansion state, so it survives view recycling. Tapping the header flips it and
 * updates that row's views directly. Remarks are shown by a nested SaleRemarkAdapter; the call
 * button dials the number kept in its tag, or shows a toast when there is none.
 */
package com.jx.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.R;
import com.jx.bean.SaleBean;
import com.jx.utils.CommonUtil;
import com.jx.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class SaleListAdapter extends BaseAdapter {
    private List<SaleBean> mList;
    Activity mActivity;

    public SaleListAdapter(List<SaleBean> list, Activity activity) {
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
        final SaleListViewHolder holder;
        final SaleBean bean = mList.get(position);
        if (convertView == null) {
            holder = new SaleListViewHolder(this);
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_sale_list, null);
            holder.lay_top = (FrameLayout) convertView.findViewById(R.id.lay_top);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.tv_order_income = (TextView) convertView.findViewById(R.id.tv_order_income);
            holder.tv_recommend_type = (TextView) convertView.findViewById(R.id.tv_recommend_type);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.imv_tag = (ImageView) convertView.findViewById(R.id.imv_tag);
            holder.list_student = (ListViewForScrollView) convertView.findViewById(R.id.list_student);
            holder.viewBlank = (View) convertView.findViewById(R.id.viewBlank);
            holder.layList = (LinearLayout) convertView.findViewById(R.id.layList);
            holder.tv_call = (TextView) convertView.findViewById(R.id.btn_call_parent);
            convertView.setTag(holder);
        } else {
            holder = (SaleListViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(bean.enroll_name);
        String tag = "";
        // Cleared first so a recycled row does not keep an old income; only status 3 sets it
        // again. Statuses outside 1–4 leave the status text empty.
        holder.tv_order_income.setText("");// 1：订单已提交 2:客服跟进中 3:报名成功 4:订单已取消
        if (bean.enroll_status == 1) {
            tag = "(订单已提交)";
        } else if (bean.enroll_status == 2) {
            tag = "(客服跟进中)";
        } else if (bean.enroll_status == 3) {
            tag = "(报名成功)";
            // commision_ is appended as-is after a plus sign.
            holder.tv_order_income.setText("+" + bean.commision_);
        } else if (bean.enroll_status == 4) {
            tag = "(订单已取消)";
        }
        holder.tv_order_status.setText(tag);

        // Always hidden in this adapter.
        holder.tv_recommend_type.setVisibility(View.GONE);
        holder.tv_time.setText(bean.input_time);
        holder.tv_call.setTag(bean.enroll_phone);
        // Bound from the bean, not the holder, so a recycled row shows this bean's open or closed
        // state.
        holder.viewBlank.setVisibility(bean.tempIsOpen ? View.GONE : View.VISIBLE);
        holder.layList.setVisibility(bean.tempIsOpen ? View.VISIBLE : View.GONE);
        holder.imv_tag.setImageResource(bean.tempIsOpen ? R.drawable.rectanglecalendaroff : R.drawable.rectangle_calendar_on);
        // 打开关闭
        holder.lay_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.tempIsOpen = !bean.tempIsOpen;
                holder.viewBlank.setVisibility(bean.tempIsOpen ? View.GONE : View.VISIBLE);
                holder.layList.setVisibility(bean.tempIsOpen ? View.VISIBLE : View.GONE);
                holder.imv_tag.setImageResource(bean.tempIsOpen ? R.drawable.rectanglecalendaroff : R.drawable.rectangle_calendar_on);
            }
        });
        // A null remark list is replaced on the bean itself, so the nested adapter always gets a
        // list and later binds reuse it.
        if (bean.remark == null) {
            bean.remark = new ArrayList<>();
        }
        // A new SaleRemarkAdapter is set on every bind, including on recycled rows.
        holder.list_student.setAdapter(new SaleRemarkAdapter(bean.remark, mActivity));
        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the phone number set at bind time; a null or empty value shows a toast
                // saying the student's phone number is missing.
                String phone = (String) v.getTag();
                if (TextUtils.isEmpty(phone)) {
                    CommonUtil.showToast(mActivity, "缺少学员手机号");
                } else {
                    CommonUtil.callPhone(mActivity, phone);
                }
            }
        });
        return convertView;
    }
}
