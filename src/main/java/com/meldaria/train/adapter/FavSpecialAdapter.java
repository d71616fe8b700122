/*
 * Shows favourite courses for FavSpecialActivity, each row with a cover image, name, date and an
 * apply text. getView reuses rows through a ViewHolder in the view tag and hands the cover URL to
 * the activity's imageLoader for loading into the row's ImageView. Only the LinearLayout with id
 * pubexam_answer inside the row reacts to taps, calling FavSpecialActivity.openCourse with the
 * item's guid. getItem and getItemId both return the position.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.CourseNewItem;
import com.meldaria.train.ui.FavSpecialActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class FavSpecialAdapter extends BaseAdapter {

	private FavSpecialActivity activity;
	private List<CourseNewItem> courselist;

	public FavSpecialAdapter(FavSpecialActivity activity,
			List<CourseNewItem> courselist) {
		this.activity = activity;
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
	public View getView(int position, View vw, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater mInflater = activity.getLayoutInflater();
		final CourseNewItem item = courselist.get(position);

		if (vw == null) {
			// The five child views are looked up only when a row is first inflated; recycled rows
			// get them from the tag.
			vw = mInflater.inflate(R.layout.adapter_favspecial_item, null);
			holder = new ViewHolder();
			holder.courseName = (TextView) vw.findViewById(R.id.buycourse_name);
			holder.buyDate = (TextView) vw.findViewById(R.id.buycourse_date);
			holder.openCourse = (LinearLayout) vw
					.findViewById(R.id.pubexam_answer);
			
			holder.coverImg = (ImageView) vw
					.findViewById(R.id.item2_course_cover);
			holder.apply = (TextView) vw.findViewById(R.id.item2_newcourse_info);

			vw.setTag(holder);
		} else {
			holder = (ViewHolder) vw.getTag();
		}

		// The ImageView is wrapped anew on every bind so the load targets this row's current view;
		// false tells Universal Image Loader not to measure the view's actual size when picking
		// the decode size.
		ImageViewAware imgAwareImg = new ImageViewAware(holder.coverImg, false);
		// The loader fills the cover asynchronously, so the image may appear after getView has
		// returned.
		activity.imageLoader.displayImage(item.getImg(), imgAwareImg);

		holder.apply.setText(item.getApply());
		holder.courseName.setText(item.getName());
		holder.buyDate.setText(item.getDate());

		// The handler goes on the inner layout, not the whole row, so taps elsewhere on the row do
		// nothing here.
		holder.openCourse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openCourse(item.getGuid());
			}
		});

		return vw;
	}

	class ViewHolder {
		public TextView courseName;
		public TextView buyDate;
		public TextView apply;
		public LinearLayout openCourse;
		public ImageView coverImg;
	}

}
