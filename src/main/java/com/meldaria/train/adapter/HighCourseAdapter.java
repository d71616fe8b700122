/*
 * Binds CourseItem entries to rows on MainActivity, showing each course's name and its text and
 * video unit values. Tapping anywhere on a row opens that course by its guid through
 * MainActivity.openCourse. Row views are inflated once, and their child views are cached in a
 * ViewHolder tag and reused on later binds.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.MainActivity;
import com.meldaria.train.R;
import com.meldaria.train.entity.CourseItem;

import java.util.List;

public class HighCourseAdapter extends BaseAdapter {

	class ViewHolder {
		
		public TextView courseName;
		public TextView textUnit;
		public TextView videoUnit;
	}

	/**
	 * Supplies the inflater and handles every row click.
	 */
	private MainActivity activity;
	private List<CourseItem> courselist;
	
	
	public HighCourseAdapter(MainActivity ctx,List<CourseItem> courselist){
		activity=ctx;
		this.courselist=courselist;
	}
	

	
	public int getCount() {
		return courselist.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater layoutInflater = activity.getLayoutInflater();
		final CourseItem item = courselist.get(position);
		ViewHolder holderView = null;

		// Only a new view needs inflating and lookups; a recycled one already carries its holder.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.adapter_javaeehigh_item, null);
			
			holderView = new ViewHolder();
			holderView.courseName = (TextView) convertView.findViewById(R.id.buycourse_name);
			holderView.textUnit = (TextView) convertView.findViewById(R.id.courselist_item_textunit);
			holderView.videoUnit = (TextView) convertView.findViewById(R.id.courselist_item_videounit);
			convertView.setTag(holderView);
		} else {
			holderView = (ViewHolder) convertView.getTag();
		}	
		holderView.courseName.setText(item.getName());
		holderView.textUnit.setText(item.getTextunit());
		holderView.videoUnit.setText(item.getVideounit());
		// Set on each bind so the listener captures this position's item; otherwise a reused row
		// would open the course it showed before.
		convertView.setOnClickListener(new OnClickListener(){

			
			public void onClick(View v) {
				activity.openCourse(item.getGuid());
			}
			
		});
		
		return convertView;
	}

}
