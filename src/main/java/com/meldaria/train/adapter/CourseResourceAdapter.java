/*
 * Shows one row per course resource with its name; tapping a row hands that item's name, brief,
 * code and path to the activity's openResource. getView reuses a recycled row through the
 * ViewHolder in its tag and rebinds text and listener on every call.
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
import com.meldaria.train.ui.GroupStandInfoActivity;

import java.util.List;

public class CourseResourceAdapter extends BaseAdapter{
	private GroupStandInfoActivity activity;
	private List<CourseResourceItem> courselist;
	class ViewHolder{
		public TextView resourceName;
	}
	
	public CourseResourceAdapter(GroupStandInfoActivity activity,List<CourseResourceItem> mList){
		this.activity=activity;
		this.courselist=mList;
		
	}
	@Override
	public int getCount() {
		// No header or footer, so positions map one to one onto list indexes.
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater inflater=activity.getLayoutInflater();
		final CourseResourceItem item=courselist.get(position);
		if(convertView==null){
			convertView=inflater.inflate(R.layout.adapter_courseresourceitem, null);
			holder=new ViewHolder();
			holder.resourceName=(TextView) convertView.findViewById(R.id.courseresource_name);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.resourceName.setText(item.getName());
		// A new listener is set on each bind so a recycled row opens the item it now shows, not
		// the one it was built for.
		convertView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				activity.openResource(item.getName(), item.getBrief() , item.getCode(), item.getPath());
			}
			
		});	
		return convertView;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
}
