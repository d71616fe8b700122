/*
 * Shows SealItem entries for SealListActivity with the same adapter_seal_item layout and binding
 * as SealAdapter: income, date and user name per row, with no click handling. getListCount returns
 * the same value as getCount.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.SealItem;
import com.meldaria.train.ui.SealListActivity;

import java.util.List;

public class SealListAdapter extends BaseAdapter {
	private List<SealItem> seallist;
	private SealListActivity activity;
	
	public SealListAdapter(SealListActivity a, List<SealItem> newList){
		activity = a;
		seallist = newList;		
	}
	
	public int getListCount () {
		return seallist.size();
	}
	
	@Override
	public int getCount() {
		return seallist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the SealItem at it.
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
		// Only a fresh row is inflated and looked up; a recycled row reuses the ViewHolder stored
		// in its tag.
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
		
		// Income and user name carry fixed labels; the date is set unchanged.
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
