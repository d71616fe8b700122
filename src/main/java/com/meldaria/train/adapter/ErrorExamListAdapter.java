/*
 * Lists error-exam entries, each row showing a decoded title and its date. A tap passes the
 * entry's guid, together with "0", to ErrorExamListActivity's openNoteExam. Child views are looked
 * up only when a row is first inflated and are then reused through the ViewHolder kept in the view
 * tag. getItem and getItemId both return the position rather than the entry.
 */
package com.meldaria.train.adapter;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.ErrorExamListItem;
import com.meldaria.train.ui.ErrorExamListActivity;

import java.util.List;

public class ErrorExamListAdapter extends BaseAdapter {
	private ErrorExamListActivity activity;
	private List<ErrorExamListItem> courselist;
	
	
	public ErrorExamListAdapter(ErrorExamListActivity errorExamListActivity,
			List<ErrorExamListItem> courselist) {
		this.activity = errorExamListActivity;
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
		final ErrorExamListItem item = courselist.get(position);
		if (view == null) {
			view = layoutInflater.inflate(
					R.layout.adapter_errorexamlist_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(R.id.errorexamlist_title);
			holder.date = (TextView) view.findViewById(R.id.errorexamlist_date);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// the title arrives Base64-encoded
		byte[] data = Base64.decode(item.getTitle(), Base64.DEFAULT);
		// The bytes become text in the platform default charset. Malformed Base64 makes
		// Base64.decode throw IllegalArgumentException before anything is shown.
		String text = new String(data);
		holder.title.setText(text);
		// Both fields are written on every bind, so a recycled row never keeps the previous
		// entry's title or date.
		holder.date.setText(item.getDate());
		
		// The listener is set again on every bind so that a recycled row opens the entry now at
		// its position.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.openNoteExam(item.getGuid(),"0");
			}
		});

		return view;
	}

	class ViewHolder {
		public TextView title;
		public TextView date;
	}
	
}
