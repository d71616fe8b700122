/*
 * Lists CourseInfoItem entries for a VideoInfoActivity as chapter headers (type 0) and video rows
 * (type 1). Each item's type string is parsed into the row kind, and holders are cached in each
 * row's tag so recycled rows skip the view lookups. Header rows show only the item's name. Video
 * rows show the name and time used, and the name is black when the item's tryread flag is "1" and
 * light grey otherwise.
 */
package com.meldaria.train.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.CourseInfoItem;
import com.meldaria.train.ui.VideoInfoActivity;

import java.util.List;

public class VideoInfoAdapter extends BaseAdapter {
	private VideoInfoActivity activity;
	private List<CourseInfoItem> courseInfoList;

	public VideoInfoAdapter(VideoInfoActivity activity,
			List<CourseInfoItem> courseInfoList) {
		this.activity = activity;
		this.courseInfoList = courseInfoList;
	}

	public int getCount() {
		return this.courseInfoList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Parses the item's type string on each call; the value must be 0 or 1 to match the two kinds
	 * from getViewTypeCount.
	 */
	public int getItemViewType(int position) {
		return Integer.parseInt(this.courseInfoList.get(position).type);
	}

	public int getViewTypeCount() {
		return 2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		int i = getItemViewType(position);
		viewHolder1 holder1 = null;
		viewHolder2 holder2 = null;
		// Builds the layout and holder for this position's type on first use; later, the list
		// passes back a recycled row of the same type, so its tag can be cast to that holder
		// class.
		if (convertView == null) {
			switch (i) {
			case 1:
				convertView = inflater.inflate(R.layout.adapter_videoinfo_item1, null);
				holder2 = new viewHolder2();
				holder2.textArticle = (TextView) convertView
						.findViewById(R.id.videoinfo_chaptername);
				holder2.textUseTime = (TextView) convertView
						.findViewById(R.id.videoinfo_usetime);
				holder2.imgPlay = (ImageView) convertView
						.findViewById(R.id.videoinfo_readimg);
				convertView.setTag(holder2);
				break;
			case 0:
				convertView = inflater.inflate(R.layout.adapter_videoinfo_item, null);
				holder1 = new viewHolder1();
				holder1.textChapter = (TextView) convertView
						.findViewById(R.id.videoinfo_chaptername);
				convertView.setTag(holder1);
				break;
			}
		} else {
			switch (i) {
			case 0:
				holder1 = (viewHolder1) convertView.getTag();
				break;
			case 1:
				holder2 = (viewHolder2) convertView.getTag();
				break;
			}

		}
		// Final so the row's click listener can capture it; it is set only for type 1, and any
		// other type leaves the row unbound.
		final CourseInfoItem item;
		switch (i) {
		default:
			break;
		case 1:
			item = courseInfoList.get(position);
			holder2.textArticle.setText(item.getName());
			holder2.textUseTime.setText(item.getUsetime());
			// Both branches set a colour, so a recycled row never keeps the colour of the item it
			// showed before.
			if (item.getTryread().equals("1")) {
				holder2.textArticle.setTextColor(Color.parseColor("#000000"));
			} else {
				holder2.textArticle.setTextColor(Color.parseColor("#c8c8c8"));
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (item.getTryread().equals("1")) {

					} else {
						
					}
				}
			});
			break;
		case 0:
			CourseInfoItem item2 = this.courseInfoList.get(position);
			// Chapter headers show the raw name with no order prefix, unlike the other list
			// adapters.
			holder1.textChapter.setText(item2.getName());
			break;
		}

		return convertView;
	}

	class viewHolder1 {
		TextView textChapter;
	}

	/**
	 * Caches a video row's name, time-used and play-image views.
	 */
	class viewHolder2 {
		TextView textArticle;
		TextView textUseTime;
		ImageView imgPlay;
	}
}
