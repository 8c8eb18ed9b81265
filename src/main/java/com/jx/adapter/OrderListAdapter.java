/*
 * Shows a list of OrderInfo records as apply_list_item rows with time, coach name, course, school,
 * price and a title built from the order's kind and state. Rows are recycled through a viewHolder
 * kept in the view's tag. The title text comes from the from, is_pay and status fields; the price
 * uses real_charge for sign-up orders and total_charge for the rest, each prefixed with a yuan
 * sign.
 */
package com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.R;
import com.jx.bena.OrderInfo;

import java.util.ArrayList;

public class OrderListAdapter 	extends BaseAdapter{

	private Context mContext;
	private ArrayList<OrderInfo> mList;
	public OrderListAdapter(Context context,ArrayList<OrderInfo> list) {
		mContext = context;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder = null;
		if(convertView==null)
		{
			holder = new viewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.apply_list_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.counse_item_name);
			holder.title = (TextView) convertView.findViewById(R.id.counse_item_date);
			holder.time = (TextView) convertView.findViewById(R.id.counse_item_time);
			holder.school = (TextView) convertView.findViewById(R.id.counse_item_content);
			holder.price = (TextView) convertView.findViewById(R.id.counse_item_price);
			holder.tvclass = (TextView) convertView.findViewById(R.id.counse_item_class);
			convertView.setTag(holder);
		}
		else
		{
			holder = (viewHolder) convertView.getTag();
		}
		// A null order time becomes an empty string, so the time field is always overwritten on a
		// recycled row.
		String str = "";
		if(mList.get(position).getOrder_time()!=null){
			 str = mList.get(position).getOrder_time();
		}

		holder.time.setText(str);
		
		holder.name.setText(mList.get(position).getCoach_name());
		holder.tvclass.setText(mList.get(position).getCourse_name());
		// With no coach the school text is cleared, so a recycled row does not show the previous
		// order's school.
		if(mList.get(position).getCoach()!=null){
			holder.school.setText(mList.get(position).getCoach().getJxName());
		}else{
			holder.school.setText("");
		}
		// from equal to 1 means a sign-up order; any other value is treated as an appointment
		// order.
		if(mList.get(position).getFrom()==1){//报名
			holder.price.setText("￥"+mList.get(position).getReal_charge());
			// A paid sign-up maps each status from 0 to 5 to its own label; a status outside that
			// range sets no title.
			if(mList.get(position).getIs_pay()==1){
				if(mList.get(position).getStatus() == 0){
					holder.title.setText("报名订单（等待客服联系）");
				}else if(1 == mList.get(position).getStatus()){
					holder.title.setText("报名订单（等待接送）");
				}else if(2 == mList.get(position).getStatus()){
					holder.title.setText("报名订单（报名成功）");
				}else if(3 == mList.get(position).getStatus()){
					holder.title.setText("报名订单（未报名）");
				}else if(4 == mList.get(position).getStatus()){
					holder.title.setText("报名订单（已取消）");
				}else if(5 == mList.get(position).getStatus()){
					holder.title.setText("报名订单（已失效）");
				}
			}else{
				// Unpaid sign-ups show "cancelled" for status 4 and "awaiting payment" otherwise,
				// so for example from 1, is_pay 0, status 2 gives "awaiting payment".
				if(4 == mList.get(position).getStatus()){
					holder.title.setText("报名订单（已取消）");
				}else{
					holder.title.setText("报名订单（等待付款）");
				}
			}
			
		}else{//约见
			// Appointment titles use the same six status labels without checking payment.
			holder.price.setText("￥"+mList.get(position).getTotal_charge());
			if(mList.get(position).getStatus() == 0){
				holder.title.setText("约见订单（等待客服联系）");
			}else if(1 == mList.get(position).getStatus()){
				holder.title.setText("约见订单（等待接送）");
			}else if(2 == mList.get(position).getStatus()){
				holder.title.setText("约见订单（报名成功）");
			}else if(3 == mList.get(position).getStatus()){
				holder.title.setText("约见订单（未报名）");
			}else if(4 == mList.get(position).getStatus()){
				holder.title.setText("约见订单（已取消）");
			}else if(5 == mList.get(position).getStatus()){
				holder.title.setText("约见订单（已失效）");
			}
		}
		
		return convertView;
	}

	static class viewHolder
	{
		TextView name,title,time,school,price,tvclass;
	}
}
