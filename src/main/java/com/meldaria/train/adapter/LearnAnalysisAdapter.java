/*
 * Binds BaseCourseItem entries to course rows for LearnAnalysisActivity, showing cover, name,
 * apply label and price text. The apply string steers both the price display and where a click
 * leads, and getApply must therefore be non-null for every item. Cover images go through the
 * activity's imageLoader. Recycled rows keep their child views in a ViewHolder tag.
 */
package com.meldaria.train.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.BaseCourseItem;
import com.meldaria.train.ui.LearnAnalysisActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class LearnAnalysisAdapter extends BaseAdapter {
	
	private LearnAnalysisActivity activity;
	private List<BaseCourseItem> courselist;
	
	public LearnAnalysisAdapter(LearnAnalysisActivity activity, List<BaseCourseItem> list){
		this.activity = activity;
		this.courselist = list;
	}
	
	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the BaseCourseItem.
		return position;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		final BaseCourseItem item = courselist.get(position);
		if(view ==null){
			view = layoutInflater.inflate(R.layout.activity_basecourseitem, null);
			holder = new ViewHolder();
			holder.photo = (ImageView)view.findViewById(R.id.item2_course_cover);
			holder.name = (TextView)view.findViewById(R.id.item2_newcourse_name);
			holder.type = (TextView)view.findViewById(R.id.item2_newcourse_type);
			holder.sealprice = (TextView)view.findViewById(R.id.item2_newcourse_sealprice);
			holder.price = (TextView)view.findViewById(R.id.item2_newcourse_price);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		// Items whose apply equals "技术专栏" hide the price view and show the freecourse text in the
		// sale-price slot instead of any price.
		if(item.getApply().equals("技术专栏")){
			holder.price.setVisibility(View.GONE);
			holder.sealprice.setText(item.getFreecourse());
		}else{
			// The sale price is compared as text, so only the exact string "0.00" counts as no
			// discount. For example, sealprice "0.00" with price "99.00" shows just "99.00", while
			// sealprice "59.00" shows "59.00" with the "99.00" original struck through beside it.
			if(item.getSealprice().equals("0.00")){
				holder.price.setVisibility(View.GONE);
				holder.sealprice.setText(item.getPrice());
			}else{
				// Set back to visible explicitly because a recycled row may have had this view
				// hidden by an earlier item.
				holder.price.setVisibility(View.VISIBLE);
			    holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			    holder.price.setText(item.getPrice());
			    holder.sealprice.setText(item.getSealprice());
			}
		}
		
		holder.name.setText(item.getName());
		holder.type.setText(item.getApply());
		ImageViewAware imageAware = new ImageViewAware(holder.photo, false);
		activity.imageLoader.displayImage(item.getPhoto(), imageAware);
		// Routes by exact apply text: "精品课程" opens openJingPin, "技术专栏" opens openSpecial, and any
		// other value falls to openJiaoCheng.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(item.getApply().equals("精品课程"))
				  activity.openJingPin(item.getGuid());	
				else if(item.getApply().equals("技术专栏"))
					 activity.openSpecial(item.getGuid());
				else
				  activity.openJiaoCheng(item.getGuid());
			}
		});
		return view;
	}

	class ViewHolder{
		public ImageView photo;
		public TextView name;
		public TextView type;
		public TextView price;
		public TextView sealprice;
	}
}
