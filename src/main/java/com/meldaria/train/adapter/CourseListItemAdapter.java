/*
 * Feeds a list of courses that share one layout, each row showing a cover, a name and a brief.
 * getView inflates the layout once, caches its children in a holder kept as the view's tag, and
 * binds the CourseItem at that position. Tapping a row sends the item's guid to the activity's
 * openCourse.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.CourseItem;
import com.meldaria.train.ui.CourseListActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class CourseListItemAdapter extends BaseAdapter 
{
	private List<CourseItem> courselist;
	private CourseListActivity activity;
	
	public CourseListItemAdapter(CourseListActivity activity,List<CourseItem> courselist)
	{
		this.activity=activity;
		this.courselist=courselist;
	}
	
	@Override
	public int getCount() 
	{
		return courselist.size();
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns the position, not the CourseItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		 LayoutInflater layoutInflater = activity.getLayoutInflater();
		 ViewHolder holder;
		 final CourseItem  item=courselist.get(position);
	       if(view==null)
	       {
	        view=layoutInflater.inflate(R.layout.adapter_courselist_item, null);
	        holder = new ViewHolder();
	        holder.coverImag=(ImageView)view.findViewById(R.id.courselist_item_cover);
	        holder.courseName=(TextView)view.findViewById(R.id.courselist_item_name);
	        holder.courseBrief=(TextView)view.findViewById(R.id.courselist_item_brief);
	        view.setTag(holder);
	       }
	       else
	       {
	         holder=(ViewHolder)view.getTag();
	       }
	      
	       // The cover loads through the activity's shared imageLoader from the group photo path.
	       ImageViewAware aware= new ImageViewAware(holder.coverImag,false); 
           this.activity.imageLoader.displayImage(item.getGroupphoto(), aware);
	       holder.courseName.setText(item.getName());
	       holder.courseBrief.setText(item.getBrief());
	       // Replaced on every bind so a reused row opens the course it now shows rather than an
	       // earlier one.
	       view.setOnClickListener(new View.OnClickListener() 
	       {
			  public void onClick(View v) 
			  {
				activity.openCourse(item.getGuid());
		      }
           }); 
	       
		return view;
	}
	
	class ViewHolder
	{
		public ImageView coverImag;
		public TextView courseName;
		public TextView courseBrief;
	}

}
