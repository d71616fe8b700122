/*
 * Shows ExamUnitItem entries as rows with a name, a difficulty line ending in getUsercount and a
 * question count. A tap on a row goes to ActivityProgramCode.openDoTest with the item's guid. The
 * list can be replaced through setCourselist and read back through getCourselist, and an nShow
 * value is kept with its own getter and setter.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.ExamUnitItem;
import com.meldaria.train.ui.ActivityProgramCode;

import java.util.List;

public class ProgramCodeAdapter extends BaseAdapter {
	private List<ExamUnitItem> courselist;
	private ActivityProgramCode activity;
	private int nShow;
	public List<ExamUnitItem> getCourselist() {
		return courselist;
	}
	
	
	public ProgramCodeAdapter(ActivityProgramCode a, List<ExamUnitItem> newList){
		activity = a;
		courselist = newList;	
		// nShow starts at 0 and changes only through setnShow.
		nShow = 0;
	}
	public int getnShow() {
		return nShow;
	}
	public void setnShow(int nShow) {
		this.nShow = nShow;
	}


	/**
	 * Replaces the backing list without calling notifyDataSetChanged, so the list view refreshes
	 * only when the caller does that.
	 */
	public void setCourselist(List<ExamUnitItem> courselist) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater	inflater = activity.getLayoutInflater();
		ViewHolder holder;
		//Get info
		final ExamUnitItem item = courselist.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_examunit_item, null);
			holder = new ViewHolder();
			holder.courseName = (TextView)convertView.findViewById(R.id.examunit_item_name);
			holder.unitCount = (TextView)convertView.findViewById(R.id.examhome_item_unit);
			
			holder.examCount = (TextView)convertView.findViewById(R.id.examhome_item_count);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.courseName.setText(item.getName());
		// getUsercount is appended straight after the fixed difficulty label, with no separator.
		holder.unitCount.setText("试题难度：初级" + item.getUsercount());
		holder.examCount.setText("试题数量:" + item.getExamcount());
		// The listener is reset on every bind so a recycled row opens the test for its current
		// item.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openDoTest(item.getGuid());
			}});
		return convertView;
	}
	class ViewHolder {
        public TextView		courseName;
        public TextView		unitCount;
        public TextView 	examCount;
	}
}
