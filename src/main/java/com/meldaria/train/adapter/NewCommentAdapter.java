/*
 * Renders a mixed list of comments and replies, picking one of two row layouts from each item's
 * numeric type. Type 0 is a comment with avatar, name, text and up to three question images. Type
 * 1 is a reply with name, text and up to three answer images. getItemViewType and getViewTypeCount
 * let the list recycle a row only into a row of the same type, so the holder cast in getView
 * matches its layout. Image slots show thumbnails whose URL has "_thum" inserted before the
 * extension, a tap passes the full URL to activity.showImg, and content arrives Base64-encoded and
 * is decoded for display.
 */
package com.meldaria.train.adapter;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.CommentInfoItem;
import com.meldaria.train.ui.NewShowArticleActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class NewCommentAdapter extends BaseAdapter {

	private NewShowArticleActivity activity;
	private List<CommentInfoItem> courselist;

	public NewCommentAdapter(NewShowArticleActivity activity,
			List<CommentInfoItem> l) {
		this.activity = activity;
		this.courselist = l;
	}

	public int getCount() {

		return courselist.size();
	}

	public Object getItem(int position) {

		return position;
	}

	public long getItemId(int position) {

		return position;
	}

	@Override
	public int getItemViewType(int position) {

		// The type string is parsed, so a non-numeric type throws NumberFormatException. The
		// result must be 0 or 1, because getViewTypeCount reports 2 and the list view files
		// recycled rows under this value.
		final CommentInfoItem item = courselist.get(position);

		return Integer.parseInt(item.getType());
	}

	@Override
	public int getViewTypeCount() {

		// Must equal the number of distinct values that getItemViewType can return.
		return 2;
	}

	public View getView(int position, View v, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		// Only the holder for this row's type gets filled in; the other one stays null, and every
		// later switch uses the same type, so the null one is never read.
		ViewHolder holder = null;
		ViewHolder1 holder1 = null;
		final CommentInfoItem item = courselist.get(position);

		int type = getItemViewType(position);
		if (v == null) {
			switch (type) {
			case 0:
				v = inflater.inflate(R.layout.adapter_comment_item, null);
				holder = new ViewHolder();
				holder.headImag = (ImageView) v.findViewById(R.id.comment_head);
				holder.name = (TextView) v.findViewById(R.id.comment_name);
				holder.content = (TextView) v.findViewById(R.id.comment_text);
				holder.imgview=(LinearLayout) v.findViewById(R.id.qimgview);
				holder.qimg1 = (ImageView) v.findViewById(R.id.qimg1);
				holder.qimg2 = (ImageView) v.findViewById(R.id.qimg2);
				holder.qimg3 = (ImageView) v.findViewById(R.id.qimg3);
				v.setTag(holder);
				break;
			case 1:
				v = inflater.inflate(R.layout.adapter_comment_item1, null);
				holder1 = new ViewHolder1();
				holder1.name = (TextView) v.findViewById(R.id.commentreplay_name);
				holder1.content = (TextView) v.findViewById(R.id.commentreplay_content);
				holder1.aimgview=(LinearLayout) v.findViewById(R.id.aimgview);
				holder1.aimg1 = (ImageView) v.findViewById(R.id.aimg1);
				holder1.aimg2 = (ImageView) v.findViewById(R.id.aimg2);
				holder1.aimg3 = (ImageView) v.findViewById(R.id.aimg3);
				v.setTag(holder1);
				break;
			}
		} else {
			// The tag cast matches the layout because the list only passes back a row that was
			// built for this same view type.
			switch (type) {
			case 0:
				holder = (ViewHolder) v.getTag();
				break;
			case 1:
				holder1 = (ViewHolder1) v.getTag();
				break;
			}
		}

		switch (type) {
		case 0:
			
			// Each image slot is set visible or gone on every bind, since a recycled row keeps its
			// last visibility. The imgview container follows the first image only: when qimg1 is
			// empty, the whole strip is hidden whatever qimg2 and qimg3 hold.
			if(!item.getQimg1().equals(""))
			{
				holder.imgview.setVisibility(View.VISIBLE);
				holder.qimg1.setVisibility(View.VISIBLE);
				String[] s=item.getQimg1().split("\\.");
				String url="";
				for(int i=0;i<s.length;i++)
				{
					url+=s[i];
					if(i==s.length-2)
					{
						url+="_thum";
					}
					if(i<s.length-1)
					{
						url+=".";
					}
				}
				
				ImageViewAware aware = new ImageViewAware(holder.qimg1, false);
				activity.imageLoader.displayImage(url, aware);
				// A tap shows the original full-size URL, not the thumbnail.
				holder.qimg1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.showImg(item.getQimg1());
					}
				});
			}
			else
			{
				holder.imgview.setVisibility(View.GONE);
				holder.qimg1.setVisibility(View.GONE);
			}
			
			// Same thumbnail rebuild and tap handling as the first slot; only this slot's own
			// visibility is toggled.
			if(!item.getQimg2().equals(""))
			{
				holder.qimg2.setVisibility(View.VISIBLE);
				
				String[] s=item.getQimg2().split("\\.");
				String url="";
				for(int i=0;i<s.length;i++)
				{
					url+=s[i];
					if(i==s.length-2)
					{
						url+="_thum";
					}
					if(i<s.length-1)
					{
						url+=".";
					}
				}
				
				ImageViewAware aware = new ImageViewAware(holder.qimg2, false);
				activity.imageLoader.displayImage(url, aware);
				holder.qimg2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.showImg(item.getQimg2());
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
				
				String[] s=item.getQimg3().split("\\.");
				String url="";
				for(int i=0;i<s.length;i++)
				{
					url+=s[i];
					if(i==s.length-2)
					{
						url+="_thum";
					}
					if(i<s.length-1)
					{
						url+=".";
					}
				}
				
				ImageViewAware aware = new ImageViewAware(holder.qimg3, false);
				activity.imageLoader.displayImage(url, aware);
				holder.qimg3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.showImg(item.getQimg3());
					}
				});
			}
			else
			{
				holder.qimg3.setVisibility(View.GONE);
			}
				
			ImageViewAware headAware = new ImageViewAware(holder.headImag, false);
			activity.imageLoader.displayImage(item.getHeadimg(), headAware);
			holder.name.setText(item.getName());
			// The content is Base64-decoded and turned into text with the platform default
			// charset; malformed Base64 makes Base64.decode throw IllegalArgumentException.
			// Comment text is shown without trimming.
			byte[] bt = Base64.decode(item.getContent(), Base64.DEFAULT);
			String a1 = new String(bt);
			holder.content.setText(a1);
			break;
			
		case 1:
			
			// Reply images follow the same rules as comment images: aimgview's visibility follows
			// aimg1 only, each slot is reset on every bind, and a tap opens the untouched URL.
			if(!item.getAimg1().equals(""))
			{
				holder1.aimgview.setVisibility(View.VISIBLE);
				holder1.aimg1.setVisibility(View.VISIBLE);
				String[] s=item.getAimg1().split("\\.");
				String url="";
				for(int i=0;i<s.length;i++)
				{
					url+=s[i];
					if(i==s.length-2)
					{
						url+="_thum";
					}
					if(i<s.length-1)
					{
						url+=".";
					}
				}
				
				ImageViewAware aware = new ImageViewAware(holder1.aimg1, false);
				activity.imageLoader.displayImage(url, aware);
				holder1.aimg1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.showImg(item.getAimg1());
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
				String[] s=item.getAimg2().split("\\.");
				String url="";
				for(int i=0;i<s.length;i++)
				{
					url+=s[i];
					if(i==s.length-2)
					{
						url+="_thum";
					}
					if(i<s.length-1)
					{
						url+=".";
					}
				}
				
				ImageViewAware aware = new ImageViewAware(holder1.aimg2, false);
				activity.imageLoader.displayImage(url, aware);
				holder1.aimg2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.showImg(item.getAimg2());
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
				String[] s=item.getAimg3().split("\\.");
				String url="";
				for(int i=0;i<s.length;i++)
				{
					url+=s[i];
					if(i==s.length-2)
					{
						url+="_thum";
					}
					if(i<s.length-1)
					{
						url+=".";
					}
				}
				
				ImageViewAware aware = new ImageViewAware(holder1.aimg3, false);
				activity.imageLoader.displayImage(url, aware);
				holder1.aimg3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.showImg(item.getAimg3());
					}
				});
			}
			else
			{
				holder1.aimg3.setVisibility(View.GONE);
			}
				
			holder1.name.setText(item.getName());
			byte[] bt1 = Base64.decode(item.getContent(), Base64.DEFAULT);
			// Unlike comment text, reply text is trimmed of leading and trailing whitespace after
			// decoding.
			String a2 = new String(bt1).trim();
			holder1.content.setText(a2);
			break;
		}
		return v;
	}

	/**
	 * Holder for type 0 rows, stored as the tag of views inflated from the comment layout.
	 */
	class ViewHolder {
		public ImageView headImag;
		public TextView name;
		public TextView content;
		public LinearLayout imgview;
		public ImageView img1;
		public ImageView qimg1;
		public ImageView qimg2;
		public ImageView qimg3;
	}

	/**
	 * Holder for type 1 rows, stored as the tag of views inflated from the reply layout.
	 */
	class ViewHolder1 {
		public TextView name;
		public TextView content;
		public LinearLayout aimgview;
		public ImageView aimg1;
		public ImageView aimg2;
		public ImageView aimg3;
	}

}
