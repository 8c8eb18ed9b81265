/*
 * Shows training booking records as rows with a date, subject, time slot and one action label
 * whose text and style follow train_status. Tapping the label passes the record to an optional
 * BookingRecordAdapterListener. Status "0" asks to cancel, status "1" with an empty is_evaluate
 * asks to evaluate, and any other tap does nothing. The divider below a row is hidden on the last
 * row.
 */
package com.jx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.bean.train.BookingRecordBean;
import com.jx.utils.CommonUtil;
import com.jx.utils.ContextTools;

import java.util.List;

public class BookingRecordAdapter extends BaseAdapter {
    private List<BookingRecordBean> mList;
    private Context mContext;
    /**
     * Stays null until setBookingRecordAdapterListener is called; taps on the label do nothing
     * while it is null.
     */
    BookingRecordAdapterListener mListener = null;

    public BookingRecordAdapter(List<BookingRecordBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BookingRecordBean bean = mList.get(i);
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_booking_record, null);
            holder.layMiddle = view.findViewById(R.id.lay_middle);
            holder.tvClass = (TextView) view.findViewById(R.id.tv_class);
            holder.tvDate = (TextView) view.findViewById(R.id.tv_date);
            holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
            holder.tvEva = (TextView) view.findViewById(R.id.tv_eva);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Reformats a date stored as yyyy-MM-dd so that only month and day are shown.
        holder.tvDate.setText(CommonUtil.getDateFormat(bean.date, "yyyy-MM-dd", "MM-dd"));
        holder.tvClass.setText(bean.subject);
        holder.tvTime.setText(ContextTools.trainTimeSlotFormat(bean.time_hhmm));

        // The bean is stored on the label so the click reads the record from the latest bind,
        // since row views are reused across positions.
        holder.tvEva.setTag(bean);
        holder.tvEva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookingRecordBean bookingRecordBean = (BookingRecordBean) view.getTag();
                if (mListener != null) {
                    // These are the same tests as the label styling below, so only labels showing
                    // 取消预约 or 评价 call the listener.
                    if (bookingRecordBean.train_status.equals("0")) {//未完成
                        mListener.onCancelBooking(bookingRecordBean);
                    } else if (bookingRecordBean.train_status.equals("1") && TextUtils.isEmpty(bookingRecordBean.is_evaluate)) {//已完成但未评价
                        mListener.onEvaBooking(bookingRecordBean);
                    }
                }
            }
        });

        // Statuses "0" and "1" without an evaluation get the green actionable style. "1" with an
        // evaluation, "2" and "3" get gray text on a transparent background. Any other status
        // leaves the label unchanged.
        if (bean.train_status.equals("0")) {//未完成
            holder.tvEva.setText("取消预约");
            holder.tvEva.setTextColor(mContext.getResources().getColor(R.color.accent_green));
            holder.tvEva.setBackgroundResource(R.drawable.bg_btn_evaluate);
        } else if (bean.train_status.equals("1")) {//已完成
            if (TextUtils.isEmpty(bean.is_evaluate)) {//未评价
                holder.tvEva.setText("评价");
                holder.tvEva.setTextColor(mContext.getResources().getColor(R.color.accent_green));
                holder.tvEva.setBackgroundResource(R.drawable.bg_btn_evaluate);
            } else {//已评价
                holder.tvEva.setText("已评价");
                holder.tvEva.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                holder.tvEva.setBackgroundResource(R.color.transparent);
            }
        } else if (bean.train_status.equals("2")) {//已取消
            holder.tvEva.setText("已取消");
            holder.tvEva.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            holder.tvEva.setBackgroundResource(R.color.transparent);
        } else if (bean.train_status.equals("3")) {//已爽约
            holder.tvEva.setText("已爽约");
            holder.tvEva.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            holder.tvEva.setBackgroundResource(R.color.transparent);
        }

        // For example, with 3 records, index 2 hides the divider and indices 0 and 1 show it.
        holder.layMiddle.setVisibility(i == mList.size() - 1 ? View.GONE : View.VISIBLE);
        return view;
    }

    class ViewHolder {
        TextView tvDate;
        TextView tvClass;
        TextView tvTime;
        TextView tvEva;
        View layMiddle;
    }

    /**
     * Replaces any earlier listener; passing null turns off the label actions.
     */
    public void setBookingRecordAdapterListener(BookingRecordAdapterListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks for the two actions on the label: cancelling a pending booking and evaluating a
     * completed one.
     */
    public interface BookingRecordAdapterListener {
        void onCancelBooking(BookingRecordBean bookingRecordBean);

        void onEvaBooking(BookingRecordBean bookingRecordBean);
    }
}
