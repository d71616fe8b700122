/*
 * Shows a list of NewCourseItem2 entries as rows with a name, an apply line and a cover image. A
 * tap on a row goes to NewCourseListActivity.openGroup with that row's guid. The activity supplies
 * the inflater and its shared imageLoader, and the adapter keeps the list by reference rather than
 * copying it.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.NewCourseItem2;
import com.meldaria.train.ui.NewCourseListActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class NewCourseListItem2Adapter extends BaseAdapter  {
	private List<NewCourseItem2> courselist;
	private NewCourseListActivity activity;
	
	public NewCourseListItem2Adapter(NewCourseListActivity a, List<NewCourseItem2> newList){
		activity = a;
		courselist = newList;		
	}
	
	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as a boxed Integer, not the NewCourseItem2 stored at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
        return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final LayoutInflater	inflater = activity.getLayoutInflater();
		ViewHolder holder;
		final NewCourseItem2 item = courselist.get(position);
		// Only a fresh row is inflated and has its child views looked up; the ViewHolder tag lets
		// a recycled row skip those lookups.
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_newcourselist_item2, null);
            holder = new ViewHolder();
            holder.name = (TextView)convertView.findViewById(R.id.item2_newcourse_name);
            holder.apply = (TextView)convertView.findViewById(R.id.item2_newcourse_info);
            holder.photo = (ImageView)convertView.findViewById(R.id.item2_course_cover);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		
        holder.name.setText(item.getName());
        holder.apply.setText(item.getApply()); 
		
		// The loader tracks requests per wrapped view, so a recycled row's older load gives way to
		// this one.
		ImageAware imageAware = new ImageViewAware(holder.photo, false);
		activity.imageLoader.displayImage(item.getPhoto(), imageAware);
		
		// The listener is set on every bind so a recycled row opens the item it now shows.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openGroup(item.getGuid());
			}});
		return convertView;
	}
	
	class ViewHolder {
        public TextView		name;
        public ImageView	photo;
        public TextView		apply;
	}


}
