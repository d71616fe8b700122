/*
 * Feeds a list on GroupInfoNewActivity from CourseInfoItem entries. Type 0 rows are unit headings,
 * and type 1 rows are experiment entries with a text part and a play part. getView inflates a
 * layout and caches a holder for each type on first use, then rebinds text, colour and click
 * listeners on every call. Both click targets call back into the activity, which opens the brief
 * or the video when the item's try-read flag is "1" and shows a message otherwise.
 */
package com.meldaria.train.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.CourseInfoItem;
import com.meldaria.train.ui.GroupInfoNewActivity;

import java.util.List;

public class GroupVideoInfoAdapter extends BaseAdapter{
	private GroupInfoNewActivity activity;
	/**
	 * Held by reference; its order and size define the rows.
	 */
	private List<CourseInfoItem> courseInfoList;
	
	
	public GroupVideoInfoAdapter(GroupInfoNewActivity ctx,List<CourseInfoItem> courseinfo){
		this.activity=ctx;
		this.courseInfoList=courseinfo;
		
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
	@Override
	public int getItemViewType(int position){
		CourseInfoItem item=courseInfoList.get(position);
		// The type string becomes the row kind and must be "0" or "1" to fit getViewTypeCount(); a
		// non-numeric value throws NumberFormatException.
		return Integer.parseInt(item.type);
	}
	@Override
	public int getViewTypeCount(){
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		int type=getItemViewType(position);
		ItemHolder holder=null;
		ChapterHolder chapterHolder=null;
		if(convertView==null)
		{
			switch(type){
			case 0:
				// Both layouts have a view with the id videoinfo_chaptername, and each holder
				// looks it up inside its own inflated view.
				convertView = layoutInflater.inflate(R.layout.adapter_videoinfo_item, null);
				chapterHolder=new ChapterHolder();
				chapterHolder.textChapter=(TextView)convertView.findViewById(R.id.videoinfo_chaptername);
				convertView.setTag(chapterHolder);
				break;
			case 1:
				convertView = layoutInflater.inflate(R.layout.adapter_group_videoinfo, null);
	            holder = new ItemHolder();
	            holder.textArticle = (TextView) convertView.findViewById(R.id.videoinfo_chaptername);
	            holder.textUseTime = (TextView) convertView.
	                    findViewById(R.id.videoinfo_usetime);
	            holder.linearPlay = (LinearLayout) convertView
	                    .findViewById(R.id.videinfo_play);
	            holder.linearText = (LinearLayout) convertView
	            		.findViewById(R.id.videinfo_text);
	            holder.textReadTime = (TextView) convertView
	            		.findViewById(R.id.videinfo_readtime);
	            convertView.setTag(holder);
	            break;
	          default:
	        	  break;
			}       
		}
        else{
        	// A recycled view comes from this type's pool, so the tag cast matches.
        	switch(type){
        	case 0:{
        		chapterHolder=(ChapterHolder)convertView.getTag();
        		break;
        	}
        	case 1:{
        		holder = (ItemHolder) convertView.getTag();
        		break;
        	}
        	default:
        		break;
        	}
        }
			final CourseInfoItem item = courseInfoList.get(position);
			switch(type){
			case 0:
				chapterHolder.textChapter.setText("第"+item.getOrder()+"单元  "+item.getName());
				break;
			case 1:
				// The label puts the fixed prefix, then the order, then the name; an order of 2
				// puts 2 right after the prefix.
				holder.textArticle.setText("实验" + item.getOrder()+"  "+item.getName());
				holder.textUseTime.setText(item.getUsetime());
				// The read-time field shows the value of getBuy().
				holder.textReadTime.setText(item.getBuy());
				// Try-read rows ("1") get black text and all other rows get light grey, the same
				// split the click handlers use.
				if(item.getTryread().equals("1"))
				{
					holder.textArticle.setTextColor(Color.parseColor("#000000"));//文字
				}
				else{
					holder.textArticle.setTextColor(Color.parseColor("#c8c8c8"));//文字
				}

	
		        // Listeners are reset on each bind so they capture this row's item rather than the
		        // one a recycled view last showed.
		        holder.linearText.setOnClickListener(new OnClickListener() {
	
		            public void onClick(View view) {
		        		if(item.getTryread().equals("1")){
		        			activity.openVideoBrief(item.getBrief(),item.getName());
		        		}else{
		        			activity.openMessage();	
		        		}
		            }
		        });
		        holder.linearPlay.setOnClickListener(new OnClickListener() {
	
		            public void onClick(View view) {
		        		if(item.getTryread().equals("1")){
		        			// Passes the id, getReadtime(), the name and the photo, in that order.
		        			activity.openVideo(item.getId(), item.getReadtime(),item.getName(),item.getPhoto());
		        		}else{
		        			activity.openMessage();
		        		}
		            }
		        });
				break;
			default:
				break;
			}
		return convertView;
	}
	
	class ChapterHolder{
		public TextView textChapter;
	}
	class ItemHolder {
		public TextView textArticle;
	    public TextView textUseTime;
	    public TextView textReadTime;
	    public LinearLayout linearPlay;
	    public LinearLayout linearText;
	}
}
