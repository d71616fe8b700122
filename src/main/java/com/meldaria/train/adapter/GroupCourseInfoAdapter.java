/*
 * Builds the chapter-and-lesson list for GroupInfoNewActivity from CourseInfoItem records whose
 * type string picks one of two row layouts. getItemViewType parses that string and
 * getViewTypeCount declares two types, so the ListView keeps separate recycled pools and a
 * convertView it passes back always matches the row's type. getView inflates or reuses the holder
 * for that type, fills chapter headers with unit numbers, and fills lesson rows with name, times
 * and a completion dot. A lesson tap opens the article when try-reading is allowed and otherwise
 * calls openMessage.
 */
package com.meldaria.train.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.CourseInfoItem;
import com.meldaria.train.ui.GroupInfoNewActivity;

import java.util.List;

public class GroupCourseInfoAdapter extends BaseAdapter {

	private GroupInfoNewActivity activity;
	private List<CourseInfoItem> courseInfoList;

	public GroupCourseInfoAdapter(GroupInfoNewActivity activity,
			List<CourseInfoItem> courseInfoList) {
		this.activity = activity;
		this.courseInfoList = courseInfoList;
	}

	@Override
	public int getCount() {
		return courseInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 告诉ListView显示哪种布局
	@Override
	public int getItemViewType(int position) {
		// The type string is parsed on every call, so "0" gives 0 and "1" gives 1; it must stay 0
		// or 1, since ListView expects types below getViewTypeCount, and a non-numeric string
		// throws NumberFormatException.
		return Integer.parseInt(courseInfoList.get(position).type);
	}

	// 告诉ListView一共有多少种布局
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	class viewHolder1 {
		TextView textBrief;
		ImageView topimg;
	}

	class viewHolder2 {
		TextView textChapter;
	}

	class viewHolder3 {
		TextView textArticle;
		TextView textUseTime;
		TextView textReadTime;
		ImageView imgView;
	}

	@Override
	public View getView(int position, View vw, ViewGroup parent) {
		// Only the holder that matches the row type is set on each call; the other stays null.
		viewHolder2 vh2 = null;
		viewHolder3 vh3 = null;
		LayoutInflater mInflater = activity.getLayoutInflater();
		// The type is worked out once and reused by all three switches, so the holder that is
		// created or cast always matches the layout being filled.
		int type = getItemViewType(position);

		// Type 0 is a chapter header, type 1 is a lesson row
		if (vw == null) {
			switch (type) {
			case 0:
				vw = mInflater.inflate(R.layout.adapter_courseinfo_item1, null);
				vh2 = new viewHolder2();
				vh2.textChapter = (TextView) vw
						.findViewById(R.id.courseinfo_chaptername);
				vw.setTag(vh2);
				break;
			case 1:
				vw = mInflater.inflate(R.layout.adapter_courseinfo_item2, null);
				vh3 = new viewHolder3();
				vh3.textArticle = (TextView) vw
						.findViewById(R.id.courseinfo_articlename);
				vh3.textUseTime = (TextView) vw
						.findViewById(R.id.courseinfo_usetime);
				vh3.textReadTime = (TextView) vw
						.findViewById(R.id.courseinfo_readtime);
				vh3.imgView = (ImageView) vw
						.findViewById(R.id.courseinfo_readimg);
				
				vw.setTag(vh3);
				break;
			default:
				break;
			}
		} else {
			// Casting the tag is sound because ListView only returns a convertView from the same
			// type's pool, so its tag holds the holder set when that layout was inflated.
			switch (type) {
			case 0:
				vh2 = (viewHolder2) vw.getTag();
				break;
			case 1:
				vh3 = (viewHolder3) vw.getTag();
				break;
			default:
				break;
			}
		}

		final CourseInfoItem item = courseInfoList.get(position);

		switch (type) {
		case 0:
			// A chapter with order 3 and name "Basics" reads "第3单元  Basics".
			vh2.textChapter.setText("第" + item.getOrder() + "单元  "
					+ item.getName());
			break;
		case 1:
			// Lesson text is black when getTryread is "1" and grey otherwise, set on every bind so
			// recycled lesson rows do not keep the previous colour.
			if (item.getTryread().equals("1")) {
				vh3.textArticle.setTextColor(Color.parseColor("#000000"));
			} else {
				vh3.textArticle.setTextColor(Color.parseColor("#c8c8c8"));
			}
			// Order 2 with name "Intro" reads "第2课  Intro", and the same order gives "第2课: " as
			// the second argument to openArticle.
			vh3.textArticle.setText("第" + item.getOrder() + "课  "
					+ item.getName());
			vh3.textUseTime.setText(item.getUsetime());
			vh3.textReadTime.setText(item.getReadtime());
			
			// A getSucess value of "1" shows the green circle drawable; any other value shows the
			// grey one.
			if (item.getSucess().equals("1"))
			{
				vh3.imgView
				.setImageDrawable(vw.getResources().getDrawable(R.drawable.greencircle));
            }
            else
            {
            	vh3.imgView
				.setImageDrawable(vw.getResources().getDrawable(R.drawable.grycircle));
            }
			// Only lesson rows get a listener; because types recycle separately, a chapter row
			// never inherits one.
			vw.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (item.getTryread().equals("1")) {
						activity.openArticle(item.getId(),"第" + item.getOrder() + "课: ");
					}else{
						activity.openMessage();
					}
				}
			});
			break;
		default:
			break;
		}

		return vw;
	}

}
