/*
 * Lists EnterpriseExamItem entries for FavExamActivity, each row showing order and title, a
 * difficulty word and a tag. getView recycles rows through a ViewHolder in the view tag and turns
 * the difficulty code into a word before binding. A tap on the row calls FavExamActivity.openExam
 * with the item's guid. The list can be replaced via setCourselist, after which the ListView must
 * be notified to redraw.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.EnterpriseExamItem;
import com.meldaria.train.ui.FavExamActivity;

import java.util.List;

public class FavExamAdapter extends BaseAdapter {

	private FavExamActivity activity;
	private List<EnterpriseExamItem> courselist;

	public FavExamAdapter(FavExamActivity activity,
			List<EnterpriseExamItem> courselist) {
		this.activity = activity;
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

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the EnterpriseExamItem.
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
		final EnterpriseExamItem item = courselist.get(position);

		if (vw == null) {
			vw = mInflater.inflate(R.layout.enterprise_exam_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) vw.findViewById(R.id.exam_title);
			holder.diffcult = (TextView) vw.findViewById(R.id.exam_diffcult);
			holder.tag = (TextView) vw.findViewById(R.id.exam_tag);

			vw.setTag(holder);
		} else {
			holder = (ViewHolder) vw.getTag();
		}

		// Order 3 with title "Fire drill" shows as "3  Fire drill", with two spaces between.
		holder.title.setText(item.getOrder()+"  "+item.getTitle());
		// Difficulty code: 1 easy, 2 medium, 3 hard
		String diff=item.getDiffcult();
		// Only the exact strings "1", "2" and "3" set the label; any other code sets no text, so
		// the view keeps whatever it held before.
		if (diff.equals("1")){
			holder.diffcult.setText("简单");
		}
		if (diff.equals("2")){
			holder.diffcult.setText("中等");
		}
		if (diff.equals("3")){
			holder.diffcult.setText("困难");
		}
		holder.tag.setText(item.getTag());

		// The listener captures the current item, so it is replaced on every bind to follow
		// recycling.
		vw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openExam(item.getGuid());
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
