/*
 * Shows CategoryItem entries as rows with a cover image, a name and a category text; setList swaps
 * in a new backing list. A tap on a row dispatches on the item's type string. Type "1" calls
 * activity.openSpecial, "2" calls activity.openJpCourse and "3" calls activity.openGroup, each
 * with the item guid. Any other type does nothing on tap.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.CategoryItem;
import com.meldaria.train.ui.ShowCategoryActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class NewCategoryAdapter extends BaseAdapter {
	
	
	
	private ShowCategoryActivity activity;
	private List<CategoryItem> items;
	private int type;
		
	public NewCategoryAdapter(ShowCategoryActivity activity,List<CategoryItem> item)
	{
		this.activity=activity;
		this.items=item;
	}
	
	/**
	 * Only the reference is swapped here and no observers are notified, so the list keeps its old
	 * rows until notifyDataSetChanged is called on this adapter.
	 */
	public void setList(List<CategoryItem> item)
	{
		this.items=item;
	}

	public int getCount() {

		return items.size();
	}

	public Object getItem(int position) {

		return position;
	}

	public long getItemId(int position) {
		
		return position;
	}

	public View getView(int position, View v, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();    
		ViewHolder holder;
		final CategoryItem item=items.get(position);
		if (v == null) {
			v = inflater.inflate(R.layout.adapter_jszl_item, null);
			holder = new ViewHolder();
			holder.photo=(ImageView)v.findViewById(R.id.course_cover);
			holder.name=(TextView)v.findViewById(R.id.course_name);
			// The view with id course_count receives the category text, not a count.
			holder.typename=(TextView)v.findViewById(R.id.course_count);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		// The cover is requested on every bind because a recycled row still shows the previous
		// item's image until the new load replaces it.
		ImageViewAware aware = new ImageViewAware(holder.photo, false);
		activity.imageLoader.displayImage(item.getPhoto(), aware);

		holder.name.setText(item.getName());
		holder.typename.setText(item.getCategory());
	
		
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The type is compared as a string in the order "1", "3", "2", so a null type
				// throws when the row is tapped.
				if(item.getType().equals("1"))
				{
					activity.openSpecial(item.getGuid());
				}
				else if(item.getType().equals("3"))
				{
					activity.openGroup(item.getGuid());
				}else if(item.getType().equals("2"))
				{
					activity.openJpCourse(item.getGuid());
				}
		
			}
		});
		
		
	
		return v;
	}
	
	class ViewHolder {
		public ImageView photo;
		public TextView name;
		public TextView typename;
	}
}
