/*
 * Shows enterprise exam items as list rows with an order-prefixed title, a difficulty label and a
 * tag, and a tap hands the row's guid to the ExamListActivity's showExam. Rows read straight from
 * the held list. A list passed to setCourselist appears only once notifyDataSetChanged is called,
 * which this class never does. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.EnterpriseExamItem;
import com.meldaria.train.ui.ExamListActivity;

import java.util.List;

public class EnterpriseExamItemAdapter extends BaseAdapter {
	private ExamListActivity activity;
	private List<EnterpriseExamItem> courselist;

	public EnterpriseExamItemAdapter(ExamListActivity examListActivity,
			List<EnterpriseExamItem> courselist) {
		this.activity = examListActivity;
		this.courselist = courselist;
	}

	public List<EnterpriseExamItem> getCourselist() {
		return courselist;
	}

	public void setCourselist(List<EnterpriseExamItem> courselist) {
		this.courselist = courselist;
	}

	@Override
	public int getCount() {
		return courselist.size();
	}

	/**
	 * Returns the position itself, not the list element.
	 */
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
		final EnterpriseExamItem item = courselist.get(position);
		
		if (view == null) {
			view = layoutInflater.inflate(R.layout.enterprise_exam_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) view
					.findViewById(R.id.exam_title);
			holder.diffcult = (TextView) view
					.findViewById(R.id.exam_diffcult);
			holder.tag = (TextView) view
					.findViewById(R.id.exam_tag);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The order, two spaces, then the title: order 3 with title "Safety" shows "3  Safety".
		holder.title.setText(item.getOrder()+"  "+item.getTitle());

		// "1", "2" and "3" map to easy, medium and hard. Any other value sets nothing, so a
		// recycled row keeps the label it showed before. A null difficulty throws here.
		String diff = item.getDiffcult();
		if (diff.equals("1")) {
			holder.diffcult.setText("简单");
		}
		if (diff.equals("2")) {
			holder.diffcult.setText("中等");
		}
		if (diff.equals("3")) {
			holder.diffcult.setText("困难");
		}
		holder.tag.setText(item.getTag());
		
		// The listener is replaced on every bind so that a recycled row opens the item now at its
		// position, not the item it was first built for.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.showExam(item.getGuid());
			}
		});


		return view;
	}

	class ViewHolder {
		public TextView title;
		public TextView  diffcult;
		public TextView tag;
	}

}
