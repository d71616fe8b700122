/*
 * Lists exam papers for GroupInfoNewActivity, each row showing the paper name, category and total.
 * getView inflates a row once and then refills recycled rows from a ViewHolder in the view tag. A
 * tap calls GroupInfoNewActivity.openPaper with the paper's id and type, both read from the
 * ExamPaperItem at that position.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.ExamPaperItem;
import com.meldaria.train.ui.GroupInfoNewActivity;

import java.util.List;

public class GroupExamListAdapter extends BaseAdapter {

	private GroupInfoNewActivity activity;
	private List<ExamPaperItem> courselist;

	public GroupExamListAdapter(GroupInfoNewActivity activity,
			List<ExamPaperItem> courselist) {
		this.activity = activity;
		this.courselist = courselist;
	}

	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the ExamPaperItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vw, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater mInflater = activity.getLayoutInflater();
		final ExamPaperItem item = courselist.get(position);

		// The three TextViews are found only on first inflation; afterwards they come from the
		// holder stored in the tag.
		if (vw == null) {
			vw = mInflater.inflate(R.layout.adapter_examlist_item, null);
			holder = new ViewHolder();
			holder.paperName = (TextView) vw
					.findViewById(R.id.examlist_paper_name);
			holder.paperCategory = (TextView) vw
					.findViewById(R.id.examhome_item_unit);
			holder.paperTotal = (TextView) vw
					.findViewById(R.id.examhome_item_count);

			vw.setTag(holder);
		} else {
			holder = (ViewHolder) vw.getTag();
		}

		// Name, category and total are written on every bind, so nothing from a recycled row's
		// earlier item is left on screen.
		holder.paperName.setText(item.getName());
		holder.paperCategory.setText(item.getCategory());
		holder.paperTotal.setText(item.getTotal());

		// Replacing the listener on each bind makes the id and type it sends belong to the item
		// now at this position.
		vw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openPaper(item.getId(), item.getType());
			}
		});

		return vw;
	}

	class ViewHolder {
		public TextView paperName;
		public TextView paperCategory;
		public TextView paperTotal;
	}

}
