/*
 * Lists standard exam papers for CoursePage, with rows that show the paper name, a category and a
 * total. getView reuses rows through a ViewHolder kept in the view tag and shows "基础试题" in place
 * of an empty category. A tap calls CoursePage.openPaper with the paper's id and type. getItem and
 * getItemId both return the position.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.ExamPaperItem;
import com.meldaria.train.ui.CoursePage;

import java.util.List;

public class GroupStandExamAdapter extends BaseAdapter {

	private CoursePage activity;
	private List<ExamPaperItem> courselist;

	public GroupStandExamAdapter(CoursePage activity,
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

		if (vw == null) {
			// Inflation and the three findViewById lookups happen only when no recycled row is
			// supplied.
			vw = mInflater.inflate(R.layout.adapter_groupstand_exam_item, null);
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

		holder.paperName.setText(item.getName());
		// Papers without a category are shown as basic questions
		if (item.getCategory().equals("")){
			holder.paperCategory.setText("基础试题");
		}else{
			// Both branches set text, so a recycled row never keeps the category of its earlier
			// paper.
			holder.paperCategory.setText(item.getCategory());
		}
		
		holder.paperTotal.setText(item.getTotal());

		// The listener is rebound on each call so a tap opens the paper now at this position, not
		// the one first shown in the row.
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
