/*
 * Lists submitted work from WorkExamCheckItem entries for CheckExamActivity. Each row shows the
 * submission date, a status label and the content text. The content arrives Base64-encoded and is
 * decoded during each bind, and rows have no click handling.
 */
package com.meldaria.train.adapter;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.WorkExamCheckItem;
import com.meldaria.train.ui.CheckExamActivity;

import java.util.List;

public class HistroryWorkAdapter extends BaseAdapter {

	class ViewHolder {
		
		public TextView contentTextView;
		public TextView timeTextView;
		public TextView statusTextView;
	}

	private CheckExamActivity activity;
	private List<WorkExamCheckItem> courselist;
	
	
	public HistroryWorkAdapter(CheckExamActivity ctx,List<WorkExamCheckItem> courselist){
		activity=ctx;
		this.courselist=courselist;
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

	
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater layoutInflater = activity.getLayoutInflater();
		final WorkExamCheckItem item = courselist.get(position);
		ViewHolder holderView = null;

		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.adapter_historywork_item, null);
			
			holderView = new ViewHolder();
			holderView.timeTextView = (TextView) convertView.findViewById(R.id.histroywork_time);
			holderView.statusTextView = (TextView) convertView.findViewById(R.id.histroywork_status);
			holderView.contentTextView = (TextView) convertView.findViewById(R.id.histroywork_content);
			convertView.setTag(holderView);
		} else {
			holderView = (ViewHolder) convertView.getTag();
		}	
		
		// The date is shown after a fixed prefix, exactly as the item supplies it.
		holderView.timeTextView.setText("作业提交于："+item.getDate());
		String state=item.getStatus();
		// Status codes 0, 1 and 2 each map to a fixed label. Any other code sets no text, so the
		// label keeps whatever the view last showed.
		if(state.equals("0")){
			holderView.statusTextView.setText("作业状态：待批");
		}
		if(state.equals("1")){
			holderView.statusTextView.setText("作业状态：通过");
		}
		if(state.equals("2")){
			holderView.statusTextView.setText("作业状态：打回");
		}
		// Malformed Base64 makes Base64.decode throw IllegalArgumentException. new String turns
		// the bytes into text with the platform default charset.
		byte[] bytes = Base64.decode(item.getContent(), Base64.DEFAULT);  
		String s=new String(bytes);
		holderView.contentTextView.setText(s);
		return convertView;
	}

}
