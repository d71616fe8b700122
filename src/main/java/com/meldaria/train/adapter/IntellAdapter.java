/*
 * Shows CourseItem entries on IntellActivity as rows with a cover image, a name and text and video
 * unit values. Tapping a row opens the course by its guid. The cover loads through the activity's
 * shared imageLoader, while the text fields are set directly. Each row's view and child lookups
 * are cached in a ViewHolder tag and reused.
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
import com.meldaria.train.entity.CourseItem;
import com.meldaria.train.ui.IntellActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class IntellAdapter extends BaseAdapter{

	class ViewHolder {
		public ImageView coverImag;
		public TextView courseName;
		public TextView textUnit;
		public TextView videoUnit;
	}

	private IntellActivity activity;
	/**
	 * Held by reference; its size and order define the rows.
	 */
	private List<CourseItem> courselist;

	public IntellAdapter(IntellActivity ctx,List<CourseItem> courselist){
		activity=ctx;
		this.courselist=courselist;
	}
	
	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater layoutInflater = activity.getLayoutInflater();
		final CourseItem item = courselist.get(position);
		ViewHolder holderView = null;

		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.adapter_intell_item, null);
			
			holderView = new ViewHolder();
			holderView.coverImag = (ImageView) convertView
					.findViewById(R.id.intell_item_cover);
			holderView.courseName = (TextView) convertView.findViewById(R.id.intell_item_name);
			holderView.textUnit = (TextView) convertView.findViewById(R.id.intell_item_textunit);
			holderView.videoUnit = (TextView) convertView.findViewById(R.id.intell_item_videounit);
			convertView.setTag(holderView);
		} else {
			holderView = (ViewHolder) convertView.getTag();
		}		

        // Passing false tells the wrapper not to read the view's measured size when working out
        // the target image size.
        ImageViewAware imageViewAware = new ImageViewAware(holderView.coverImag, false);  
        // The loader ties its request to this ImageView, so when a row is reused the current
        // item's cover URL replaces the earlier request.
        activity.imageLoader.displayImage(item.getGroupphoto(), imageViewAware);
        holderView.courseName.setText(item.getName());
        holderView.textUnit.setText(item.getTextunit());
        holderView.videoUnit.setText(item.getVideounit());
        
		// Reset on each bind so the click opens this row's guid and not the guid of the item a
		// reused view showed before.
		convertView.setOnClickListener(new OnClickListener(){

			
			public void onClick(View v) {
				activity.openCourse(item.getGuid());
			}
			
		});
		
		return convertView;
	}

}
