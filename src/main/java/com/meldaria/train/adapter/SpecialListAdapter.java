/*
 * Binds a list of SpecialItem records to rows that each show a special's name and shortened brief,
 * plus two featured entries with name, brief and date. getView inflates a row once and keeps its
 * child views in a ViewHolder stored as the row's tag. When a row is recycled, that holder is
 * reused, so only the text and click listeners are reset. Taps go back to the owning
 * SpecialActivity. The enter bar opens the special by its guid, and each entry's button opens that
 * article along with the parent special's guid.
 */
package com.meldaria.train.adapter;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.SpecialItem;
import com.meldaria.train.ui.SpecialActivity;

import java.util.List;

public class SpecialListAdapter extends BaseAdapter {
	private SpecialActivity activity;
	private List<SpecialItem> speciallist;

	public SpecialListAdapter(SpecialActivity activity,
			List<SpecialItem> speciallist) {
		this.activity = activity;
		this.speciallist = speciallist;
	}

	public int getCount() {
		return speciallist.size();
	}

	/**
	 * Returns the position itself, not the SpecialItem; code that needs the record must index
	 * speciallist directly.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		final SpecialItem item = speciallist.get(position);
		ViewHolder holder;
		// convertView is null only when a new row must be built; otherwise it is a row this
		// adapter returned earlier, whose tag already holds its ViewHolder, so the findViewById
		// lookups run once per row view.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.adapter_specila_list, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.special_name);
			holder.brief = (TextView) convertView
					.findViewById(R.id.special_brief);
			holder.item1_name = (TextView) convertView
					.findViewById(R.id.item1_name);
			holder.item1_brief = (TextView) convertView
					.findViewById(R.id.item1_brief);
			holder.item1_date = (TextView) convertView
					.findViewById(R.id.item1_date);
			holder.item2_name = (TextView) convertView
					.findViewById(R.id.item2_name);
			holder.item2_brief = (TextView) convertView
					.findViewById(R.id.item2_brief);
			holder.item2_date = (TextView) convertView
					.findViewById(R.id.item2_date);
			holder.item1_button = (LinearLayout) convertView.findViewById(R.id.item1_button);
			holder.item2_button = (LinearLayout) convertView.findViewById(R.id.item2_button);
			holder.lineButton = (LinearLayout) convertView.findViewById(R.id.special_enter_bar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.name.setText(item.getName());
		
		// Briefs arrive Base64-encoded. The decoded bytes become text in the platform default
		// charset.
		byte[] bb = Base64.decode(item.getBrief(), Base64.DEFAULT);
		String a = new String(bb);
		// A decoded brief longer than 30 characters keeps its first 30 and gets "..." added; for
		// example, a 45-character brief is shown as 33 characters, while one of 30 or fewer is
		// shown unchanged.
		if(a.length() > 30){
			a = a.substring(0, 30);
			a = a + "...";
		}

		holder.brief.setText(a);
		
		holder.item1_name.setText(item.getItem1_name());
		// Entry briefs are decoded the same way as the special's brief but are shown in full, with
		// no length cap.
		byte[] bb1 = Base64.decode(item.getItem1_brief(), Base64.DEFAULT);
		String a1 = new String(bb1);
		holder.item1_brief.setText(a1);
		holder.item1_date.setText(item.getItem1_date());

		holder.item2_name.setText(item.getItem2_name());
		byte[] bb2 = Base64.decode(item.getItem2_brief(), Base64.DEFAULT);
		String a2 = new String(bb2);
		holder.item2_brief.setText(a2);
		holder.item2_date.setText(item.getItem2_date());

		// Listeners are set on every bind, not only at inflation, because a recycled row must act
		// on the item now at this position; each click uses the final item captured here.
		holder.lineButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.openSpecial(item.getGuid());			
			}
		});

		holder.item1_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Passes the entry's own guid first and the containing special's guid second.
				activity.openArticle(item.getItem1_guid(), item.getGuid());
			}
		});
		holder.item2_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.openArticle(item.getItem2_guid(), item.getGuid());
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's looked-up child views so a recycled row can be rebound without searching its
	 * layout again.
	 */
	class ViewHolder {
		public TextView name;
		public TextView brief;
		public LinearLayout item1_button;
		public LinearLayout item2_button;
		public TextView item1_name;
		public TextView item2_brief;
		public TextView item1_date;
		public TextView item2_name;
		public TextView item1_brief;
		public TextView item2_date;
		public LinearLayout lineButton;
		public TextView count;

	}
}
