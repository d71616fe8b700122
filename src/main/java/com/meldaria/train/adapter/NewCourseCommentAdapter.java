/*
 * Lists course comments as rows with the commenter's name, an avatar loaded through the activity's
 * image loader, and text decoded from Base64. The rows have no click handling. Recycled rows reuse
 * a ViewHolder taken from the view's tag.
 */
package com.meldaria.train.adapter;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.NewCourseComment;
import com.meldaria.train.ui.TrainingCampActiviity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class NewCourseCommentAdapter extends BaseAdapter {

	private TrainingCampActiviity activity;
	private List<NewCourseComment> seallist;

	public NewCourseCommentAdapter(TrainingCampActiviity activity,List<NewCourseComment> l)
	{
		this.activity=activity;
		this.seallist=l;
	}
	
	@Override
	public int getCount() {
		
		return seallist.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the boxed position, not the comment.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();    
		ViewHolder holder;
		final NewCourseComment item=seallist.get(position);
		if (v == null) {
			v = inflater.inflate(R.layout.adapter_newcourse_comment_item, null);
			holder = new ViewHolder();
			holder.nameView=(TextView)v.findViewById(R.id.comment_name);
			holder.contentView=(TextView)v.findViewById(R.id.comment_text);
			holder.photoView=(ImageView)v.findViewById(R.id.comment_head);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		
		// The avatar is requested on every bind because a recycled row would otherwise keep the
		// previous commenter's image until a new load replaces it.
		ImageViewAware aware = new ImageViewAware(holder.photoView, false);
		activity.imageLoader.displayImage(item.getHeadphoto(), aware);
		
		
		// The text is decoded with Base64.DEFAULT flags and converted with the platform default
		// charset, then shown untrimmed; malformed input makes Base64.decode throw
		// IllegalArgumentException.
		byte[] bt=Base64.decode(item.getContent(), Base64.DEFAULT);
		String a=new String(bt);
		holder.contentView.setText(a);
		holder.nameView.setText(item.getName());
		
		
		
		
		return v;
	}
	
	class ViewHolder {
		public TextView nameView;
		public ImageView photoView;
		public TextView contentView;
	}

}
