/*
 * Shows ShowExamAnswerItem entries for ShowExamActivity as rows with the user's photo, a title, a
 * name and the answer content. A tap on a row goes to openAnswer with the item's guid. The content
 * arrives Base64-encoded and is decoded to text on each bind. Row views are recycled through a
 * ViewHolder in the view tag.
 */
package com.meldaria.train.adapter;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.ShowExamAnswerItem;
import com.meldaria.train.ui.ShowExamActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class ShowExamAnswerAdapter extends BaseAdapter {
	private List<ShowExamAnswerItem> courselist;
	private ShowExamActivity activity;
	
	public ShowExamAnswerAdapter(ShowExamActivity a, List<ShowExamAnswerItem> newList){
		activity = a;
		courselist = newList;		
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater	inflater = activity.getLayoutInflater();
		ViewHolder holder;
		//Get info
		final ShowExamAnswerItem item = courselist.get(position);
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_showexam_answe_item, null);
            holder = new ViewHolder();
            
            holder.photo = (ImageView)convertView.findViewById(R.id.answer_useimg);
            holder.title = (TextView)convertView.findViewById(R.id.answer_title);
            holder.name = (TextView)convertView.findViewById(R.id.answer_usename);
            holder.content = (TextView)convertView.findViewById(R.id.answer_content);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		
		// The wrapped view lets the loader replace a recycled row's earlier photo request with
		// this one.
		final ImageAware imageAware = new ImageViewAware(holder.photo, false);
		activity.imageLoader.displayImage(item.getPhoto(), imageAware);
		
		holder.title.setText(item.getTitle());
		holder.name.setText(item.getName());
		
		// The content is decoded on every bind, not cached. Base64.decode throws
		// IllegalArgumentException on malformed input, and new String uses the platform default
		// charset, which on Android is UTF-8.
		final byte[] data1 = Base64.decode(item.getContent(), Base64.DEFAULT);
        final String conString = new String(data1);
        holder.content.setText(conString);
		
		// The listener is reset on every bind so a recycled row opens the answer it now shows.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openAnswer(item.getGuid());
			}});
		return convertView;
	}
	
	class ViewHolder {
        public ImageView	photo;
        public TextView		title;
        public TextView		name;
        public TextView		content;
	}


}
