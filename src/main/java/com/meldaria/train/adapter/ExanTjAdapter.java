/*
 * Binds ExamTjItem records to rows showing a title, a status and a date, and forwards a tap to
 * ExamTjActivity.openExam with the item's exam guid. Rows are inflated once and then reused
 * through a ViewHolder stored in the view tag. setCourselist swaps the backing list; getCount and
 * getView read the field on every call, but the ListView only redraws once the adapter is notified
 * of the change.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.ExamTjItem;
import com.meldaria.train.ui.ExamTjActivity;

import java.util.List;

public class ExanTjAdapter extends BaseAdapter {

	private ExamTjActivity activity;
	private List<ExamTjItem> courselist;

	public ExanTjAdapter(ExamTjActivity activity, List<ExamTjItem> courselist) {
		this.activity = activity;
		this.courselist = courselist;
	}

	public List<ExamTjItem> getCourselist() {
		return courselist;
	}

	public void setCourselist(List<ExamTjItem> courselist) {
		this.courselist = courselist;
	}

	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		// Hands back the position, not the ExamTjItem at it.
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
		final ExamTjItem item = courselist.get(position);

		if (vw == null) {
			vw = mInflater.inflate(R.layout.adapter_examtj_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) vw.findViewById(R.id.exam_title);
			holder.diffcult = (TextView) vw.findViewById(R.id.exam_diffcult);
			holder.tag = (TextView) vw.findViewById(R.id.exam_tag);

			vw.setTag(holder);
		} else {
			holder = (ViewHolder) vw.getTag();
		}

		holder.title.setText(item.getTitle());
		// The holder field named diffcult shows the item's status, and the field named tag shows
		// its date.
		holder.diffcult.setText(item.getStatus());
		holder.tag.setText(item.getDate());

		// Rebinding the listener on each call keeps a recycled row from opening the exam of the
		// item it showed earlier.
		vw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openExam(item.getExamguid());
			}
		});

		return vw;
	}

	class ViewHolder {
		public TextView title;
		public TextView diffcult;
		public TextView tag;
	}

}
