/*
 * Renders a comment list for LearnCommentActivity with two row layouts. Which layout a row uses is
 * picked by each CommentInfoItem's type string: type 0 rows carry a head image, name, decoded text
 * and up to three images, and type 1 rows use the reply layout with name, decoded text and up to
 * three images. getItemViewType parses that string, and both getView and getListCount depend on
 * it. Each image slot loads a "_thum" thumbnail, and a tap passes the full URL to the activity's
 * showImg. Comment text arrives Base64-encoded and is decoded before display.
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
import com.meldaria.train.ui.LearnCommentActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class LearnCommentAdapter extends BaseAdapter {
	
	private LearnCommentActivity activity;
	private List<CommentInfoItem> courselist;
	
	public LearnCommentAdapter(LearnCommentActivity activity, List<CommentInfoItem> list){
		this.activity = activity;
		this.courselist = list;
	}
	
	/**
	 * Counts only the type-0 rows by asking getItemViewType for each position, so type-1 rows are
	 * excluded. For example, types 0,1,1,0 give 2.
	 */
	public int getListCount(){
		int i=0;
		int listtype;
		for(int j=0;j<courselist.size();j++) {
			listtype = getItemViewType(j);
			if(listtype == 0) i++;	
		}
		return i;
	}
	
	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the CommentInfoItem.
		return position;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}
	
	@Override
    public int getItemViewType(int position) {
		String itemtype = courselist.get(position).getType();
        return Integer.parseInt(itemtype);
    }
	
	@Override
    public int getViewTypeCount() {
        // Tells the ListView to keep separate recycle pools, so a view handed back to getView was
        // built for the same type and its tag casts to the matching holder.
        return 2;
    }
	
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// Only one of the two holders is filled per call, the one matching listtype. Every later
		// step reads only that holder, so the other stays null.
		ViewHolder holder = null;
		ViewHolder1 holder1 = null;
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		final CommentInfoItem item = courselist.get(position);
		int listtype = getItemViewType(position);
		if(view ==null){
			// Each layout is inflated with its own holder class. The tag therefore carries
			// ViewHolder for type 0 and ViewHolder1 for type 1.
			switch(listtype){
			case 0:
				  view = layoutInflater.inflate(R.layout.adapter_comment_item, null);
				  holder = new ViewHolder();
				  holder.headImag = (ImageView)view.findViewById(R.id.comment_head);
				  holder.name = (TextView)view.findViewById(R.id.comment_name);
				  holder.content = (TextView)view.findViewById(R.id.comment_text);
				  holder.imgview = (LinearLayout)view.findViewById(R.id.qimgview);
				  holder.qimg1 = (ImageView)view.findViewById(R.id.qimg1);
				  holder.qimg2 = (ImageView)view.findViewById(R.id.qimg2);
				  holder.qimg3 = (ImageView)view.findViewById(R.id.qimg3);
				  view.setTag(holder);
			      break;
			case 1:
				  view = layoutInflater.inflate(R.layout.adapter_comment_item1, null);
				  holder1 = new ViewHolder1();
				  holder1.name = (TextView)view.findViewById(R.id.commentreplay_name);
				  holder1.content = (TextView)view.findViewById(R.id.commentreplay_content);
				  holder1.aimgview = (LinearLayout)view.findViewById(R.id.aimgview);
				  holder1.aimg1 = (ImageView)view.findViewById(R.id.aimg1);
				  holder1.aimg2 = (ImageView)view.findViewById(R.id.aimg2);
				  holder1.aimg3 = (ImageView)view.findViewById(R.id.aimg3);
				  view.setTag(holder1);
			      break;
		   }
		}else{
        
			switch(listtype){
			case 0:
				  holder = (ViewHolder)view.getTag();
			      break;
			case 1:
				  holder1 = (ViewHolder1)view.getTag();
			      break;
		   }
		}
		// Image slots with an empty URL string are hidden. Slots with a URL are made visible
		// again, since a recycled row may have hidden them for a previous item.
		switch(listtype){
		  case 0:
		      if(!item.getQimg1().equals("")){
		    	  // The whole image strip's visibility follows only the first image: if qimg1 is
		    	  // empty the strip is hidden even when qimg2 or qimg3 are set.
		    	  holder.imgview.setVisibility(View.VISIBLE);
		    	  holder.qimg1.setVisibility(View.VISIBLE);
		    	  // thumbnail url: "_thum" is inserted before the file extension
		    	  String[] qimg_array = item.getQimg1().split("\\.");
			      String qimg_url = "";
			      for(int i=0;i<qimg_array.length;i++){
			    	 qimg_url+=qimg_array[i];
			    	 if(i==qimg_array.length - 2) qimg_url+="_thum";
			    	 if(i<qimg_array.length - 1) qimg_url+=".";
			      }
			      ImageViewAware imageAware = new ImageViewAware(holder.qimg1, false);
				  activity.imageLoader.displayImage(qimg_url, imageAware);
		    	  // A new listener is bound on every call so a recycled row opens this item's
		    	  // image. It passes the full URL, not the thumbnail.
		    	  holder.qimg1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							
							activity.showImg(item.getQimg1());
						}
			          });
		      }else{
		    	  holder.imgview.setVisibility(View.GONE);
		    	  holder.qimg1.setVisibility(View.GONE);
		      }
			  if(!item.getQimg2().equals("")){
				  holder.qimg2.setVisibility(View.VISIBLE);
				  String[] qimg_array = item.getQimg2().split("\\.");
			      String qimg_url = "";
			      for(int i=0;i<qimg_array.length;i++){
			    	 qimg_url+=qimg_array[i];
			    	 if(i==qimg_array.length - 2) qimg_url+="_thum";
			    	 if(i<qimg_array.length - 1) qimg_url+=".";
			      }
				  ImageViewAware imageAware = new ImageViewAware(holder.qimg2, false);
				  activity.imageLoader.displayImage(qimg_url, imageAware);
				  holder.qimg2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							activity.showImg(item.getQimg2());
						}
			          });
			  }else{
				  holder.qimg2.setVisibility(View.GONE);
			  }
			  
			  if(!item.getQimg3().equals("")){
				  holder.qimg3.setVisibility(View.VISIBLE);
				  String[] qimg_array = item.getQimg3().split("\\.");
			      String qimg_url = "";
			      for(int i=0;i<qimg_array.length;i++){
			    	 qimg_url+=qimg_array[i];
			    	 if(i==qimg_array.length - 2) qimg_url+="_thum";
			    	 if(i<qimg_array.length - 1) qimg_url+=".";
			      }
				  ImageViewAware imageAware = new ImageViewAware(holder.qimg3, false);
				  activity.imageLoader.displayImage(qimg_url, imageAware);
		    	  holder.qimg3.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							activity.showImg(item.getQimg3());
						}
			          });
			  }else{
				  holder.qimg3.setVisibility(View.GONE);
			  }
			  
			  ImageViewAware headAware = new ImageViewAware(holder.headImag, false);
			  activity.imageLoader.displayImage(item.getHeadimg(), headAware);
			  
			  holder.name.setText(item.getName());
			  // The content is Base64 text, decoded and turned into a String with the platform
			  // default charset. Unlike the reply branch, the result here is not trimmed.
			  byte[] bt = Base64.decode(item.getContent(), Base64.DEFAULT);
			  String questionstr = new String(bt);
			  holder.content.setText(questionstr);
			  break;
		  case 1:
			  // Mirrors the type-0 image handling on the reply layout's a-slots. As there, the
			  // strip visibility follows only aimg1.
			  if(!item.getAimg1().equals("")){
				  holder1.aimgview.setVisibility(View.VISIBLE);
				  holder1.aimg1.setVisibility(View.VISIBLE);
				  // thumbnail url: "_thum" is inserted before the file extension
				  String[] aimg_array = item.getAimg1().split("\\.");
			      String aimg_url = "";
			      for(int i=0;i<aimg_array.length;i++){
			    	 aimg_url+=aimg_array[i];
			    	 if(i==aimg_array.length - 2) aimg_url+="_thum";
			    	 if(i<aimg_array.length - 1) aimg_url+=".";
			      }
				  ImageViewAware imageAware = new ImageViewAware(holder1.aimg1, false);
				  activity.imageLoader.displayImage(aimg_url, imageAware);
				  
				  holder1.aimg1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							
							activity.showImg(item.getAimg1());
						}
			          });
			  }else{
				  holder1.aimgview.setVisibility(View.GONE);
				  holder1.aimg1.setVisibility(View.GONE);
			  }
			  if(!item.getAimg2().equals("")){
				  holder1.aimg2.setVisibility(View.VISIBLE);
				  String[] aimg_array = item.getAimg2().split("\\.");
			      String aimg_url = "";
			      for(int i=0;i<aimg_array.length;i++){
			    	 aimg_url+=aimg_array[i];
			    	 if(i==aimg_array.length - 2) aimg_url+="_thum";
			    	 if(i<aimg_array.length - 1) aimg_url+=".";
			      }
				ImageViewAware imageAware = new ImageViewAware(holder1.aimg2, false);
				activity.imageLoader.displayImage(aimg_url, imageAware);
				
				holder1.aimg2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						activity.showImg(item.getAimg2());
					}
				});
			  }else{
				  holder1.aimg2.setVisibility(View.GONE);
			  }
			  if(!item.getAimg3().equals("")){
				  holder1.aimg3.setVisibility(View.VISIBLE);
				  String[] aimg_array = item.getAimg3().split("\\.");
			      String aimg_url = "";
			      for(int i=0;i<aimg_array.length;i++){
			    	 aimg_url+=aimg_array[i];
			    	 if(i==aimg_array.length - 2) aimg_url+="_thum";
			    	 if(i<aimg_array.length - 1) aimg_url+=".";
			      }
			    ImageViewAware imageAware = new ImageViewAware(holder1.aimg3, false);
			    activity.imageLoader.displayImage(aimg_url, imageAware);
				
				holder1.aimg3.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							activity.showImg(item.getAimg3());
						}
			         });
			  }else{
				  holder1.aimg3.setVisibility(View.GONE);
			  }
			  
			  holder1.name.setText(item.getName());
			  byte[] bt1 = Base64.decode(item.getContent(), Base64.DEFAULT);
			  // Reply text is trimmed after decoding, which drops leading and trailing whitespace
			  // and line breaks before it is shown.
			  String questionstr1 = new String(bt1).trim();
			  holder1.content.setText(questionstr1);
			  break;
		}

		
		return view;
	}

	/**
	 * Cached child views of a type-0 row. imgview is the container around the three image slots.
	 */
	class ViewHolder{
		public ImageView headImag;
		public TextView name;
		public TextView content;
		public ImageView img1;
		public ImageView qimg1;
		public ImageView qimg2;
		public ImageView qimg3;
		public LinearLayout imgview;
	}
	
	/**
	 * Cached child views of a type-1 reply row. aimgview is the container around its three image
	 * slots.
	 */
	class ViewHolder1{
		public TextView name;
		public TextView content;
		public ImageView aimg1;
		public ImageView aimg2;
		public ImageView aimg3;
		public LinearLayout aimgview;
	}
}
