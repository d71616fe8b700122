/*
 * Renders the comments under a shown answer, using two row layouts. Type 0 rows are comments with
 * an avatar, name, text and up to three images; type 1 rows are replies with name, text and up to
 * three images. getItemViewType parses each item's type string, and getView uses that type both to
 * choose the layout and holder when inflating and to cast a recycled view's tag. Images load
 * through the activity's imageLoader as thumbnails, while a tap passes the full path to showImg.
 * Text arrives Base64-encoded.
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
import com.meldaria.train.ui.ShowAnswerActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class ExamAnswerCommentAdapter extends BaseAdapter {
	private ShowAnswerActivity activity;
	private List<CommentInfoItem> courselist;

	public ExamAnswerCommentAdapter(ShowAnswerActivity showAnswerActivity,
			List<CommentInfoItem> courselist) {
		this.activity = showAnswerActivity;
		this.courselist = courselist;
	}

	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Two layouts mean two recycle pools, so every type returned below must be 0 or 1 to fall
	 * inside that range.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	@Override
	public int getItemViewType(int position) {
		// The type string is parsed on every call, e.g. "1" gives 1. A null or non-numeric type
		// throws NumberFormatException.
		return Integer.parseInt(courselist.get(position).getType());
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		// Only the holder matching the row's type is filled; the other stays null for this call.
		ViewHolder holder = null;
		ViewHolder1 holder1 = null;
		final CommentInfoItem item = courselist.get(position);
		// type 0 is a question comment, type 1 a reply
		int type = getItemViewType(position);
		if (view == null) {
			switch (type) {
			case 0:
				view = layoutInflater
						.inflate(R.layout.adapter_comment_item, null);
				holder = new ViewHolder();
				holder.headImag = (ImageView) view
						.findViewById(R.id.comment_head);
				holder.name = (TextView) view
						.findViewById(R.id.comment_name);
				holder.content = (TextView) view
						.findViewById(R.id.comment_text);
				holder.imgview = (LinearLayout) view
						.findViewById(R.id.qimgview);
				holder.qimg1 = (ImageView) view.findViewById(R.id.qimg1);
				holder.qimg2 = (ImageView) view.findViewById(R.id.qimg2);
				holder.qimg3 = (ImageView) view.findViewById(R.id.qimg3);
				
				
				view.setTag(holder);
				break;
			case 1:
				view = layoutInflater
						.inflate(R.layout.adapter_comment_item1, null);
				holder1 = new ViewHolder1();
				
				
				holder1.name = (TextView) view
						.findViewById(R.id.commentreplay_name);
				holder1.content = (TextView) view
						.findViewById(R.id.commentreplay_content);
				holder1.aimgview = (LinearLayout) view
						.findViewById(R.id.aimgview);
				holder1.aimg1 = (ImageView)view.findViewById(R.id.aimg1);
				holder1.aimg2 = (ImageView)view.findViewById(R.id.aimg2);
				holder1.aimg3 = (ImageView)view.findViewById(R.id.aimg3);
				view.setTag(holder1);
				break;
			default:
				break;
			}
		} else {
			// The list hands back only a view of the same type, so the tag cast matches the layout
			// inflated for that type.
			switch (type) {
			case 0:
				holder = (ViewHolder) view.getTag();
				break;
			case 1:
				holder1 = (ViewHolder1) view.getTag();
				break;
			default:
				break;
			}
		}
		switch (type) {
		case 0: {
			// The container of the three images is shown or hidden by the first image alone. The
			// second and third only toggle their own visibility.
			if (!item.getQimg1().equals("")) {
				holder.imgview.setVisibility(View.VISIBLE);
				holder.qimg1.setVisibility(View.VISIBLE);
				// thumbnail URL: "_thum" is inserted before the file extension
				String[] a = item.getQimg1().split("\\.");
				String res = "";
				// The path is split on dots, and "_thum" is appended after the second-to-last
				// piece. "img/p.png" gives ["img/p", "png"], which becomes "img/p_thum.png". A
				// path with no dot comes out unchanged, and earlier dots are put back as they
				// were.
				for (int i = 0; i < a.length; i++) {
					res += a[i];
					if (i == a.length - 2) {
						res += "_thum";
					}
					if (i < a.length - 1) {
						res += ".";
					}
				}
				// false makes the loader take the image size from the view's layout params rather
				// than its measured size.
				ImageViewAware imageAware = new ImageViewAware(holder.qimg1,
						false);
				activity.imageLoader.displayImage(res, imageAware);
				// The row shows the thumbnail, but the tap passes the original path, so showImg
				// receives the full image.
				holder.qimg1.setOnClickListener(new OnClickListener(){
					
					@Override
					public void onClick(View v) {
						activity.showImg(item.getQimg1());
					}
					
				});
			} else {
				// Hiding is needed because a recycled row may still show images from the comment
				// it last held.
				holder.imgview.setVisibility(View.GONE);
				holder.qimg1.setVisibility(View.GONE);
			}
			if (!item.getQimg2().equals("")) {
				holder.qimg2.setVisibility(View.VISIBLE);
				String[] a = item.getQimg2().split("\\.");
				String res = "";
				for (int i = 0; i < a.length; i++) {
					res += a[i];
					if (i == a.length - 2) {
						res += "_thum";
					}
					if (i < a.length - 1) {
						res += ".";
					}
				}
				ImageViewAware imageAware = new ImageViewAware(holder.qimg2,
						false);
				activity.imageLoader.displayImage(res, imageAware);
				holder.qimg2.setOnClickListener(new OnClickListener(){
					
					@Override
					public void onClick(View v) {
						activity.showImg(item.getQimg2());
					}
					
				});
			} else {
				holder.qimg2.setVisibility(View.GONE);
			}
			if (!item.getQimg3().equals("")) {
				holder.qimg3.setVisibility(View.VISIBLE);
				String[] a = item.getQimg3().split("\\.");
				String res = "";
				for (int i = 0; i < a.length; i++) {
					res += a[i];
					if (i == a.length - 2) {
						res += "_thum";
					}
					if (i < a.length - 1) {
						res += ".";
					}
				}
				ImageViewAware imageAware = new ImageViewAware(holder.qimg3,
						false);
				activity.imageLoader.displayImage(res, imageAware);
				holder.qimg3.setOnClickListener(new OnClickListener(){
					
					@Override
					public void onClick(View v) {
						activity.showImg(item.getQimg3());
					}
					
				});
			} else {
				holder.qimg3.setVisibility(View.GONE);
			}
			// The avatar URL is loaded as given, without the thumbnail rewrite.
			ImageViewAware imageAware = new ImageViewAware(holder.headImag,
					false);
			activity.imageLoader.displayImage(item.getHeadimg(), imageAware);
			holder.name.setText(item.getName());
			// Comment text is decoded in the platform default charset and shown untrimmed, unlike
			// reply text.
			byte[] data = Base64.decode(item.getContent(), Base64.DEFAULT);
			String text = new String(data);
			holder.content.setText(text);
			break;
		}
		case 1: {
			// Replies follow the same thumbnail rewrite, tap and visibility rules as comments,
			// applied to the three answer image slots. The container again follows only the first
			// slot.
			if (!item.getAimg1().equals("")) {
				holder1.aimgview.setVisibility(View.VISIBLE);
				holder1.aimg1.setVisibility(View.VISIBLE);
				String[] a = item.getAimg1().split("\\.");
				String res = "";
				for (int i = 0; i < a.length; i++) {
					res += a[i];
					if (i == a.length - 2) {
						res += "_thum";
					}
					if (i < a.length - 1) {
						res += ".";
					}
				}
				
				ImageViewAware imageAware = new ImageViewAware(holder1.aimg1,
						false);
				activity.imageLoader.displayImage(res, imageAware);
				holder1.aimg1.setOnClickListener(new OnClickListener(){
					
					@Override
					public void onClick(View v) {
						activity.showImg(item.getAimg1());
					}
					
				});
			} else {
				// Hiding clears images left over from whichever reply the recycled row showed
				// before.
				holder1.aimgview.setVisibility(View.GONE);
				holder1.aimg1.setVisibility(View.GONE);
			}
			if (!item.getAimg2().equals("")) {
				holder1.aimg2.setVisibility(View.VISIBLE);
				String[] a = item.getAimg2().split("\\.");
				String res = "";
				for (int i = 0; i < a.length; i++) {
					res += a[i];
					if (i == a.length - 2) {
						res += "_thum";
					}
					if (i < a.length - 1) {
						res += ".";
					}
				}
				
				ImageViewAware imageAware = new ImageViewAware(holder1.aimg2,
						false);
				activity.imageLoader.displayImage(res, imageAware);
				holder1.aimg2.setOnClickListener(new OnClickListener(){
					
					@Override
					public void onClick(View v) {
						activity.showImg(item.getAimg2());
					}
					
				});
			} else {
				holder1.aimg2.setVisibility(View.GONE);
			}
			if (!item.getAimg3().equals("")) {
				holder1.aimg3.setVisibility(View.VISIBLE);
				String[] a = item.getAimg3().split("\\.");
				String res = "";
				for (int i = 0; i < a.length; i++) {
					res += a[i];
					if (i == a.length - 2) {
						res += "_thum";
					}
					if (i < a.length - 1) {
						res += ".";
					}
				}
				
				ImageViewAware imageAware = new ImageViewAware(holder1.aimg3,
						false);
				activity.imageLoader.displayImage(res, imageAware);
				holder1.aimg3.setOnClickListener(new OnClickListener(){
					
					@Override
					public void onClick(View v) {
						activity.showImg(item.getAimg3());
					}
					
				});
			} else {
				holder1.aimg3.setVisibility(View.GONE);
			}
			holder1.name.setText(item.getName());
			byte[] data = Base64.decode(item.getContent(), Base64.DEFAULT);
			String text = new String(data);
			// Reply text has leading and trailing whitespace removed after decoding.
			text = text.trim();
			holder1.content.setText(text);
			break;
		}
		default:
			break;
		}
		
		
		

		return view;
	}

	/**
	 * Holder for comment rows, filled only for views inflated from adapter_comment_item.
	 */
	class ViewHolder {
		public	ImageView headImag;
		public TextView name;
		public TextView content;
		public ImageView img1;
		public LinearLayout imgview;
		public ImageView qimg1;
		public ImageView qimg2;
		public ImageView qimg3;
		
	}

	/**
	 * Holder for reply rows, stored in the tag of views inflated from adapter_comment_item1.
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
