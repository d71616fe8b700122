/*
 * Feeds a comment list that mixes two kinds of rows, chosen by each CommentInfoItem's numeric type
 * string. Type 0 rows show an avatar, a name, Base64-encoded text and up to three images. Type 1
 * rows show a name, text and up to three images. getView inflates the layout for a row's kind
 * once, keeps its child views in a holder stored as the view's tag, and gets that holder back when
 * the view is reused before binding. Images load through the activity's shared imageLoader from a
 * derived thumbnail path, and tapping one passes the unchanged path to the activity's showImg.
 */
package com.meldaria.train.adapter;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.CommentInfoItem;
import com.meldaria.train.ui.CommentListArticleActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class CommentListArticleAdapter extends BaseAdapter 
{
	/**
	 * Holds the caller's own list, not a copy, so getCount and getView see whatever it contains
	 * when they run.
	 */
	private List<CommentInfoItem> courselist;
	/**
	 * Supplies the layout inflater, the shared imageLoader and the showImg callback.
	 */
	private CommentListArticleActivity activity;
	
	public CommentListArticleAdapter(CommentListArticleActivity activity,List<CommentInfoItem> courselist)
	{
		this.activity=activity;
		this.courselist=courselist;
	}
	
	/**
	 * Counts only type 0 rows, while getCount counts every row. For example, types 0,1,1,0 give 2.
	 * Each row's type string is parsed again on every call.
	 */
	public int getListCount()
	{
		int counts=0;
		for(int i=0;i<this.courselist.size();i++)
		{
			if(getItemViewType(i)==0)
			 counts++;			
		}
		return counts;
	}
	
	@Override
	public int getCount() 
	{
		return courselist.size();
	}

	/**
	 * Returns the position itself rather than the CommentInfoItem, so callers that want the data
	 * must index the list.
	 */
	@Override
	public Object getItem(int position) 
	{
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * There are two kinds of rows, so getItemViewType must yield only 0 or 1. The list view relies
	 * on this to hand back a recycled view of the same kind.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	/**
	 * Parses the item's type string. A value that is not a decimal integer throws
	 * NumberFormatException here, in getView and in getListCount.
	 */
	@Override
	public int getItemViewType(int position) 
	{
		return Integer.parseInt(courselist.get(position).getType());
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
	   LayoutInflater layoutInflater = activity.getLayoutInflater();
	   final CommentInfoItem  item=courselist.get(position);
	   int type=getItemViewType(position);
       // Only the holder that matches type is assigned. The other stays null and is never touched
       // in the binding switch below.
       ViewHolder holder = null;			
	   ViewHolder1 holder1 = null;			
	   if(convertView==null)
	   {
		 switch(type)
		 {
		   case 0:
			   convertView=layoutInflater.inflate(R.layout.adapter_comment_item, null);
			   holder = new ViewHolder();
			   holder.headImag=(ImageView)convertView.findViewById(R.id.comment_head);
			   holder.name=(TextView)convertView.findViewById(R.id.comment_name);
			   holder.content=(TextView)convertView.findViewById(R.id.comment_text);
			   holder.imgview=(LinearLayout)convertView.findViewById(R.id.qimgview);
			   holder.qimg1=(ImageView)convertView.findViewById(R.id.qimg1);
			   holder.qimg2=(ImageView)convertView.findViewById(R.id.qimg2);
			   holder.qimg3=(ImageView)convertView.findViewById(R.id.qimg3);
			   convertView.setTag(holder);
			   break;
		   case 1:
				convertView=layoutInflater.inflate(R.layout.adapter_comment_item1, null);
				holder1=new ViewHolder1();
				holder1.name=(TextView)convertView.findViewById(R.id.commentreplay_name);
				holder1.content=(TextView)convertView.findViewById(R.id.commentreplay_content);
				holder1.aimgview=(LinearLayout)convertView.findViewById(R.id.aimgview);
				holder1.aimg1=(ImageView)convertView.findViewById(R.id.aimg1);
				holder1.aimg2=(ImageView)convertView.findViewById(R.id.aimg2);
				holder1.aimg3=(ImageView)convertView.findViewById(R.id.aimg3);
				convertView.setTag(holder1);
				break;
		 }
	  }
	  else
	  {
		 // A recycled view always has the same kind as this row because getItemViewType drives
		 // recycling, so its tag casts to the matching holder.
		 switch(type)
		 {
		   case 0:
			   holder=(ViewHolder)convertView.getTag();
			   break;
		   case 1:
			   holder1=(ViewHolder1)convertView.getTag();
			   break;
		 }
	  }
		
	  switch(type)
	  {

	   case 0:
			// Each image slot sets visibility both ways because a recycled row may still show
			// images from an earlier comment. The row container is shown or hidden together with
			// the first image only.
			if(!item.getQimg1().equals(""))
			{
				holder.imgview.setVisibility(View.VISIBLE);
				holder.qimg1.setVisibility(View.VISIBLE);
				// Derives the thumbnail path by inserting _thum before the last dot. pic/a.jpg
				// splits into pic/a and jpg and is rebuilt as pic/a_thum.jpg, and x.y.png becomes
				// x.y_thum.png. A path with no dot has one piece and comes back unchanged.
				String[] subimgstr=item.getQimg1().split("\\.");
				String imgstr="";
				for(int j=0;j<subimgstr.length;j++)
				{
					imgstr=imgstr+subimgstr[j];
					if(j==subimgstr.length-2)
					 imgstr=imgstr+"_thum";
					if(j<subimgstr.length-1)
					 imgstr=imgstr+".";
				}
				ImageViewAware imgaware= new ImageViewAware(holder.qimg1,false); 
				this.activity.imageLoader.displayImage(imgstr, imgaware);
				
				// The listener is replaced on every bind, so a recycled row opens the image of the
				// comment it now shows, not the one it held before.
				holder.qimg1.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
						activity.showImg(item.getQimg1());//显示原图
					}
				});
			}
			else
			{
				holder.imgview.setVisibility(View.GONE);
				holder.qimg1.setVisibility(View.GONE);
			}
			// Uses the same thumbnail and click handling as the first slot, but this slot leaves
			// the container's visibility alone.
			if(!item.getQimg2().equals(""))
			{
				holder.qimg2.setVisibility(View.VISIBLE);
				String[] subimgstr=item.getQimg2().split("\\.");
				String imgstr="";
				for(int j=0;j<subimgstr.length;j++)
				{
					imgstr=imgstr+subimgstr[j];
					if(j==subimgstr.length-2)
						imgstr=imgstr+"_thum";
					if(j<subimgstr.length-1)
						imgstr=imgstr+".";
				}
				ImageViewAware imgaware= new ImageViewAware(holder.qimg2,false); 
				this.activity.imageLoader.displayImage(imgstr, imgaware);
				holder.qimg2.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
						activity.showImg(item.getQimg2());//显示原图
					}
				});
			}
			else
			{
				holder.qimg2.setVisibility(View.GONE);
			}
			if(!item.getQimg3().equals(""))
			{
				holder.qimg3.setVisibility(View.VISIBLE);
				String[] subimgstr=item.getQimg3().split("\\.");
				String imgstr="";
				for(int j=0;j<subimgstr.length;j++)
				{
					imgstr=imgstr+subimgstr[j];
					if(j==subimgstr.length-2)
						imgstr=imgstr+"_thum";
					if(j<subimgstr.length-1)
						imgstr=imgstr+".";
				}
				ImageViewAware imgaware= new ImageViewAware(holder.qimg3,false); 
				this.activity.imageLoader.displayImage(imgstr, imgaware);
				holder.qimg3.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
						activity.showImg(item.getQimg3());//显示原图
					}
				});
			}
			else
			{
				holder.qimg3.setVisibility(View.GONE);
			}
			// The avatar path goes to the loader as it is, with no thumbnail rewrite.
			ImageViewAware aware= new ImageViewAware(holder.headImag,false); 
			this.activity.imageLoader.displayImage(item.getHeadimg(), aware);
			holder.name.setText(item.getName());
			// Content arrives Base64-encoded, and the decoded bytes become text using the platform
			// default charset. Malformed Base64 makes decode throw IllegalArgumentException.
			byte[] b=Base64.decode(item.getContent(),Base64.DEFAULT);
			String tt=new String(b);
			holder.content.setText(tt);
			break;
		case 1:
			// Reply rows repeat the type 0 image handling using the aimg views and the aimgview
			// container.
			if(!item.getAimg1().equals(""))
			{
				holder1.aimgview.setVisibility(View.VISIBLE);
				holder1.aimg1.setVisibility(View.VISIBLE);
				String[] subimgstr=item.getAimg1().split("\\.");
				String imgstr="";
				for(int j=0;j<subimgstr.length;j++)
				{
					imgstr=imgstr+subimgstr[j];
					if(j==subimgstr.length-2)
					 imgstr=imgstr+"_thum";
					if(j<subimgstr.length-1)
					 imgstr=imgstr+".";
				}
				ImageViewAware aware1= new ImageViewAware(holder1.aimg1,false); 
				this.activity.imageLoader.displayImage(imgstr, aware1);
				
				holder1.aimg1.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
						activity.showImg(item.getAimg1());//显示原图
					}
				});
			}
			else
			{
				holder1.aimgview.setVisibility(View.GONE);
				holder1.aimg1.setVisibility(View.GONE);
			}
			if(!item.getAimg2().equals(""))
			{
				holder1.aimg2.setVisibility(View.VISIBLE);
				String[] subimgstr=item.getAimg2().split("\\.");
				String imgstr="";
				for(int j=0;j<subimgstr.length;j++)
				{
					imgstr=imgstr+subimgstr[j];
					if(j==subimgstr.length-2)
						imgstr=imgstr+"_thum";
					if(j<subimgstr.length-1)
						imgstr=imgstr+".";
				}
				ImageViewAware aware2= new ImageViewAware(holder1.aimg2,false); 
				this.activity.imageLoader.displayImage(imgstr, aware2);
				holder1.aimg2.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
						activity.showImg(item.getAimg2());//显示原图
					}
				});
			}
			else
			{
				holder1.aimg2.setVisibility(View.GONE);
			}
			if(!item.getAimg3().equals(""))
			{
				holder1.aimg3.setVisibility(View.VISIBLE);
				String[] subimgstr=item.getAimg3().split("\\.");
				String imgstr="";
				for(int j=0;j<subimgstr.length;j++)
				{
					imgstr=imgstr+subimgstr[j];
					if(j==subimgstr.length-2)
						imgstr=imgstr+"_thum";
					if(j<subimgstr.length-1)
						imgstr=imgstr+".";
				}
				ImageViewAware aware3= new ImageViewAware(holder1.aimg3,false); 
				this.activity.imageLoader.displayImage(imgstr, aware3);
				holder1.aimg3.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
						activity.showImg(item.getAimg3());//显示原图
					}
				});
			}
			else
			{
				holder1.aimg3.setVisibility(View.GONE);
			}
			
			holder1.name.setText(item.getName());
			// Unlike in type 0 rows, the decoded reply text is trimmed of leading and trailing
			// whitespace before it is shown.
			byte[] b1=Base64.decode(item.getContent(),Base64.DEFAULT);
			String tt1=new String(b1).trim();
			holder1.content.setText(tt1);
			break;
	  }
	  
      return convertView;
}
    
    /**
     * Child views of a type 0 row, looked up once when the row is inflated and reused through the
     * view tag.
     */
    class ViewHolder
    {
    	public ImageView img1;
    	public LinearLayout imgview;
    	public ImageView headImag;
    	public TextView name;
    	public TextView content;
    	public ImageView qimg1;
    	public ImageView qimg2;
    	public ImageView qimg3;
    	
    }
    
    /**
     * Child views of a type 1 row, which has no avatar.
     */
    class ViewHolder1
    {
    	public ImageView aimg1;
    	public ImageView aimg2;
    	public ImageView aimg3;
    	public LinearLayout aimgview;
    	public TextView name;
    	public TextView content;
 
    }
    
}
