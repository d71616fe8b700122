/*
 * Lists OrderItem entries as rows with course name, date, amount, order number and status, and
 * gives each row a cancel button and a pay button. Taps go back to OrderActivity: cancel passes
 * the item's guid and pay passes its id, which are two different identifiers of the same order.
 * Rows are recycled through a ViewHolder stored as the view tag.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.OrderItem;
import com.meldaria.train.ui.OrderActivity;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
	private List<OrderItem> courselist;
	private OrderActivity activity;
	
	public OrderAdapter (OrderActivity a, List<OrderItem> newList){
		activity = a;
		courselist = newList;
	}
	
	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the OrderItem at it; getItemId likewise returns the
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater inflater = activity.getLayoutInflater();
		ViewHolder holder;
		//Get info
		final OrderItem item = courselist.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_order_item, null);
			holder = new ViewHolder();
			holder.courseName = (TextView)convertView.findViewById(R.id.buycourse_name);
			holder.orderDate = (TextView)convertView.findViewById(R.id.order_data);
			holder.orderCount = (TextView)convertView.findViewById(R.id.order_count);
			holder.orderNum = (TextView)convertView.findViewById(R.id.order_num);
			holder.orderStatus = (TextView)convertView.findViewById(R.id.order_status);
			holder.cancelOrder = (Button)convertView.findViewById(R.id.order_cancel);
			holder.payOrder = (Button)convertView.findViewById(R.id.order_pay);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.courseName.setText(item.getName());
		holder.orderDate.setText(item.getDate());
		holder.orderCount.setText(item.getAccount());
		// Status and order number get fixed text labels in front, while name, date and amount are
		// shown as returned.
		holder.orderStatus.setText("订单状态：" + item.getStatus());
		holder.orderNum.setText("订单编号：" + item.getOrder());
		
		// Both listeners are replaced on each bind so the captured item matches the row now shown;
		// a recycled row would otherwise act on an earlier order.
		holder.cancelOrder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.cancelOrder(item.getGuid());
			}});
		
		holder.payOrder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.payOrder(item.getId());
			}});
		return convertView;
	}
	class ViewHolder {
        public TextView 	courseName;
        public TextView		orderDate;
        public TextView		orderCount;
        public TextView		orderStatus;
        public TextView		orderNum;
        public Button		cancelOrder;
        public Button		payOrder;
	}
}
