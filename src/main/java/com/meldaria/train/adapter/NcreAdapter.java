/*
 * Fills rows from a list of EnterpriseItem entries, showing a name, a question count and a photo
 * loaded through the activity's image loader. Tapping anywhere on a row passes the item's guid and
 * name to activity.openEnterpriseExam. Recycled rows reuse a ViewHolder kept in the view's tag.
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
import com.meldaria.train.ui.SpecialActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class NcreAdapter extends BaseAdapter {

	private SpecialActivity activity;
	private List<EnterpriseItem> courselist;

	public NcreAdapter(SpecialActivity activity, List<EnterpriseItem> l) {
		this.activity = activity;
		this.courselist = l;
	}

	@Override
	public int getCount() {
		return courselist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the item.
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
		final EnterpriseItem item = courselist.get(position);
		if (v == null) {
			v = inflater.inflate(R.layout.adapter_ncre_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) v.findViewById(R.id.enterprise_name);
			holder.count = (TextView) v.findViewById(R.id.enterprise_exam_count);
			holder.photo=(ImageView) v.findViewById(R.id.enterprise_photo);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		holder.name.setText(item.getName());
		// The count gets a fixed suffix appended, so a count of 12 is shown as "12题".
		holder.count.setText(item.getCount()+"题");
		
		// Passing false tells Universal Image Loader not to use the view's measured size when
		// sizing the decode. The photo is requested again on every bind because the row may be a
		// recycled one.
		ImageViewAware aware = new ImageViewAware(holder.photo, false);
		activity.imageLoader.displayImage(item.getPhoto(), aware);

		// The listener is set on the whole row and replaced on each bind so that it captures the
		// current item.
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.openEnterpriseExam(item.getGuid(),item.getName());
			}
		});
		return v;
	}

	class ViewHolder {
		public ImageView photo;
		public TextView name;
		public TextView count;
	}

}
