/*
 * Fills an answer-card grid for an exam analysis. Each cell shows its one-based question number on
 * a circle whose drawable follows the item's error state, and a tap opens that question through
 * ExamAnalysisActivity's openExamJd with the item's guid. Cells are recycled through a ViewHolder
 * stored in the view tag, so each bind has to reset the background, colour and number it shows.
 */
package com.meldaria.train.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.ExamAnlysisItem;
import com.meldaria.train.ui.ExamAnalysisActivity;

import java.util.List;

public class ExamAnalysisAdapter extends BaseAdapter {

	private ExamAnalysisActivity activity;
	private List<ExamAnlysisItem> courselist;

	public ExamAnalysisAdapter(ExamAnalysisActivity examAnalysisActivity,
			List<ExamAnlysisItem> courselist) {
		this.activity = examAnalysisActivity;
		this.courselist = courselist;
	}

	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the list element.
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
		final ExamAnlysisItem item = courselist.get(position);
		if (view == null) {
			view = layoutInflater.inflate(R.layout.adapter_card_item, null);
			holder = new ViewHolder();
			holder.lineLayout = (LinearLayout) view
					.findViewById(R.id.card_item_circle);
			holder.numberTextView = (TextView) view
					.findViewById(R.id.card_item_number);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// error state: "0" selected, "1" wrong, "2" ignored
		if (item.getError().equals("0")) {
			holder.lineLayout.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.hotselect));
			holder.numberTextView.setTextColor(Color.parseColor("#ffffff"));
			// Numbers are one-based: position 0 shows "1" and position 9 shows "10".
			holder.numberTextView.setText(String.valueOf(position + 1));
		} else if (item.getError().equals("1")) {
			holder.lineLayout.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.errorcricle));
			holder.numberTextView.setTextColor(Color.parseColor("#ffffff"));
			holder.numberTextView.setText(String.valueOf(position + 1));
		} else if(item.getError().equals("2")) {
			holder.lineLayout.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.ignorecricle));
			holder.numberTextView.setTextColor(Color.parseColor("#ffffff"));
			holder.numberTextView.setText(String.valueOf(position + 1));
		}

		// The listener is rebound on every call so that a recycled cell opens the question now at
		// its position.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				activity.openExamJd(item.getGuid());
			}

		});

		return view;
	}

	class ViewHolder {
		public LinearLayout lineLayout;
		public TextView numberTextView;

	}
}
