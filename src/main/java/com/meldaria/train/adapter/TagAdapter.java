/*
 * Shows TagItem tags as one-text rows in a list inside a PopupWindow that belongs to an
 * ExamListActivity. Each row view is inflated once and its TextView is cached in a ViewHolder set
 * as the row's tag. Tapping a row closes the popup and then passes that row's tag string to the
 * activity's saveTag.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.TagItem;
import com.meldaria.train.ui.ExamListActivity;

import java.util.List;

public class TagAdapter extends BaseAdapter {
	private ExamListActivity activity;
	private List<TagItem> courselist;
	/**
	 * The popup that hosts this list; it is closed from inside the row click handler.
	 */
	private PopupWindow pop;

	public TagAdapter(ExamListActivity activity, List<TagItem> courselist,
			PopupWindow pop) {
		this.activity = activity;
		this.courselist = courselist;
		this.pop = pop;
	}

	public int getCount() {
		return courselist.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		final TagItem item = courselist.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_tag_item, null);
			holder = new ViewHolder();
			holder.tagView = (TextView)convertView.findViewById(R.id.tag_name); 
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tagView.setText(item.getTag());
		
	    // The listener is replaced on each bind, so a recycled row reports the tag it shows now,
	    // not the one it was first built for.
	    convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismisses before saving, so the popup is already gone by the time saveTag runs.
				pop.dismiss();
				activity.saveTag(item.getTag());
			}
		});

		return convertView;
	}

	class ViewHolder {
        public TextView tagView;
	}
}
