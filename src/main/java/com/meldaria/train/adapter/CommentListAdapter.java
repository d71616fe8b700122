/*
 * Feeds comment entries to a list screen through two row layouts picked by each entry's numeric
 * type string, and also reports how many type-0 entries the list holds. getView builds a row and a
 * holder of its child views only when no recycled row is given; otherwise it reads the holder back
 * from the row's tag. For each image path it loads a thumbnail variant through the activity's
 * imageLoader and wires a tap that sends the original path to the activity's showImg. Comment text
 * is Base64-decoded on every bind and is trimmed only for type-1 rows.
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
import com.meldaria.train.ui.CommentListActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class CommentListAdapter extends BaseAdapter{
	/**
	 * Screen that owns the list; getView relies on its inflater, its imageLoader field and its
	 * showImg method.
	 */
	private CommentListActivity activity;

	/**
	 * Held as passed in, without copying; rows read entries from it by position on each bind.
	 */
	private List<CommentInfoItem> courselist;

	public CommentListAdapter(CommentListActivity commentListActivity,List<CommentInfoItem> classlist) {

		activity = commentListActivity;
		courselist = classlist;

	}

    /**
     * Counts entries whose type parses to 0 and skips type 1. For example, types "0","1","1","0"
     * give 2, while getCount gives 4. It goes through getItemViewType, so it shares that method's
     * parsing rules and throws on the same non-numeric types.
     */
    public int getListCount()
    {
        int count = 0;
        for (int i = 0; i < courselist.size(); i++) {
            int type = getItemViewType(i);
            switch (type) {
                case 0:
                    count += 1;
                    break;
                case 1:
                    break;
            }
        }
        return count;
    }
	/**
	 * Counts every entry of both types, since each entry becomes its own row.
	 */
	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		// Hands back the position, not the entry object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two row layouts exist, so only types 0 and 1 are expected from getItemViewType.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The type string is parsed again on each call. Non-numeric text throws
		// NumberFormatException; numbers other than 0 and 1 fall through every switch in getView.
		return Integer.parseInt(courselist.get(position).getType());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Rows are inflated from the activity's inflater, so they take the activity's theme.
		LayoutInflater inflater = activity.getLayoutInflater();
		final CommentInfoItem item = courselist.get(position);


		// The framework recycles rows only within one view type, which keeps the tag cast in the
		// else branch consistent with the type inflated here.
		int type = getItemViewType(position);
		ViewHolder holder = null;
		ViewHolder1 holder1 = null;
		// A null convertView means no recycled row is available, so a layout is inflated and its
		// holder built and attached as the tag.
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
                // Both branches set visibility because a reused row may keep images from an
                // earlier entry. Only this first slot shows or hides the imgview container, so the
                // container follows the first image alone.
                if(!item.getQimg1().equals("")){
                    holder.imgview.setVisibility(View.VISIBLE);
                    holder.qimg1.setVisibility(View.VISIBLE);
                    // Builds the thumbnail path by putting "_thum" just before the last dot. For
                    // example, "a.b/c.jpg" splits into ["a","b/c","jpg"], and at j=1 (length-2) it
                    // becomes "a.b/c_thum.jpg", keeping the earlier dots. A dotless path is left
                    // unchanged because length-2 is -1.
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
                    // false means the loader does not check the view's actual measured size.
                    ImageViewAware imageViewAware = new ImageViewAware(holder.qimg1, false);
					activity.imageLoader.displayImage(imgurl, imageViewAware);
                    // A fresh listener is set on every bind so that a recycled row never opens an
                    // earlier entry's image; the untouched original path is what is sent.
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

                // Same thumbnail rewrite and visibility handling for the second slot, without
                // touching the container.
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

                // The third slot follows the same rule as the second.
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
				// The head image path goes to the loader unchanged, without the thumbnail suffix.
				ImageViewAware imageViewAware = new ImageViewAware(holder.headImag, false);
				activity.imageLoader.displayImage(item.getHeadimg(), imageViewAware);
                holder.name.setText(item.getName());
                // Text arrives Base64-encoded and is turned into a String with the platform
                // default charset, with no trimming for this row type.
                byte[] contentbyte = Base64.decode(item.getContent(), Base64.DEFAULT);
                String titlestr = new String(contentbyte);
                holder.content.setText(titlestr);

				break;
			case 1:
                // Type-1 rows mirror the image handling with the aimg fields; only the first slot
                // shows or hides the aimgview container.
                if(!item.getAimg1().equals("")){
                    holder1.aimgview.setVisibility(View.VISIBLE);
                    holder1.aimg1.setVisibility(View.VISIBLE);
                    // Same "_thum" insertion before the final extension as in the type-0 branch.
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
                    // Hiding both the container and the slot clears leftover images from a
                    // recycled row.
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
                // The decoded reply text is trimmed, unlike the type-0 text.
                byte[] contentbyte1 = Base64.decode(item.getContent(),Base64.DEFAULT);
                String titlestr1 = new String(contentbyte1).trim();
                holder1.content.setText(titlestr1);

				break;
		}

		return convertView;
	}


	/**
	 * Cached child views of the type-0 row layout, stored in the row's tag.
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
	 * Cached child views of the type-1 row layout, which has no head image.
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
