/*
 * Lists course entries for ExamJdActivity by name only, and a tap passes the entry's guid to
 * openCourse. Rows reuse a ViewHolder kept in the view tag, and getItem returns the position
 * rather than the entry.
 */
package com.meldaria.train.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.JdCourseItem;
import com.meldaria.train.ui.ExamJdActivity;

import java.util.List;

public class ExamJdAdapter extends BaseAdapter {

	private ExamJdActivity activity;
	private List<JdCourseItem> courselist;

	public ExamJdAdapter(ExamJdActivity examJdActivity,
			List<JdCourseItem> courselist) {
		this.activity = examJdActivity;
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
		final JdCourseItem item = courselist.get(position);
		if (view == null) {
			view = layoutInflater.inflate(R.layout.adapter_examjd_item, null);
			holder = new ViewHolder();
			holder.nameTextView = (TextView) view
					.findViewById(R.id.examjd_name);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The colour is set to black on every bind, so new and recycled rows show the same text
		// colour whatever the view held before.
		holder.nameTextView.setTextColor(Color.parseColor("#000000"));

		holder.nameTextView.setText(item.getName());
		// The listener is rebound on every call so that a recycled row opens the entry now at its
		// position, not the one it was first built for.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.openCourse(item.getGuid());
			}
		});
		return view;
	}

	class ViewHolder {
		public TextView nameTextView;

	}
}
