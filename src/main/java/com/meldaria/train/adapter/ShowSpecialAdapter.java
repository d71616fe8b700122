/*
 * Shows SpecialArticleItem entries for ShowSpecialActivity as numbered rows with a name, a
 * Base64-decoded brief and a date. A tap on a row goes to openArticle with the item's guid. The
 * article list can be replaced and read back, and nShow picks how rows are numbered. Row views are
 * recycled through a ViewHolder in the view tag.
 */
package com.meldaria.train.adapter;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.SpecialArticleItem;
import com.meldaria.train.ui.ShowSpecialActivity;

import java.util.List;

public class ShowSpecialAdapter extends BaseAdapter {
	private List<SpecialArticleItem> speciallist;
	private ShowSpecialActivity activity;
	private int nShow;
	
	public ShowSpecialAdapter(ShowSpecialActivity a, List<SpecialArticleItem> newList){
		activity = a;
		speciallist = newList;	
		nShow = 0;
	}
	public int getnShow() {
		return nShow;
	}
	public void setnShow(int nShow) {
		this.nShow = nShow;
	}
	
	/**
	 * Swaps the backing list without calling notifyDataSetChanged, so the caller must trigger a
	 * refresh for the new list to appear.
	 */
	public void SetArticleList(List<SpecialArticleItem> articlelist){
		speciallist = articlelist;
	}
	
	public List<SpecialArticleItem> getArticleList(){
		return speciallist;
	}
	
	@Override
	public int getCount() {
		return speciallist.size();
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
		final SpecialArticleItem item = speciallist.get(position);
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_showspecial_list, null);
            holder = new ViewHolder();
            
            holder.name = (TextView)convertView.findViewById(R.id.item1_name);
            holder.brief = (TextView)convertView.findViewById(R.id.item1_brief);
            holder.count = (TextView)convertView.findViewById(R.id.item1_date);
            holder.order = (TextView)convertView.findViewById(R.id.item1_no);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		
		holder.name.setText(item.getName());
		
		// The brief is decoded on each bind; malformed Base64 makes Base64.decode throw
		// IllegalArgumentException.
		final byte[] data = Base64.decode(item.getBrief(), Base64.DEFAULT);
        final String conString = new String(data);
        holder.brief.setText(conString);
        
        holder.count.setText(item.getDate());
        // nShow == 0 numbers the rows in descending order
        if (nShow == 0) {
        	// With 5 articles, position 0 shows 5 and position 4 shows 1. Any other nShow shows
        	// position + 1, so the rows read 1 to 5 from the top down.
        	holder.order.setText(Integer.toString(speciallist.size() - position));
        } else {
        	holder.order.setText(Integer.toString(position + 1));
        }
        
        
		
		// The listener is reset on each bind so a recycled row opens its current article.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openArticle(item.getGuid());
			}});
		return convertView;
	}
	
	class ViewHolder {
        public TextView		name;
        public TextView		count;
        public TextView		brief;
        public TextView		order;
	}


}
