/*
 * Shows one row per enterprise with its photo, name and question count; tapping a row opens that
 * enterprise's exam through the activity's openEnterpriseExam with its guid and name. The photo
 * comes from the activity's imageLoader. View lookups are cached in a ViewHolder kept as the row's
 * tag and reused when a recycled view is passed in.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.EnterpriseItem;
import com.meldaria.train.ui.EnterpriseExam;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class EnterpriseExamAdapter extends BaseAdapter{
	private EnterpriseExam activity;
	private List<EnterpriseItem> courselist;
	class ViewHolder{
		public ImageView photo;public TextView name;public TextView count;
	}
	
	public EnterpriseExamAdapter(EnterpriseExam enterpriseExam,List<EnterpriseItem> mList){
		this.activity=enterpriseExam;
		this.courselist=mList;
		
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater inflater=activity.getLayoutInflater();
		final EnterpriseItem item=courselist.get(position);
		if(convertView==null){
			convertView=inflater.inflate(R.layout.adapter_enterprise_item, null);
			holder=new ViewHolder();
			holder.name=(TextView) convertView.findViewById(R.id.enterprise_name);
			holder.count=(TextView) convertView.findViewById(R.id.enterprise_exam_count);
			holder.photo=(ImageView) convertView.findViewById(R.id.enterprise_photo);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.name.setText(item.getName());
		// Wraps the count in fixed text on each side; a count of 12 shows as 共12题.
		holder.count.setText("共"+item.getCount()+"题");
		// The photo URL is loaded unchanged, unlike the thumbnail-rewritten images in the question
		// adapters.
		ImageViewAware imageAware = new ImageViewAware(holder.photo, false);
		activity.imageLoader.displayImage(item.getPhoto(), imageAware);
		convertView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {

				// Uses the item captured in this bind, so a recycled row opens the enterprise it
				// currently shows.
				activity.openEnterpriseExam(item.getGuid(),item.getName());
			}
			
		});	
		return convertView;
	}
	@Override
	public long getItemId(int position) {

		return position;
	}
}
