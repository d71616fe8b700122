/*
 * Lists downloadable course resources by name; tapping a row passes the item's code, name, brief
 * and status to the activity's downcode. Rows are recycled through a ViewHolder tag, and text and
 * listener are rebound on every getView call.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.CourseResourceItem;
import com.meldaria.train.ui.DownResourceActivity;

import java.util.List;

public class DownResourceAdapter extends BaseAdapter{
	private DownResourceActivity activity;
	private List<CourseResourceItem> courselist;
	class ViewHolder{
		public TextView resourceName;
	}
	
	public DownResourceAdapter(DownResourceActivity activity,List<CourseResourceItem> mList){
		this.activity=activity;
		this.courselist=mList;
		
	}
	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the resource item; a caller that needs the item must read it
		// from the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater inflater=activity.getLayoutInflater();
		final CourseResourceItem item=courselist.get(position);
		if(convertView==null){
			convertView=inflater.inflate(R.layout.adapter_downresource_item, null);
			holder=new ViewHolder();
			holder.resourceName=(TextView) convertView.findViewById(R.id.courseresource_name);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.resourceName.setText(item.getName());
		// The argument order here is code, name, brief, status, which differs from openResource in
		// the resource list. Keep it matched to downcode's parameters.
		convertView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				activity.downcode(item.getCode(), item.getName() , item.getBrief(), item.getStatus());
			}
			
		});	
		return convertView;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
}
