/*
 * Binds exam records to rows that show the exam name, date and time used, plus an open button and
 * a delete button. The open button's label and target depend on the record's status. Status "0"
 * leads to activity.openExam with the paper guid, and any other status leads to
 * activity.openExamAnalysis with the record guid. The delete button hands the record guid to
 * activity.deleteAnswer. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.MyExamItem;
import com.meldaria.train.ui.MyExamActivity;

import java.util.List;

public class MyExamAdapter extends BaseAdapter {
	
	private MyExamActivity activity;
	/**
	 * Kept as the reference passed in; getCount and getView read it on every call.
	 */
	private List<MyExamItem> courselist;
	
	public MyExamAdapter(MyExamActivity activity,List<MyExamItem> l)
	{
		this.activity=activity;
		this.courselist=l;
	}

	public int getCount() {

		return courselist.size();
	}

	/**
	 * Returns the boxed position index, not the MyExamItem at that position.
	 */
	public Object getItem(int position) {

		return position;
	}

	public long getItemId(int position) {
		
		return position;
	}

	public View getView(int position, View v, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();    
		ViewHolder holder;
		final MyExamItem item=courselist.get(position);
		// Only a fresh row is inflated and searched with findViewById; a recycled row brings its
		// holder in its tag.
		if (v == null) {
			v = inflater.inflate(R.layout.adapter_myexam_item, null);
			holder = new ViewHolder();
			holder.examName=(TextView)v.findViewById(R.id.myexam_item_name);
			holder.examDate=(TextView)v.findViewById(R.id.myexam_item_date);
			holder.useTime=(TextView)v.findViewById(R.id.myexam_item_usetime);
			holder.openExam=(Button)v.findViewById(R.id.myexam_item_openexam);
			holder.delExam=(Button)v.findViewById(R.id.myexam_item_delete);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// The label is set on every bind, in both branches, so a recycled row never keeps the
		// previous record's label. The status is compared as a string, so a null status throws
		// here.
		if(item.getSatus().equals("0"))
		{
			holder.openExam.setText("继续答题");
		}
		else
		{
			holder.openExam.setText("答题分析");
		}
		holder.examName.setText(item.getName());
		holder.examDate.setText(item.getDate());
		holder.useTime.setText("用时："+item.getUsetime());
		// A new listener is attached on each bind so that it captures this position's item rather
		// than the item the recycled row showed before.
		holder.openExam.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(item.getSatus().equals("0"))
				{
					activity.openExam(item.getPaperguid());
				}
				else
				{
					activity.openExamAnalysis(item.getGuid());
				}
			}
		});
		holder.delExam.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.deleteAnswer(item.getGuid());
			}
		});
		return v;
	}
	
	class ViewHolder {
		public TextView examName;
		public TextView examDate;
		public TextView useTime;
		public Button openExam;
		public Button delExam;
	}
	
	
}
