/*
 * Binds JszlItem entries to list rows: each row shows a cover image loaded through the activity's
 * imageLoader, the item name and a count whose label depends on the type given at construction.
 * That same type also decides where a click goes. With type 0 the label reads as an article count
 * and a click calls openSpecial. With any other type it reads as a lesson count and a click calls
 * openCourse. Rows are recycled, and their looked-up child views are kept in a ViewHolder stored
 * as the view's tag.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.train.MainActivity;
import com.meldaria.train.R;
import com.meldaria.train.entity.JszlItem;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class JszlItemAdapter extends BaseAdapter {
	
	private MainActivity activity;
	private List<JszlItem> seallist;
	/**
	 * Fixed for the adapter's lifetime; only 0 is tested, so every other value takes the
	 * lesson-count label and the openCourse path.
	 */
	private int type;
	
	public JszlItemAdapter(MainActivity activity, List<JszlItem> list, int type){
		this.activity = activity;
		this.seallist = list;
		this.type = type;
	}
	
	@Override
	public int getCount() {
		return seallist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the JszlItem; callers that need the entry must index
		// the list they passed in.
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
		final JszlItem item = seallist.get(position);
		// A fresh row is inflated only when no recycled view is offered; otherwise the holder
		// saved in the tag spares the findViewById lookups.
		if(view ==null){
			view = layoutInflater.inflate(R.layout.adapter_jszl_item, null);
			holder = new ViewHolder();
			holder.photo = (ImageView)view.findViewById(R.id.course_cover);
			holder.name = (TextView)view.findViewById(R.id.course_name);
			holder.count = (TextView)view.findViewById(R.id.course_count);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		ImageViewAware imageAware = new ImageViewAware(holder.photo, false);
		activity.imageLoader.displayImage(item.getPhoto(), imageAware);
		holder.name.setText(item.getName());
		if(this.type==0)
			holder.count.setText("文章篇数："+item.getCount()+"篇");
		else
			holder.count.setText("课节数："+item.getCount()+"节");
		// The listener is replaced on every bind because a recycled row would otherwise still open
		// the item it showed before; it captures the final item bound here.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(JszlItemAdapter.this.type==0) activity.openSpecial(item.getGuid());
				else{
				  activity.openCourse(item.getGuid());	
				}
			}
		});
		return view;
	}

	class ViewHolder{
		public ImageView photo;
		public TextView name;
		public TextView count;
	}
}
