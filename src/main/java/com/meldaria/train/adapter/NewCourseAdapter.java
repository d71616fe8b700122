/*
 * Shows NewCourseItem entries as course cards with type, level, photo, name, brief, a count field
 * and pricing. The pricing shown depends on the sale price. When the sale price is zero or less,
 * only the plain price line appears. Otherwise a box appears with the struck-through original
 * price and the discount. Only the card's join area is clickable, and it passes the course guid to
 * activity.openCourse.
 */
package com.meldaria.train.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.NewCourseItem;
import com.meldaria.train.ui.NewCourseListActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class NewCourseAdapter extends BaseAdapter {

	private NewCourseListActivity activity;
	private List<NewCourseItem> courselist;

	public NewCourseAdapter(NewCourseListActivity activity,
			List<NewCourseItem> l) {
		this.activity = activity;
		this.courselist = l;
	}

	public int getCount() {

		return courselist.size();
	}

	/**
	 * Returns the boxed position, not the item.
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
		final NewCourseItem item = courselist.get(position);
		if (v == null) {
			v = inflater.inflate(R.layout.practiact_course_item, null);
			holder = new ViewHolder();
			holder.type = (TextView) v.findViewById(R.id.newcourse_type);
			holder.level = (TextView) v.findViewById(R.id.newcourse_level);
			holder.photo = (ImageView) v.findViewById(R.id.newcourse_photo);
			holder.course_name = (TextView) v
					.findViewById(R.id.newcourse_name);
			holder.course_brief = (TextView) v
					.findViewById(R.id.newcourse_brief);
			// The base_count view receives the value from getNumber1.
			holder.course_ty = (TextView) v.findViewById(R.id.base_count);

			holder.oprice = (TextView) v.findViewById(R.id.newcourse_oprice);
			holder.course_info_btn = (LinearLayout) v
					.findViewById(R.id.groupinfo_join);
			holder.priceTextView = (TextView) v
					.findViewById(R.id.groupinfo_price);
			holder.sealPriceTextView = (TextView) v
					.findViewById(R.id.seal_oprice);
			holder.lineGroupBox = (LinearLayout) v
					.findViewById(R.id.groupinfo_sealbox);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		holder.type.setText(item.getType());
		holder.level.setText(item.getLevel());

		ImageViewAware aware = new ImageViewAware(holder.photo, false);
		activity.imageLoader.displayImage(item.getPhoto(), aware);
		holder.course_name.setText(item.getCourse_name());
		holder.course_brief.setText(item.getCourse_brief());
		holder.course_ty.setText(item.getNumber1());

		// OR-ing in the strike-through flag keeps the paint's other flags. Repeating it on every
		// bind leaves the flag set, with no other effect.
		holder.oprice.getPaint().setFlags(holder.oprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// priceTextView and oprice both show getPrice; only their prefixes and the strike-through
		// differ.
		holder.priceTextView.setText("课程价格：" + item.getPrice() + "元");
		holder.oprice.setText("原价：" + item.getPrice() + "元");
		holder.sealPriceTextView.setText("优惠：" + item.getSealprice() + "元");

		// The sale price is parsed as a float on every bind, so a null or non-numeric value
		// throws. For "0" or "-1" the box is hidden and the plain price shown. For "20" the box
		// shows the struck original price and a discount of 20, and the plain line is hidden. Both
		// visibilities are set in each branch because recycled cards keep their previous state.
		if (Float.parseFloat(item.getSealprice()) <= 0) {
			holder.lineGroupBox.setVisibility(View.GONE);
			holder.priceTextView.setVisibility(View.VISIBLE);
		} else {
			holder.lineGroupBox.setVisibility(View.VISIBLE);
			holder.priceTextView.setVisibility(View.GONE);
		}

		// The listener is replaced on each bind so that it captures this card's course guid.
		holder.course_info_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.openCourse(item.getCourseguid());
			}
		});
		return v;
	}

	class ViewHolder {
		public ImageView photo;
		public TextView course_name;
		public TextView type;
		public TextView level;
		public TextView course_brief;
		public TextView course_ty;
		public TextView oprice;
		public LinearLayout course_info_btn;
		public TextView priceTextView;
		public TextView sealPriceTextView;
		public LinearLayout lineGroupBox;
	}

}
