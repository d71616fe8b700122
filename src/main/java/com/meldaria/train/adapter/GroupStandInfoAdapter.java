/*
 * Feeds a list on CoursePage with two kinds of rows built from GroupStandInfoItem entries. Type 0
 * rows show a unit heading. Type 1 rows show one lesson with a reading entry, up to three video
 * slots and up to two tests. getView inflates a layout and caches a holder for each kind on first
 * use, then rebinds text, visibility and click listeners every time a row is shown. Every click
 * goes back to CoursePage, which opens an article, video or paper for a try-read lesson and
 * otherwise shows a message.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.GroupStandInfoItem;
import com.meldaria.train.ui.CoursePage;

import java.util.List;

public class GroupStandInfoAdapter extends BaseAdapter{
	/**
	 * Supplies the layout inflater and receives every click callback from the rows.
	 */
	private CoursePage activity;
	/**
	 * Held by reference from the caller; its size and order define the rows, and every bind reads
	 * it by position.
	 */
	private List<GroupStandInfoItem> courseInfoList;
	
	public GroupStandInfoAdapter(CoursePage ctx,List<GroupStandInfoItem> info){
		this.activity=ctx;
		this.courseInfoList=info;
	}
	@Override
	public int getCount() {
		// An empty list gives zero rows, so getView is never called.
		return courseInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the item, so callers that need row data must
		// read courseInfoList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getItemViewType(int position){
		// Parses the item's type string as the row kind. ListView needs the result to lie in
		// 0..getViewTypeCount()-1, so only "0" and "1" can be used, and a non-numeric string
		// throws NumberFormatException.
		GroupStandInfoItem info=courseInfoList.get(position);
		return Integer.parseInt(info.type);
	}
	@Override
	public int getViewTypeCount(){
		// Two kinds mean two recycle pools, so a convertView handed back always comes from a row
		// of the same type.
		return 2;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		int type=getItemViewType(position);
		ItemHolder holder=null;
		ChapterHolder cholder=null;
		// A new view is inflated and its children are looked up once, then stored as the tag so
		// later binds skip findViewById.
		if(convertView==null){
			switch(type){
			case 0:
				// With a null parent, the layout root's own layout parameters are not applied
				// against the list.
				convertView=layoutInflater.inflate(R.layout.adapter_groupstand_courseitem, null);
				cholder=new ChapterHolder();
				
				cholder.textChapter=(TextView)convertView.findViewById(R.id.groupstand_unitname);
				
				convertView.setTag(cholder);
				break;
			case 1:
				// One item layout holds the reading entry, three video slots and two tests, so a
				// lesson never needs more than one row.
				convertView=layoutInflater.inflate(R.layout.adapter_groupstand_courseritem1, null);
				holder=new ItemHolder();
				holder.textArticle=(TextView) convertView.findViewById(R.id.courseinfo_articlename);
				holder.textUseTime=(TextView)convertView.findViewById(R.id.courseinfo_usetime);
				holder.imgView=(ImageView) convertView.findViewById(R.id.courseinfo_readimg);
				holder.textClass=(TextView)convertView.findViewById(R.id.groupstand_class);
				
				holder.textVideoName=(TextView)convertView.findViewById(R.id.videoinfo_chaptername);
				holder.textVideUseTime=(TextView)convertView.findViewById(R.id.videoinfo_usetime);
				holder.textVideReadTime=(TextView)convertView.findViewById(R.id.videinfo_readtime);
				holder.linearVideoSep=convertView.findViewById(R.id.groupstand_video_sep);
				holder.linearVideoContent=(LinearLayout)convertView.findViewById(R.id.groupstand_video_content);
				
				holder.linearChapterTestSep=convertView.findViewById(R.id.groupstand_chapter_test_sep);
				holder.linearChapterTestContent=(LinearLayout)convertView.findViewById(R.id.groupstand_chapter_test);
				holder.linearGroupStandCourse=(LinearLayout)convertView.findViewById(R.id.courseinfo_read);
				
				holder.linearGroupTest2Sep=convertView.findViewById(R.id.groupstand_test2_sep);
				holder.linearGroupTest2Content=(LinearLayout)convertView.findViewById(R.id.groupstand_test2_content);
				holder.linearGroupTest1Content=(LinearLayout)convertView.findViewById(R.id.groupstand_test1_content);
				
				holder.textTestApply1=(TextView)convertView.findViewById(R.id.groupstand_test1_applay);
				holder.textTestApply2=(TextView)convertView.findViewById(R.id.groupstand_test2_applay);
				
				holder.textTestName1=(TextView)convertView.findViewById(R.id.groupstand_test1_name);
				holder.textTestName2=(TextView)convertView.findViewById(R.id.groupstand_test2_name);
				holder.textTryRead=(TextView)convertView.findViewById(R.id.groupstand_class_tryread);
				
				holder.textVideoName2=(TextView)convertView.findViewById(R.id.videoinfo_chaptername2);
				holder.textVideUseTime2=(TextView)convertView.findViewById(R.id.videoinfo_usetime2);
				holder.textVideReadTime2=(TextView)convertView.findViewById(R.id.videinfo_readtime2);
				
				holder.linearVideoContent2=(LinearLayout)convertView.findViewById(R.id.groupstand_video_content2);
				
				holder.linearVideoSep2=convertView.findViewById(R.id.groupstand_video_sep2);
				
				holder.textVideoName3=(TextView)convertView.findViewById(R.id.videoinfo_chaptername3);
				holder.textVideUseTime3=(TextView)convertView.findViewById(R.id.videoinfo_usetime3);
				holder.textVideReadTime3=(TextView)convertView.findViewById(R.id.videinfo_readtime3);
				
				holder.linearVideoContent3=(LinearLayout)convertView.findViewById(R.id.groupstand_video_content3);
				
				holder.linearVideoSep3=convertView.findViewById(R.id.groupstand_video_sep3);
				convertView.setTag(holder);
				break;
			default:
				break;
			}
		}
		else{
			// A recycled view comes from the pool for this type, so its tag can be cast to this
			// type's holder.
			switch(type){
			case 0:
				cholder=(ChapterHolder)convertView.getTag();
				break;
			case 1:
				holder=(ItemHolder)convertView.getTag();
				break;
			default:
				break;
			}
		}
		GroupStandInfoItem info=this.courseInfoList.get(position);
		switch(type){
		case 0:
			// Builds the unit heading from the fixed text around getOrder() and getName(); an
			// order of 3 puts 3 between the prefix and the suffix.
			cholder.textChapter.setText("第"+info.getOrder()+"单元  "+info.getName());
			break;
		case 1:
			// The lesson label puts the order between fixed text, matching the prefix later passed
			// to openArticle.
			holder.textClass.setText("课程学习—第"+ info.getOrder() + "课");
			// The try-read label follows getTryread() only when getBuy() is "0": it is shown for
			// "1". Otherwise, and for a bought lesson, it is hidden.
			if(info.getBuy().equals("0")){
				if(info.getTryread().equals("1")){
					holder.textTryRead.setVisibility(View.VISIBLE);
				}
				else{
					holder.textTryRead.setVisibility(View.GONE);
				}
			}
			else{
				holder.textTryRead.setVisibility(View.GONE);
			}
			holder.textArticle.setText(info.getName());
			holder.textUseTime.setText(info.getUsetime());
			// A success flag of "1" shows the green circle, and any other value shows the grey
			// one.
			if(info.getSucess().equals("1")){
				holder.imgView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.greencircle));
			}
			else{
				holder.imgView.setImageDrawable(convertView.getResources().getDrawable(R.drawable.grycircle));
			}
			// Each video slot and its separator are shown only when that slot's name is non-empty.
			// The texts below are set either way, so a hidden slot still holds its values.
			if(info.getVideooname().equals("")){
				holder.linearVideoSep.setVisibility(View.GONE);
				holder.linearVideoContent.setVisibility(View.GONE);
			}
			else{
				holder.linearVideoSep.setVisibility(View.VISIBLE);
				holder.linearVideoContent.setVisibility(View.VISIBLE);
			}
			if(info.getVideooname2().equals("")){
				holder.linearVideoSep2.setVisibility(View.GONE);
				holder.linearVideoContent2.setVisibility(View.GONE);
			}
			else{
				holder.linearVideoSep2.setVisibility(View.VISIBLE);
				holder.linearVideoContent2.setVisibility(View.VISIBLE);
			}
			if(info.getVideooname3().equals("")){
				holder.linearVideoSep3.setVisibility(View.GONE);
				holder.linearVideoContent3.setVisibility(View.GONE);
			}
			else{
				holder.linearVideoSep3.setVisibility(View.VISIBLE);
				holder.linearVideoContent3.setVisibility(View.VISIBLE);
			}
			// Slot one, two and three each take their own name, use time and read time from the
			// matching numbered getters.
			holder.textVideoName.setText(info.getVideooname());
			holder.textVideUseTime.setText(info.getVideousetime());
			holder.textVideReadTime.setText(info.getVideoreadtime());
			
			holder.textVideoName2.setText(info.getVideooname2());
			holder.textVideUseTime2.setText(info.getVideousetime2());
			holder.textVideReadTime2.setText(info.getVideoreadtime2());
			
			holder.textVideoName3.setText(info.getVideooname3());
			holder.textVideUseTime3.setText(info.getVideousetime3());
			holder.textVideReadTime3.setText(info.getVideoreadtime3());
			
			// The test section hides only when both test names are empty. Otherwise it is shown
			// and only the second test row can hide on its own: names "A" and empty show the
			// section with just the first test. The first test row has no separate check.
			if(info.getTestname1().equals("")&&info.getTestname2().equals("")){
				holder.linearChapterTestSep.setVisibility(View.GONE);
				holder.linearChapterTestContent.setVisibility(View.GONE);
			}
			else{
				holder.linearChapterTestSep.setVisibility(View.VISIBLE);
				holder.linearChapterTestContent.setVisibility(View.VISIBLE);
				if(info.getTestname2().equals("")){
					holder.linearGroupTest2Sep.setVisibility(View.GONE);
					holder.linearGroupTest2Content.setVisibility(View.GONE);
				}
				else{
					holder.linearGroupTest2Sep.setVisibility(View.VISIBLE);
					holder.linearGroupTest2Content.setVisibility(View.VISIBLE);
				}
				// Both tests' texts are filled whenever the section shows, even when the second
				// row is hidden.
				holder.textTestApply1.setText(info.getTestdiffault1());
				holder.textTestName1.setText(info.getTestname1());
				holder.textTestApply2.setText(info.getTestdiffault2());
				holder.textTestName2.setText(info.getTestname2());
			}
			// Listeners are replaced on every bind so each one captures this row's info; otherwise
			// a recycled view would act on the item it showed before. Every click here depends on
			// getTryread() alone, not on getBuy().
			holder.linearGroupStandCourse.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					if(info.getTryread().equals("1")){
						// Passes the lesson id with a label built from its order, the same order
						// shown on the row.
						activity.openArticle(info.getId(),"第" + info.getOrder() + "课: ");
					}
					else{
						// A lesson that is not try-read gets the activity's message instead of
						// content.
						activity.openMessage();
					}
				}
			});
			holder.linearVideoContent.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					if(info.getTryread().equals("1")){
						// Each video slot passes its own id, path and name, but all three share
						// the item-wide photo.
						activity.openVideo(info.getVideoid(), info.getVideopath(), info.getVideooname(),info.getPhoto());
					}
					else{
						activity.openMessage();
					}
				}
			});
			holder.linearVideoContent2.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					if(info.getTryread().equals("1")){
						activity.openVideo(info.getVideoid2(), info.getVideopath2(), info.getVideooname2(),info.getPhoto());
					}
					else{
						activity.openMessage();
					}
				}
			});
			holder.linearVideoContent3.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					if(info.getTryread().equals("1")){
						activity.openVideo(info.getVideoid3(), info.getVideopath3(), info.getVideooname3(),info.getPhoto());
					}
					else{
						activity.openMessage();
					}
				}
			});
			holder.linearGroupTest1Content.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					if(info.getTryread().equals("1")){
						// Both tests pass the item's own type string along with the matching test
						// id.
						activity.openPaper(info.getTestid1(),info.getType());
					}else{
						activity.openMessage();
					}
				}
			});
			holder.linearGroupTest2Content.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					if(info.getTryread().equals("1")){
						activity.openPaper(info.getTestid2(),info.getType());
					}else{
						activity.openMessage();
					}
				}
			});
			break;
		default:
			break;
		}
		return convertView;
	}
	class BriefHolder{
		public ImageView topimg;
	    public TextView textBrief;

		
	}
	/**
	 * Cached child view for a type 0 row.
	 */
	class ChapterHolder{
		public TextView textChapter;
	}
	/**
	 * Cached child views for a type 1 row, filled once at inflation and reused on each later bind.
	 */
	class ItemHolder{
	    public TextView textArticle;
	    public TextView textClass;
	    public TextView textUseTime;
	    public TextView textTryRead;
	    public ImageView imgView;
	    public TextView textVideoName;
	    public TextView textVideUseTime;
	    public TextView textVideReadTime;
	    public TextView textVideoName2;
	    public TextView textVideUseTime2;
	    public TextView textVideReadTime2;
	    public TextView textVideoName3;
	    public TextView textVideUseTime3;
	    public TextView textVideReadTime3;
	    public TextView textTestName1;
	    public TextView textTestApply1;
	    public TextView textTestName2;
	    public TextView textTestApply2;
	    public TextView textReadTime;
	    public LinearLayout linearGroupStandCourse;
	    public LinearLayout linearGroupTest1Content;
	    public LinearLayout linearGroupTest2Content;
	    /**
	     * Separators are kept as plain View because only their visibility changes.
	     */
	    public View linearGroupTest2Sep;
	    public LinearLayout linearChapterTestContent;
	    public View linearChapterTestSep;
	    public View linearVideoSep2;
	    public View linearVideoSep3;
	    public LinearLayout linearVideoContent;
	    public LinearLayout linearVideoContent2;
	    public LinearLayout linearVideoContent3;
	    public View linearVideoSep;
	}
}
