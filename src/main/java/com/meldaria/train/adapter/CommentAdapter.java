/*
 * Binds a list of comment entries to list rows, using one of two row layouts chosen by each
 * entry's numeric type string. Type 0 shows a head image, a name, decoded text and up to three
 * images; type 1 shows a name, decoded text and up to three images. getView inflates a layout and
 * caches its child views in a holder tag only when no recycled row is passed; otherwise it reuses
 * the tag. Image paths are rewritten to a thumbnail name before loading through the activity's
 * imageLoader, while a tap hands the unrewritten path to the activity's showImg.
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
import com.meldaria.train.ui.ArticleActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class CommentAdapter extends BaseAdapter{
	/**
	 * Owning screen; it supplies the layout inflater, the shared imageLoader and the showImg
	 * handler used on image taps.
	 */
	private ArticleActivity activity;

	/**
	 * The caller's own list reference, not a copy; each position indexes straight into it.
	 */
	private List<CommentInfoItem> courselist;

	public CommentAdapter(ArticleActivity articleActivity,List<CommentInfoItem> classlist) {

		activity = articleActivity;
		courselist = classlist;

	}

	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the entry, so code that needs the entry must
		// read the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the only two values getView handles for getItemViewType: 0 and 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Parses the entry's type string on every call. A non-numeric value throws
		// NumberFormatException, and a value other than 0 or 1 matches no case in getView.
		return Integer.parseInt(courselist.get(position).getType());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The inflater comes from the activity, so inflated rows use the activity's theme.
		LayoutInflater inflater = activity.getLayoutInflater();
		final CommentInfoItem item = courselist.get(position);


		// ListView only passes back a convertView built for the same view type, so the tag cast
		// below always matches the holder class inflated for that type.
		int type = getItemViewType(position);
		ViewHolder holder = null;
		ViewHolder1 holder1 = null;
		// Inflation and child lookup happen only for a fresh row; the holder stored in the tag
		// spares the findViewById calls when the row is reused.
		if (convertView == null) {
			switch (type) {
				case 0:
					convertView = inflater.inflate(R.layout.adapter_comment_item, null);
					holder = new ViewHolder();
					holder.headImag = (ImageView) convertView.findViewById(R.id.comment_head);
					holder.name = (TextView) convertView.findViewById(R.id.comment_name);
					holder.content = (TextView) convertView.findViewById(R.id.comment_text);
					holder.imgview = (LinearLayout)convertView.findViewById(R.id.qimgview);
					holder.qimg1 = (ImageView)convertView.findViewById(R.id.qimg1);
					holder.qimg2 = (ImageView)convertView.findViewById(R.id.qimg2);
					holder.qimg3 = (ImageView)convertView.findViewById(R.id.qimg3);
					convertView.setTag(holder);
					break;
				case 1:
					convertView = inflater.inflate(R.layout.adapter_comment_item1, null);
					holder1 = new ViewHolder1();
					holder1.name = (TextView) convertView.findViewById(R.id.commentreplay_name);
					holder1.content = (TextView) convertView.findViewById(R.id.commentreplay_content);
					holder1.aimgview = (LinearLayout)convertView.findViewById(R.id.aimgview);
					holder1.aimg1 = (ImageView)convertView.findViewById(R.id.aimg1);
					holder1.aimg2 = (ImageView)convertView.findViewById(R.id.aimg2);
					holder1.aimg3 = (ImageView)convertView.findViewById(R.id.aimg3);
					convertView.setTag(holder1);
					break;
			}

		} else {
			switch (type) {
				case 0:
					holder = (ViewHolder) convertView.getTag();
					break;
				case 1:
					holder1 = (ViewHolder1) convertView.getTag();
					break;
			}

		}

		switch (type) {
			case 0:

				// Each image slot sets visibility in both branches, because a recycled row may
				// still show the previous entry's images. The container's visibility is set only
				// in this slot, so it follows the first image alone.
				if(!item.getQimg1().equals("")){
					holder.imgview.setVisibility(View.VISIBLE);
					holder.qimg1.setVisibility(View.VISIBLE);
					// Thumbnail path: split on dots and insert "_thum" after the next-to-last
					// part. For example, "img/p.png" gives ["img/p","png"] and then
					// "img/p_thum.png". A path with no dot has one part, so nothing is inserted.
					String[] img = item.getQimg1().split("\\.");
					String imgurl = "";
					for(int j=0;j<img.length;j++)
					{
						imgurl += img[j];
						if(j == img.length - 2)
						{
							imgurl += "_thum";
						}
						if(j<img.length-1)
							imgurl += ".";
					}
					// false tells the loader not to measure the view's actual size.
					ImageViewAware imageViewAware = new ImageViewAware(holder.qimg1, false);
					activity.imageLoader.displayImage(imgurl, imageViewAware);
					// The listener is replaced on each bind so that a reused row opens the current
					// entry's image; the tap passes the full path, not the thumbnail.
					holder.qimg1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							activity.showImg(item.getQimg1());
						}
					});
				}else {
					holder.imgview.setVisibility(View.GONE);
					holder.qimg1.setVisibility(View.GONE);
				}

				if(!item.getQimg2().equals("")) {
					holder.qimg2.setVisibility(View.VISIBLE);
					String[] img = item.getQimg2().split("\\.");
					String imgurl = "";
					for(int j=0;j<img.length;j++)
					{
						imgurl += img[j];
						if(j == img.length - 2)
						{
							imgurl += "_thum";
						}
						if(j<img.length-1)
							imgurl += ".";
					}
					ImageViewAware imageViewAware = new ImageViewAware(holder.qimg2, false);
					activity.imageLoader.displayImage(imgurl, imageViewAware);
					holder.qimg2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							activity.showImg(item.getQimg2());
						}
					});
				}else {
					holder.qimg2.setVisibility(View.GONE);
				}

				if(!item.getQimg3().equals("")){
					holder.qimg3.setVisibility(View.VISIBLE);
					String[] img = item.getQimg3().split("\\.");
					String imgurl = "";
					for(int j=0;j<img.length;j++)
					{
						imgurl += img[j];
						if(j == img.length - 2)
						{
							imgurl += "_thum";
						}
						if(j<img.length-1)
							imgurl += ".";
					}
					ImageViewAware imageViewAware = new ImageViewAware(holder.qimg3, false);
					activity.imageLoader.displayImage(imgurl, imageViewAware);
					holder.qimg3.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							activity.showImg(item.getQimg3());
						}
					});
				}else {
					holder.qimg3.setVisibility(View.GONE);
				}
				// The head image path is loaded as given, with no thumbnail rewrite.
				ImageViewAware imageViewAware = new ImageViewAware(holder.headImag, false);
				activity.imageLoader.displayImage(item.getHeadimg(), imageViewAware);
				holder.name.setText(item.getName());
				// Content is stored Base64-encoded; it is decoded with the platform default
				// charset and shown untrimmed.
				byte[] contentbyte = Base64.decode(item.getContent(), Base64.DEFAULT);
				String titlestr = new String(contentbyte);
				holder.content.setText(titlestr);

				break;
			case 1:
				// The reply layout repeats the thumbnail rewrite and the visibility reset with the
				// aimg fields; again only the first slot toggles the aimgview container.
				if(!item.getAimg1().equals("")){
					holder1.aimgview.setVisibility(View.VISIBLE);
					holder1.aimg1.setVisibility(View.VISIBLE);
					String[] aimg = item.getAimg1().split("\\.");
					String aimgurl = "";
					for(int j=0;j<aimg.length;j++)
					{
						aimgurl += aimg[j];
						if(j == aimg.length - 2)
						{
							aimgurl += "_thum";
						}
						if(j<aimg.length-1)
							aimgurl += ".";
					}
					ImageViewAware imageViewAware1 = new ImageViewAware(holder1.aimg1, false);
					activity.imageLoader.displayImage(aimgurl, imageViewAware1);
					holder1.aimg1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							activity.showImg(item.getAimg1());
						}
					});
				}else {
					holder1.aimgview.setVisibility(View.GONE);
					holder1.aimg1.setVisibility(View.GONE);
				}
				if(!item.getAimg2().equals("")){
					holder1.aimg2.setVisibility(View.VISIBLE);
					String[] aimg = item.getAimg2().split("\\.");
					String aimgurl = "";
					for(int j=0;j<aimg.length;j++)
					{
						aimgurl += aimg[j];
						if(j == aimg.length - 2)
						{
							aimgurl += "_thum";
						}
						if(j<aimg.length-1)
							aimgurl += ".";
					}
					ImageViewAware imageViewAware2 = new ImageViewAware(holder1.aimg2, false);
					activity.imageLoader.displayImage(aimgurl, imageViewAware2);
					holder1.aimg2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							activity.showImg(item.getAimg2());
						}
					});
				}else {
					holder1.aimg2.setVisibility(View.GONE);
				}
				if(!item.getAimg3().equals("")){
					holder1.aimg3.setVisibility(View.VISIBLE);
					String[] aimg = item.getAimg3().split("\\.");
					String aimgurl = "";
					for(int j=0;j<aimg.length;j++)
					{
						aimgurl += aimg[j];
						if(j == aimg.length - 2)
						{
							aimgurl += "_thum";
						}
						if(j<aimg.length-1)
							aimgurl += ".";
					}
					ImageViewAware imageViewAware3 = new ImageViewAware(holder1.aimg3, false);
					activity.imageLoader.displayImage(aimgurl, imageViewAware3);
					holder1.aimg3.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							activity.showImg(item.getAimg3());
						}
					});
				}else {
					holder1.aimg3.setVisibility(View.GONE);
				}
				holder1.name.setText(item.getName());
				byte[] contentbyte1 = Base64.decode(item.getContent(),Base64.DEFAULT);
				// Unlike type 0, the decoded text here is trimmed of leading and trailing
				// whitespace.
				String titlestr1 = new String(contentbyte1).trim();
				holder1.content.setText(titlestr1);

				break;
		}

		return convertView;
	}


	/**
	 * Child views of the type-0 layout, kept as the row's tag so a recycled row skips the lookups.
	 */
	class ViewHolder {
		public ImageView headImag;
		public TextView name;
		public TextView content;
		public ImageView img1;
		public LinearLayout imgview;
		public ImageView qimg1;
		public ImageView qimg2;
		public ImageView qimg3;
	}
	/**
	 * Child views of the type-1 layout, kept as the row's tag; it has no head image.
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
