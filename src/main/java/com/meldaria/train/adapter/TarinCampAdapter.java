/*
 * Lists GroupStandInfoItem entries for a TrainingCampActiviity as a mix of unit headers and lesson
 * rows. Each item's type string is parsed as an int, and that number picks the row kind: 0 builds
 * a header from adapter_camp_unititem, and 1 builds a lesson row from adapter_traincamp_item.
 * Because getViewTypeCount reports two kinds, the list hands back recycled rows of the same type
 * as the position. This is why the tag cast in getView matches the holder class stored for that
 * kind.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.GroupStandInfoItem;
import com.meldaria.train.ui.TrainingCampActiviity;

import java.util.List;

public class TarinCampAdapter extends BaseAdapter {
	private TrainingCampActiviity activity;
	private List<GroupStandInfoItem> courseInfoList;

	public TarinCampAdapter(TrainingCampActiviity activity,
			List<GroupStandInfoItem> courseInfoList) {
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
	 * The type string is parsed on every call, and a non-numeric value makes Integer.parseInt
	 * throw; per the BaseAdapter contract, the result must lie from 0 to getViewTypeCount() minus
	 * one.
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
	    // Only the holder for this position's type is filled; the other stays null and is never
	    // touched below.
	    if(convertView == null){
			switch (i) {
			case 1:
				convertView = inflater.inflate(R.layout.adapter_traincamp_item, null);
				holder2 = new viewHolder2();
				holder2.textName = (TextView) convertView.findViewById(R.id.courseinfo_articlename);
				holder2.textSort = (TextView) convertView.findViewById(R.id.courseinfo_sort);
				convertView.setTag(holder2);				
				break;
			case 0:
				convertView = inflater.inflate(R.layout.adapter_camp_unititem, null);
				holder1 = new viewHolder1();
				holder1.textChapter = (TextView) convertView
						.findViewById(R.id.groupstand_unitname);
				convertView.setTag(holder1);
				break;
			}
		}else{
			switch(i){
			case 0:
				holder1 = (viewHolder1) convertView.getTag();
				break;
			case 1:
				holder2 = (viewHolder2) convertView.getTag();
				break;
			}
		}

		switch (i) {
		case 0:
			GroupStandInfoItem item = this.courseInfoList.get(position);
			// The header puts the order between the fixed prefix and suffix; for example, order
			// "3" and name "Basics" give "第3单元：Basics".
			holder1.textChapter.setText("第" + item.getOrder() + "单元：" + item.getName());
			break;
		case 1:
			GroupStandInfoItem item2 = this.courseInfoList.get(position);
			// The lesson's order string goes into its own view, separate from the name.
			holder2.textSort.setText(item2.getOrder());
			holder2.textName.setText(item2.getName());
			break;
		}
		
		return convertView;
	}

	class viewHolder1 {
		TextView textChapter;
	}

	class viewHolder2 {
		TextView textArticle;
		TextView textName;
		TextView textSort;
	}
}
