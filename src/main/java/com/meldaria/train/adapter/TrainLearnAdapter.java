/*
 * Lists TrainLearnInfoItem entries for a TrainLearnActivity as unit headers (type 0) and lesson
 * rows (type 1), reusing recycled rows through holders kept in each view's tag. A lesson row shows
 * its name and an order badge whose background shows its state: passed is checked first, then
 * try-read, and anything else gets a third drawable. The row's text, video and check buttons call
 * back into the activity to open the article, play the video or start the check. They do so only
 * when the item's tryread flag is "1"; otherwise each button calls openMessage instead.
 */
package com.meldaria.train.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.TrainLearnInfoItem;
import com.meldaria.train.ui.TrainLearnActivity;

import java.util.List;

public class TrainLearnAdapter extends BaseAdapter {
	private TrainLearnActivity activity;
	private List<TrainLearnInfoItem> courseInfoList;

	public TrainLearnAdapter(TrainLearnActivity activity,
			List<TrainLearnInfoItem> courseInfoList) {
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
	 * Parsed on each call; the value must be 0 or 1 to fit the two kinds reported by
	 * getViewTypeCount.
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
		viewHolder2 chapterHolder = null;
		viewHolder3 lessonHolder = null;
		// A new row is inflated and its holder built for the type at this position; a recycled row
		// is only given the holder already in its tag, which the list guarantees is of the same
		// kind.
		if (convertView == null) {
			switch (i) {
			case 1:
				convertView = inflater.inflate(R.layout.adapter_train_learn_item, null);
				lessonHolder = new viewHolder3();
				lessonHolder.textArticle = (TextView) convertView
						.findViewById(R.id.courseinfo_articlename);
				lessonHolder.linearSort = (LinearLayout) convertView
						.findViewById(R.id.course_sort);
				lessonHolder.linearTextBtn = (LinearLayout) convertView
						.findViewById(R.id.learn_text_btn);
				lessonHolder.linearVideoBtn = (LinearLayout) convertView
						.findViewById(R.id.learn_video_btn);
				lessonHolder.linearCheckBtn = (LinearLayout) convertView
						.findViewById(R.id.learn_check_btn);
				lessonHolder.textSort = (TextView) convertView
						.findViewById(R.id.card_item_number);
				convertView.setTag(lessonHolder);
				break;
			case 0:
				convertView = inflater.inflate(
						R.layout.adapter_groupstand_courseitem, null);
				chapterHolder = new viewHolder2();
				chapterHolder.textChapter = (TextView) convertView
						.findViewById(R.id.groupstand_unitname);
				convertView.setTag(chapterHolder);
				break;
			}
		} else {
			switch (i) {
			case 0:
				chapterHolder = (viewHolder2) convertView.getTag();
				break;
			case 1:
				lessonHolder = (viewHolder3) convertView.getTag();
				break;
			}

		}
		// Final so the three listeners below can capture it; it is assigned only in the lesson
		// branch, and any type other than 0 or 1 leaves the row unbound.
		final TrainLearnInfoItem item;
		switch (i) {
		default:
			break;
		case 1:
			item = courseInfoList.get(position);
			lessonHolder.textArticle.setText(item.getName());
			// Pass state is checked before tryread, so a passed lesson that also has tryread "1"
			// still gets the hotselect badge; in every branch the badge text is white and shows
			// the order, and only the background drawable differs.
			if (item.getPass().equals("1")) {
				Drawable background = activity.getResources().getDrawable(
						R.drawable.hotselect);
				lessonHolder.linearSort.setBackgroundDrawable(background);
				lessonHolder.textSort.setTextColor(Color.parseColor("#ffffff"));
				lessonHolder.textSort.setText(item.getOrder());
			} else if (item.getTryread().equals("1")) {
				Drawable background = activity.getResources().getDrawable(
						R.drawable.errorcricle);
				lessonHolder.linearSort.setBackgroundDrawable(background);
				lessonHolder.textSort.setTextColor(Color.parseColor("#ffffff"));
				lessonHolder.textSort.setText(item.getOrder());
			} else {
				Drawable background = activity.getResources().getDrawable(
						R.drawable.ignorecricle);
				lessonHolder.linearSort.setBackgroundDrawable(background);
				lessonHolder.textSort.setTextColor(Color.parseColor("#ffffff"));
				lessonHolder.textSort.setText(item.getOrder());

			}
			// Listeners are reattached on each bind so that a recycled lesson row acts on the item
			// it shows now.
			lessonHolder.linearTextBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (item.getTryread().equals("1")) {
						// The title passed along wraps the order in a fixed prefix and suffix; for
						// example, order "2" gives "第2课: ".
						activity.openArticle(item.getId(),
								"第" + item.getOrder() + "课: ");
					} else {
						activity.openMessage();
					}
				}
			});
			lessonHolder.linearVideoBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (item.getTryread().equals("1")) {
						// Hands over the video id, path, name and photo together so the activity
						// can start playback for this lesson.
						activity.openVideo(item.getVideoid(),
								item.getVideopath(), item.getVideooname(),
								item.getPhoto());
					} else {
						activity.openMessage();
					}
				}
			});
			lessonHolder.linearCheckBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (item.getTryread().equals("1")) {
						// The check receives the lesson id and its video details plus the lesson
						// name.
						activity.openCheck(item.getId(), item.getVideoid(),
								item.getVideopath(), item.getName());
					} else {
						activity.openMessage();
					}
				}
			});
			break;
		case 0:
			TrainLearnInfoItem item2 = this.courseInfoList.get(position);
			// The header text joins the formatted order and the name with two spaces; for example,
			// order "1" and name "Intro" give "第1单元  Intro".
			chapterHolder.textChapter.setText("第" + item2.getOrder() + "单元  "
					+ item2.getName());
			break;
		}
		return convertView;

	}

	class viewHolder1 {
		TextView textBrief;
		ImageView topimg;
	}

	class viewHolder2 {
		TextView textChapter;
	}

	/**
	 * Caches the lesson row's views: the name, the order badge with its container, and the three
	 * action buttons.
	 */
	class viewHolder3 {
		TextView textArticle;
		TextView textUseTime;
		LinearLayout linearSort;
		TextView textSort;
		LinearLayout linearVideoBtn;
		LinearLayout linearTextBtn;
		LinearLayout linearCheckBtn;
	}
}
