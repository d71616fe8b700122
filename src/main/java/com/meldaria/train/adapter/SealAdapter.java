/*
 * Shows SealItem entries for SealActivity as read-only rows of income, date and user name; the
 * adapter adds no click handling. Row views are inflated once and then recycled through a
 * ViewHolder kept in the view tag.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.SealItem;
import com.meldaria.train.ui.SealActivity;

import java.util.List;

public class SealAdapter extends BaseAdapter {
	private List<SealItem> seallist;
	private SealActivity activity;
	
	public SealAdapter(SealActivity a, List<SealItem> newSealList){
		activity = a;
		seallist = newSealList;		
	}
	
	@Override
	public int getCount() {
		return seallist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the SealItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
        return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater	inflater = activity.getLayoutInflater();
		ViewHolder holder;
		//Get info
		final SealItem item = seallist.get(position);
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// three text views are cached; otherwise the cached holder is reused.
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_seal_item, null);
            holder = new ViewHolder();      
            holder.incomeView = (TextView)convertView.findViewById(R.id.seal_income);
            holder.dateView = (TextView)convertView.findViewById(R.id.seal_date);
            holder.nameView = (TextView)convertView.findViewById(R.id.seal_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		
		// Income and user name get fixed text labels in front; the date is shown as returned.
		holder.incomeView.setText("佣金：" + item.getIncome());
		holder.dateView.setText(item.getDate());
		holder.nameView.setText("佣金送达人：" + item.getUsername());
		
		return convertView;
	}
	
	class ViewHolder {
        public TextView incomeView;
        public TextView dateView;
        public TextView nameView;
	}


}
