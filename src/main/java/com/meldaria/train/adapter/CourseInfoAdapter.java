/*
 * Feeds a course detail list with three kinds of rows, chosen by each CourseInfoItem's numeric
 * type string. Type 0 is a header with a photo and a brief, 1 is a chapter heading, and 2 is an
 * article line with times and a done marker. getView inflates each kind once and caches its child
 * views in the view tag, then binds the item. When an article row is tapped and the article is
 * readable, its id goes to the activity's openArticle.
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
import com.meldaria.train.ui.CourseInfoActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class CourseInfoAdapter  extends BaseAdapter 
{
	private List<CourseInfoItem> courseInfoList;
	private CourseInfoActivity activity;
	
	public CourseInfoAdapter(CourseInfoActivity activity,List<CourseInfoItem> courseInfoList)
	{
		this.activity=activity;
		this.courseInfoList=courseInfoList;
	}
	
	@Override
	public int getCount() 
	{
		return this.courseInfoList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;		
	}
	
	/**
	 * There are three kinds, so every item type must parse to 0, 1 or 2 for recycling to hand back
	 * a matching layout.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	@Override
	public int getItemViewType(int position) 
	{
		// Reads the type field directly. A non-numeric value throws NumberFormatException here and
		// in getView.
		return Integer.parseInt(this.courseInfoList.get(position).type);
	}
	
	
	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		LayoutInflater inflater = this.activity.getLayoutInflater();
		int type=getItemViewType(position);
		// Only the holder for this row's kind is assigned, and the others stay null.
		viewHolder1 holder1 = null;
		viewHolder2 holder2 = null;
		viewHolder3 holder3 = null;
		if(view==null)
		{
			switch(type)
			{
			case 0:
				view = inflater.inflate(R.layout.adapter_courseinfo_item, null);
				holder1=new viewHolder1();
				holder1.topimg=(ImageView) view.findViewById(R.id.courseinfo_topimg);
				holder1.textBrief=(TextView) view.findViewById(R.id.courseinfo_brief);
				view.setTag(holder1);
				break;
			case 1:
				view = inflater.inflate(R.layout.adapter_courseinfo_item1, null);
				holder2=new viewHolder2();
				holder2.textChapter=(TextView) view.findViewById(R.id.courseinfo_chaptername);
				view.setTag(holder2);
				break;
			case 2:
				view = inflater.inflate(R.layout.adapter_courseinfo_item2, null);
				holder3=new viewHolder3();
				holder3.textArticle=(TextView) view.findViewById(R.id.courseinfo_articlename);
				holder3.textUseTime=(TextView) view.findViewById(R.id.courseinfo_usetime);
				holder3.textReadTime=(TextView) view.findViewById(R.id.courseinfo_readtime);
				holder3.imgView=(ImageView) view.findViewById(R.id.courseinfo_readimg);
				view.setTag(holder3);
				break;
			}
		}
		else
		{
			switch(type)
			{
			case 0:
				holder1=(viewHolder1) view.getTag();
				break;
			case 1:
				holder2=(viewHolder2) view.getTag();
				break;
			case 2:
				holder3=(viewHolder3) view.getTag();
				break;
			}			
		}
		
		// Fetched after the holder lookup so the click listener below can capture it as a final
		// variable.
		final CourseInfoItem  item=courseInfoList.get(position);
		
		switch(type)
		{
		case 0:
			
			   ImageViewAware aware= new ImageViewAware(holder1.topimg,false); 
	           this.activity.imageLoader.displayImage(item.getPhoto(), aware);
	           holder1.textBrief.setText(item.getBrief());
			break;
		case 1:
			// Builds a chapter label from the order number. For example, order 3 gives 第3章, then
			// two spaces, then the name.
			holder2.textChapter.setText("第"+item.getOrder()+"章  "+item.getName());
			break;
		case 2:
			// A tryread value of 1 shows the article in black and makes it open on a tap. Any
			// other value shows it in grey, and the click below does nothing.
			if(item.getTryread().equals("1"))
			  holder3.textArticle.setTextColor(Color.parseColor("#000000"));
			else
			  holder3.textArticle.setTextColor(Color.parseColor("#c8c8c8"));
			holder3.textArticle.setText("第"+item.getOrder()+"节  "+item.getName());
			holder3.textUseTime.setText(item.getUsetime());
			holder3.textReadTime.setText(item.getReadtime());
			// Shows a green circle when getSucess returns 1 and a grey one otherwise. It is set
			// both ways because the view may be recycled.
			if(item.getSucess().equals("1"))
		      holder3.imgView.setImageDrawable(view.getResources().getDrawable(R.drawable.greencircle));
		    else
			  holder3.imgView.setImageDrawable(view.getResources().getDrawable(R.drawable.grycircle));	  
			       
			
			// Attached on every bind so the listener captures the item now shown. Header and
			// chapter rows get no listener.
			view.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					if(item.getTryread().equals("1"))
					{
					activity.openArticle(item.getId());
					}
				}
			});
			break;
		}
		
		return view;
	}
	
	class viewHolder1
	{
		ImageView topimg;
		TextView   textBrief;
	}
	
	class viewHolder2
	{
		TextView   textChapter;
	}
	
	class viewHolder3
	{
		TextView textArticle;
		TextView textUseTime;
		TextView textReadTime;
		ImageView imgView;
	}

}
