/*
 * Lists exam courses, each row showing the course name, a unit-count line, an exam count and a
 * cover image loaded through ExamHomeActivity's imageLoader. A tap passes the course guid to
 * openUnitView. Child views are looked up once per inflated row and then reused through the
 * ViewHolder kept in the view tag. getItem and getItemId both return the position.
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
import com.meldaria.train.entity.ExamCourseItem;
import com.meldaria.train.ui.ExamHomeActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class ExamHomeAdapter extends BaseAdapter {

	private ExamHomeActivity activity;
	private List<ExamCourseItem> courselist;
 
	public ExamHomeAdapter(ExamHomeActivity examHomeActivity,
			List<ExamCourseItem> courselist) {
		this.activity = examHomeActivity;
		this.courselist = courselist;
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
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		ViewHolder holder;
		final ExamCourseItem item = courselist.get(position);
		if (view == null) {
			view = layoutInflater.inflate(R.layout.adapter_examhome_item, null);
			holder = new ViewHolder();
			holder.courseName = (TextView) view
					.findViewById(R.id.examhome_item_name);
			holder.unitCount = (TextView) view
					.findViewById(R.id.examhome_item_unit);
			holder.examCount = (TextView) view
					.findViewById(R.id.examhome_item_count);
			holder.coverImg = (ImageView) view
					.findViewById(R.id.examhome_item_cover);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.courseName.setText(item.getName());
		// Reads as "N knowledge units in total"; a unit count of 5 gives "共有5个知识单元".
		holder.unitCount.setText("共有" + item.getUnitcount() + "个知识单元");
		// The count followed by the word for questions, so 12 shows "12试题".
		holder.examCount.setText(item.getExamcount() + "试题");
		// false makes the loader size the cover from the view's layout params. A recycled row's
		// ImageView is given the new course's photo on every bind.
		ImageViewAware imageAware = new ImageViewAware(holder.coverImg, false);
		activity.imageLoader.displayImage(item.getPhoto(), imageAware);
		// The listener is rebound on every bind so that a recycled row opens the course now at its
		// position.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				activity.openUnitView(item.getGuid());
			}
		});
		return view;
	}

	class ViewHolder {
		public TextView courseName;
		public TextView unitCount;
		public TextView examCount;
		public ImageView coverImg;
	}

}
