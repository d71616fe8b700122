/*
 * Shows ShaoerItem entries in MainActivity as course rows with category, short name, photo, name,
 * brief and price details. A tap on the join area goes to MainActivity.openCourse with the item's
 * guid. The price area shows either a single price line or a box with a struck-through original
 * price and a discount, chosen by the seal price string. Photos load through the activity's shared
 * imageLoader.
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

import com.meldaria.train.MainActivity;
import com.meldaria.train.R;
import com.meldaria.train.entity.ShaoerItem;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class ShaoerAdapter extends BaseAdapter {
	private List<ShaoerItem> courselist;
	private MainActivity activity;
	
	public ShaoerAdapter(MainActivity a, List<ShaoerItem> newList){
		activity = a;
		courselist = newList;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater	inflater = activity.getLayoutInflater();
		ViewHolder holder;
		//Get info
		final ShaoerItem item = courselist.get(position);
		// Only a new row inflates the layout and looks up its views; recycled rows reuse the
		// ViewHolder from the tag.
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_shaoer_item, null);
            holder = new ViewHolder();
            holder.type = (TextView)convertView.findViewById(R.id.newcourse_type);
            holder.level = (TextView)convertView.findViewById(R.id.newcourse_level);
            holder.photo = (ImageView)convertView.findViewById(R.id.newcourse_photo);
            holder.course_name = (TextView)convertView.findViewById(R.id.newcourse_name);
            holder.course_brief = (TextView)convertView.findViewById(R.id.newcourse_brief);
            holder.oprice = (TextView)convertView.findViewById(R.id.newcourse_oprice);
            holder.course_info_btn = (LinearLayout)convertView.findViewById(R.id.groupinfo_join);
            holder.priceTextView = (TextView)convertView.findViewById(R.id.groupinfo_price);
            holder.sealPriceTextView = (TextView)convertView.findViewById(R.id.seal_oprice);
            holder.lineGroupBox = (LinearLayout)convertView.findViewById(R.id.groupinfo_sealbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		holder.type.setText(item.getCategory());
		holder.level.setText(item.getShort_name());
		// Wrapping the view lets the loader supersede a recycled row's earlier request with this
		// item's photo.
		final ImageAware imageAware = new ImageViewAware(holder.photo, false);
		activity.imageLoader.displayImage(item.getPhoto(), imageAware);
		holder.course_name.setText(item.getCourse_name());
		holder.course_brief.setText(item.getCourse_brief());
		// The strike-through is reapplied on every bind, so the original-price text is drawn
		// crossed out whichever row view is reused.
		holder.oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// All three price texts are filled on each bind; only the visibility switch below decides
		// which ones the user sees.
		holder.priceTextView.setText("课程价格：" + item.getPrice() + "元");
		holder.oprice.setText("原价：" + item.getPrice() + "元");
		holder.sealPriceTextView.setText("优惠：" + item.getSeal_price() + "元");
		// The test is an exact string match. "0.00" hides the discount box and shows the plain
		// price line, while "0" or "12.50" shows the box with the original and discounted prices
		// and hides the plain line. A null seal price would throw a NullPointerException here.
		if (item.getSeal_price().equals("0.00")){
			holder.lineGroupBox.setVisibility(View.GONE);
			holder.priceTextView.setVisibility(View.VISIBLE);
		} else {
			holder.lineGroupBox.setVisibility(View.VISIBLE);
			holder.priceTextView.setVisibility(View.GONE);
		}
		
		// Only the join area responds to taps, not the whole row, and the listener is reset on
		// each bind to track the current item.
		holder.course_info_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openCourse(item.getGuid());
			}});
		return convertView;
	}
	
	class ViewHolder {
        public TextView 	type;
        public TextView		level;
        public ImageView	photo;
        public TextView		course_name;
        public TextView		course_brief;
        public TextView		course_ty;
        public TextView		oprice;
        public ImageView	xcphoto;
        public LinearLayout course_info_btn;
        public TextView		priceTextView;
        public TextView		sealPriceTextView;
        public LinearLayout lineGroupBox;
	}

}
