/*
 * Lists exam papers for CourseTestActivity, each row showing the paper name, a fixed category
 * label and the paper's total. A tap passes the paper's id and type to openPaper. Child views are
 * looked up once per inflated row and reused through the ViewHolder kept in the view tag. getItem
 * and getItemId both return the position.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.ExamPaperItem;
import com.meldaria.train.ui.CourseTestActivity;

import java.util.List;

public class ExamListAdapter extends BaseAdapter {
	private CourseTestActivity activity;
	private List<ExamPaperItem> courselist;

	public ExamListAdapter(CourseTestActivity courseTestActivity,
			List<ExamPaperItem> courselist) {
		this.activity = courseTestActivity;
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
		final ExamPaperItem item = courselist.get(position);
		if (view == null) {
			view = layoutInflater.inflate(R.layout.adapter_examlist_item, null);
			holder = new ViewHolder();
			holder.paperName = (TextView) view
					.findViewById(R.id.examlist_paper_name);
			// Category and total are found by the examhome_item_unit and examhome_item_count ids,
			// so adapter_examlist_item must define views with those ids.
			holder.paperCategory = (TextView) view
					.findViewById(R.id.examhome_item_unit);
			holder.paperTotal = (TextView) view
					.findViewById(R.id.examhome_item_count);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.paperName.setText(item.getName());
		// Every row shows the same label, meaning "practice paper set", whatever the paper.
		holder.paperCategory.setText("练习套卷");
		holder.paperTotal.setText(item.getTotal());

		// The listener is rebound on every call so that a recycled row opens the paper now at its
		// position.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.openPaper(item.getId(), item.getType());
			}
		});

		return view;
	}

	class ViewHolder {
		public TextView paperName;
		public TextView paperCategory;
		public TextView paperTotal;
	}

}
