/*
 * Feeds a list with a header row followed by one row per question item: position 0 shows the
 * course brief, and each later position n shows element n-1 of the list. getItemViewType and
 * getViewTypeCount split rows into two recycle pools, so getView can cast the tag of a recycled
 * view to the holder that matches its type. For each question row, getView resets the visibility
 * of six image slots and loads thumbnails through the activity's imageLoader. It also decodes the
 * Base64 question and answer text and routes image taps to the activity's showImg.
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
import com.meldaria.train.ui.CourseQuestionActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class CourseQuestonAdapter extends BaseAdapter{
	private CourseQuestionActivity activity;
	private List<CustomServiceItem> courseInfoList;
	/**
	 * Text for the header row; set once in the constructor and shown on each header bind.
	 */
	private String mBrief;
	//viewholder for head
	class viewHolderhead{
		TextView textBrief;//display the brief of course
	}
	/**
	 * Caches a question row's children so findViewById runs only when the row is first inflated.
	 */
	class viewHolder{
		public ImageView headPhoto;public TextView question;public TextView answer;
		public LinearLayout imgview;
		public ImageView qimg1,qimg2,qimg3;
		public LinearLayout aimgview;
		public ImageView aimg1,aimg2,aimg3;
	}
	/**
	 * Two pools keep header and question views apart during recycling; with one pool a header view
	 * could reach the question branch and fail the cast in getView.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	@Override
	public int getItemViewType(int position) {
		if(position==0) return 0;
		else return 1;
	}
	/**
	 * Keeps the caller's list by reference, so getView reads whatever the list holds at bind time.
	 */
	public CourseQuestonAdapter(CourseQuestionActivity activity,List<CustomServiceItem> mList,String mBrief){
		this.activity=activity;
		this.courseInfoList=mList;
		this.mBrief=mBrief;
	}
	/**
	 * One extra row for the header, so an empty list still gives a count of 1 and shows the brief.
	 */
	@Override
	public int getCount() {
		return courseInfoList.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final viewHolder holder;
		final viewHolderhead headHolder;
		LayoutInflater inflater=activity.getLayoutInflater();
		int type=getItemViewType(position);
		// A new view is inflated with the layout for its type, and its holder is stored as the
		// tag. The default branches assign null so both final locals are definitely assigned;
		// getItemViewType returns only 0 or 1, so they are never taken.
		if(convertView==null){
			switch (type) {
			case 0:
				convertView=inflater.inflate(R.layout.adapter_courseinfo_question_item, null);
				headHolder=new viewHolderhead();
				headHolder.textBrief=(TextView) convertView.findViewById(R.id.groupquestion_content);
				holder = null;
				convertView.setTag(headHolder);
				break;
			case 1:
				convertView=inflater.inflate(R.layout.adapter_customservice_item, null);
				holder=new viewHolder();
				headHolder=null;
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
				break;
			default:
				holder = null;
				headHolder=null;
				break;
			}
		}else{
			switch (type) {
			case 0:
				headHolder=(viewHolderhead) convertView.getTag();
				holder = null;
				break;
			case 1:
				holder=(viewHolder) convertView.getTag();
				headHolder=null;
				break;	
			default:
				holder = null;
				headHolder=null;
				break;
			}
		}
		switch (type) {
		case 0:		
			headHolder.textBrief.setText(mBrief);
			break;
		case 1:
			
			// Offset by one because position 0 is the header; position 1 shows the list's first
			// item.
			final CustomServiceItem item=courseInfoList.get(position-1);
			// An empty string means no image, and a null here would throw NullPointerException
			// from equals. A recycled row may still show another item's images, so each slot is
			// set VISIBLE or GONE on every bind. The question container follows only this first
			// slot: when it is empty, qimg2 and qimg3 sit inside a gone container.
			if(!item.getQimg1().equals("")){
				holder.imgview.setVisibility(View.VISIBLE);
				holder.qimg1.setVisibility(View.VISIBLE);
				String[] urlarray=item.getQimg1().split("\\.");
				String qimg1="";
				for(int i=0;i<urlarray.length;i++){
					qimg1+=urlarray[i];
					if(i==urlarray.length-2)
						qimg1+="_thum";
					if(i<urlarray.length-1)
						qimg1+=".";
				}
				// The false argument tells the loader not to check the view's actual size.
				ImageViewAware imageAware = new ImageViewAware(holder.qimg1, false);
				activity.imageLoader.displayImage(qimg1, imageAware);
				// The tap opens the full-size URL, not the thumbnail; the listener is replaced on
				// each bind, so a recycled view refers to the current item.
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
			// Same steps for the answer images; aimgview's visibility follows only aimg1.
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
			// The answer is Base64-decoded, turned into a string with the platform default
			// charset, and trimmed; the question below is decoded the same way but not trimmed.
			byte[] anwserbt=Base64.decode(item.getAnswer(), Base64.DEFAULT);
			String anwser=new String(anwserbt).trim();
			holder.answer.setText(anwser);
			byte[] questionbt=Base64.decode(item.getQuestion(), Base64.DEFAULT);
			String quesion=new String(questionbt);
			holder.question.setText(quesion);
			// The photo URL is loaded as given, without the thumbnail rewrite.
			ImageViewAware imageAware = new ImageViewAware(holder.headPhoto, false);
			activity.imageLoader.displayImage(item.getPhoto(), imageAware);
			// An empty listener is set on each bind, so taps on the row body do nothing while the
			// image slots keep their own handlers.
			convertView.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
				}
				
			});
			break;
		default:
			break;
		}
		return convertView;
	}
	/**
	 * The id is the position itself, header included.
	 */
	@Override
	public long getItemId(int position) {

		return position;
	}
}
