/*
 * Binds each question-and-answer item to a row with the poster's photo, the decoded question and
 * answer text, and up to three images per side. getView inflates a row only when no recycled view
 * is given and caches its children in a ViewHolder tag. Each bind then resets every image slot's
 * visibility and rewrites image URLs to their thumbnail form for the activity's imageLoader. Taps
 * on an image go to the activity's showImg with the full URL.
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
import com.meldaria.train.entity.CustomServiceItem;
import com.meldaria.train.ui.CustomServiceActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

//显示问题与解答的adapter
public class CustomServiceAdapter extends BaseAdapter{
	private CustomServiceActivity activity;
	private List<CustomServiceItem> courseInfoList;
	/**
	 * Holds the row's photo, question and answer text, and two containers with three image slots
	 * each.
	 */
	class ViewHolder{
		public ImageView headPhoto;public TextView question;public TextView answer;
		public LinearLayout imgview;
		public ImageView qimg1,qimg2,qimg3;
		public LinearLayout aimgview;
		public ImageView aimg1,aimg2,aimg3;
	}
	public CustomServiceAdapter(CustomServiceActivity activity,List<CustomServiceItem> mList){
		this.activity=activity;
		this.courseInfoList=mList;
	}
	@Override
	public int getCount() {
		// One row per list element; the position is the list index.
		return courseInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater inflater=activity.getLayoutInflater();
		final CustomServiceItem item=courseInfoList.get(position);
		if(convertView==null){
			convertView=inflater.inflate(R.layout.adapter_customservice_item, null);
			holder=new ViewHolder();
			holder.headPhoto=(ImageView) convertView.findViewById(R.id.iv_userhead);
			holder.question=(TextView) convertView.findViewById(R.id.customquestion_title);
			holder.answer=(TextView) convertView.findViewById(R.id.customquestion_content);
			holder.imgview=(LinearLayout) convertView.findViewById(R.id.qimgview);
			holder.qimg1=(ImageView) convertView.findViewById(R.id.qimg1);
			holder.qimg2=(ImageView) convertView.findViewById(R.id.qimg2);
			holder.qimg3=(ImageView) convertView.findViewById(R.id.qimg3);
			holder.aimgview=(LinearLayout) convertView.findViewById(R.id.aimgview);
			holder.aimg1=(ImageView) convertView.findViewById(R.id.aimg1);
			holder.aimg2=(ImageView) convertView.findViewById(R.id.aimg2);
			holder.aimg3=(ImageView) convertView.findViewById(R.id.aimg3);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// An empty string marks a missing image, and a null would throw NullPointerException.
		// Visibility is set in both branches because the row may be recycled from an item that had
		// images. The question container is hidden whenever the first slot is empty, so a later
		// slot cannot show on its own.
		if(!item.getQimg1().equals("")){
			holder.imgview.setVisibility(View.VISIBLE);
			holder.qimg1.setVisibility(View.VISIBLE);
			// Splits on literal dots and appends "_thum" to the next-to-last part, so
			// "img/a.b.jpg" becomes "img/a.b_thum.jpg". With no dot the suffix is never added and
			// the URL is passed on unchanged.
			String[] urlarray=item.getQimg1().split("\\.");
			String qimg1="";
			for(int i=0;i<urlarray.length;i++){
				qimg1+=urlarray[i];
				if(i==urlarray.length-2)
					qimg1+="_thum";
				if(i<urlarray.length-1)
					qimg1+=".";
			}
			ImageViewAware imageAware = new ImageViewAware(holder.qimg1, false);
			activity.imageLoader.displayImage(qimg1, imageAware);
			// The tap uses the captured final item, so it shows the original image of the item
			// bound last to this view.
			holder.qimg1.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					
					
					activity.showImg(item.getQimg1());
				}
				
			});
		}else{
			holder.imgview.setVisibility(View.GONE);
			holder.qimg1.setVisibility(View.GONE);
		}
		if(!item.getQimg2().equals("")){
			holder.qimg2.setVisibility(View.VISIBLE);
			String[] urlarray=item.getQimg2().split("\\.");
			String qimg2="";
			for(int i=0;i<urlarray.length;i++){
				qimg2+=urlarray[i];
				if(i==urlarray.length-2)
					qimg2+="_thum";
				if(i<urlarray.length-1)
					qimg2+=".";
			}
			ImageViewAware imageAware = new ImageViewAware(holder.qimg2, false);
			activity.imageLoader.displayImage(qimg2, imageAware);
			holder.qimg2.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					activity.showImg(item.getQimg2());
				}
				
			});
		}else{
			holder.qimg2.setVisibility(View.GONE);
		}
		if(!item.getQimg3().equals("")){
			holder.qimg3.setVisibility(View.VISIBLE);
			String[] urlarray=item.getQimg3().split("\\.");
			String qimg3="";
			for(int i=0;i<urlarray.length;i++){
				qimg3+=urlarray[i];
				if(i==urlarray.length-2)
					qimg3+="_thum";
				if(i<urlarray.length-1)
					qimg3+=".";
			}
			ImageViewAware imageAware = new ImageViewAware(holder.qimg3, false);
			activity.imageLoader.displayImage(qimg3, imageAware);
			holder.qimg3.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					activity.showImg(item.getQimg3());
				}
				
			});
		}else{
			holder.qimg3.setVisibility(View.GONE);
		}
		// The answer container follows aimg1 the same way the question container follows qimg1.
		if(!item.getAimg1().equals("")){
			holder.aimgview.setVisibility(View.VISIBLE);
			holder.aimg1.setVisibility(View.VISIBLE);
			String[] urlarray=item.getAimg1().split("\\.");
			String aimg1="";
			for(int i=0;i<urlarray.length;i++){
				aimg1+=urlarray[i];
				if(i==urlarray.length-2)
					aimg1+="_thum";
				if(i<urlarray.length-1)
					aimg1+=".";
			}
			ImageViewAware imageAware = new ImageViewAware(holder.aimg1, false);
			activity.imageLoader.displayImage(aimg1, imageAware);
			holder.aimg1.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					activity.showImg(item.getAimg1());
				}
				
			});
		}else{
			holder.aimgview.setVisibility(View.GONE);
			holder.aimg1.setVisibility(View.GONE);
		}
		if(!item.getAimg2().equals("")){
			holder.aimg2.setVisibility(View.VISIBLE);
			String[] urlarray=item.getAimg2().split("\\.");
			String aimg2="";
			for(int i=0;i<urlarray.length;i++){
				aimg2+=urlarray[i];
				if(i==urlarray.length-2)
					aimg2+="_thum";
				if(i<urlarray.length-1)
					aimg2+=".";
			}
			ImageViewAware imageAware = new ImageViewAware(holder.aimg2, false);
			activity.imageLoader.displayImage(aimg2, imageAware);
			holder.aimg2.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					activity.showImg(item.getAimg2());
				}
				
			});
		}else{
			holder.aimg2.setVisibility(View.GONE);
		}
		if(!item.getAimg3().equals("")){
			holder.aimg3.setVisibility(View.VISIBLE);
			String[] urlarray=item.getAimg3().split("\\.");
			String aimg3="";
			for(int i=0;i<urlarray.length;i++){
				aimg3+=urlarray[i];
				if(i==urlarray.length-2)
					aimg3+="_thum";
				if(i<urlarray.length-1)
					aimg3+=".";
			}
			ImageViewAware imageAware = new ImageViewAware(holder.aimg3, false);
			activity.imageLoader.displayImage(aimg3, imageAware);
			holder.aimg3.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					activity.showImg(item.getAimg3());
				}
				
			});
		}else{
			holder.aimg3.setVisibility(View.GONE);
		}
		
		// Both texts arrive Base64-encoded and are decoded with Base64.DEFAULT into
		// platform-charset strings. Only the answer is trimmed of surrounding whitespace.
		byte[] anwserbt=Base64.decode(item.getAnswer(), Base64.DEFAULT);
		String anwser=new String(anwserbt).trim();
		holder.answer.setText(anwser);
		byte[] questionbt=Base64.decode(item.getQuestion(), Base64.DEFAULT);
		String quesion=new String(questionbt);
		holder.question.setText(quesion);
		// The photo URL is used directly, with no thumbnail suffix.
		ImageViewAware imageAware = new ImageViewAware(holder.headPhoto, false);
		activity.imageLoader.displayImage(item.getPhoto(), imageAware);
		// Replaces any earlier row listener with one that does nothing, so a tap outside the
		// images has no effect here.
		convertView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
			}
			
		});
		return convertView;
	}

	@Override
	public long getItemId(int position) {

		// The id equals the position, as getItem also returns.
		return position;
	}

}
