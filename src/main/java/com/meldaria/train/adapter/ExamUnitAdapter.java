/*
 * Feeds a ListView with exam units for ExamUnitActivity, one row per ExamUnitItem showing its
 * name, mastery ratio and practice progress. getCount follows the list size, and getView inflates
 * a row or reuses a recycled one through a ViewHolder kept in the view tag, fills it from the item
 * at that position, then attaches a tap handler. A tap opens the unit's test by guid, but only
 * when the unit's question count string is not "0"; such units are also greyed.
 */
package com.meldaria.train.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.ExamUnitItem;
import com.meldaria.train.ui.ExamUnitActivity;

import java.util.List;

public class ExamUnitAdapter extends BaseAdapter {

	private ExamUnitActivity activity;
	private List<ExamUnitItem> courselist;

	public ExamUnitAdapter(ExamUnitActivity activity,
			List<ExamUnitItem> courselist) {
		this.activity = activity;
		this.courselist = courselist;
	}

	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as a boxed Integer, not the ExamUnitItem, so callers of
		// getItem must index the list themselves.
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
		final ExamUnitItem item = courselist.get(position);

		// A null convertView means nothing is available to recycle, so the layout is inflated and
		// its three TextViews are looked up once and cached in the tag; recycled rows skip
		// findViewById.
		if (vw == null) {
			vw = mInflater.inflate(R.layout.adapter_examunit_item, null);
			holder = new ViewHolder();
			holder.courseName = (TextView) vw
					.findViewById(R.id.examunit_item_name);
			holder.unitCount = (TextView) vw
					.findViewById(R.id.examhome_item_unit);
			holder.examCount = (TextView) vw
					.findViewById(R.id.examhome_item_count);

			vw.setTag(holder);
		} else {
			holder = (ViewHolder) vw.getTag();
		}

		holder.courseName.setText(item.getName());
		// Units without questions are greyed out
		if (item.getExamcount().equals("0")) {
			holder.courseName.setTextColor(Color.parseColor("#c8c8c8"));
		}else{
			// Resetting to black is needed because a recycled row may still carry the grey set for
			// a unit with no questions.
			holder.courseName.setTextColor(Color.parseColor("#000000"));
		}
		holder.unitCount.setText("已掌握" + item.getRatio());
		// With usercount "3" and examcount "10" this reads "已练习3 / 10题".
		holder.examCount.setText("已练习" + item.getUsercount()+" / "+item.getExamcount()
				+ "题");

		// A new listener is set on every bind so it captures this position's item rather than the
		// one the recycled row first showed.
		vw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!item.getExamcount().equals("0")) {
					activity.openDoTest(item.getGuid());
				}
			}
		});

		return vw;
	}

	class ViewHolder {
		public TextView courseName;
		public TextView unitCount;
		public TextView examCount;
	}

}
