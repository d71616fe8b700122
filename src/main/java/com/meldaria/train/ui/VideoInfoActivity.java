/*
 * Shows one course's topic list and cover, and offers a purchase when the course is not yet
 * bought. onCreate reads the course guid and login key, wires the views and starts MyTask, which
 * loads a GroupInfoNewEntity through VideoInfoDao. onPostExecute sets the title, price and
 * purchase bar, fills the list through VideoInfoAdapter, and calls initVideo to take the first
 * video's cover and path. The buy button hands the same course guid to VerifyOrderActivity.
 */
package com.meldaria.train.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.VideoInfoAdapter;
import com.meldaria.train.biz.VideoInfoDao;
import com.meldaria.train.entity.CourseInfoItem;
import com.meldaria.train.entity.GroupInfoNewEntity;

import java.util.List;

public class VideoInfoActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout returnBack;
	private TextView titleTextView;
	private String mGuid = "";
	private String mKey = "";
	private SharedPreferences share;
	private VideoInfoDao mVideoInfoDao;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	public ListView  mListView;
	/**
	 * Set by initVideo from the chosen item's getReadtime value.
	 */
	private String mVideoPath;
	/**
	 * Index of the selected video in the topic list. It stays -1 until initVideo finds a video,
	 * then becomes 1.
	 */
	private int m_CurrentPosition=-1;
	private ImageView mCoverImg;
	private ImageView mPlayBtn;
	private LinearLayout mBuycourseBar;
	private LinearLayout mBuycoursePrice;
	private LinearLayout mBuycoursebtn;
	private TextView mCoursePrice;
	private boolean mBeginPlay=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoinfo);
		getSupportActionBar().hide();
		
        share = getSharedPreferences("login", Context.MODE_PRIVATE);
        mKey=share.getString("key", "");
        
		Intent intent = getIntent();
		mGuid = intent.getStringExtra("guid");
		mListView=(ListView) findViewById(R.id.videoinfo_list);
		mPlayBtn=(ImageView) findViewById(R.id.videoinfo_play_btn);
		mCoverImg=(ImageView) findViewById(R.id.videoinfo_cover);
		mCoverImg.setOnClickListener(this);
		mVideoInfoDao=new VideoInfoDao(this);
		
		loadLayout=(LinearLayout)findViewById(R.id.view_loading);
		loadFaillayout=(LinearLayout)findViewById(R.id.view_load_fail);
		bn_refresh=(Button)findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		returnBack=(LinearLayout)findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		titleTextView=(TextView)findViewById(R.id.topbar_title);
		mBuycourseBar=(LinearLayout)findViewById(R.id.buycourse_bar);
		mCoursePrice=(TextView)findViewById(R.id.buycourse_price);
		mBuycoursebtn=(LinearLayout)findViewById(R.id.buycourse_buybtn);
		mBuycoursebtn.setOnClickListener(this);
		mBuycoursePrice=(LinearLayout)findViewById(R.id.buycourse_bar_price);	
		// First load. bn_refresh in onClick reruns the same task.
		new MyTask().execute(mVideoInfoDao);

	}
	public class MyTask extends AsyncTask<VideoInfoDao, String, GroupInfoNewEntity>{


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			
		}

		@Override
		protected GroupInfoNewEntity doInBackground(VideoInfoDao... params) {
			// A null return is treated by onPostExecute as the load failure.
			return params[0].mapperJson(mGuid, mKey);
		}

		@Override
		protected void onPostExecute(GroupInfoNewEntity result) {
			super.onPostExecute(result);
			
			if(result != null){
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);

				titleTextView.setText(result.getName());//设置标题
				// Only "1" changes the bar: the buy button and price are hidden and the bar is
				// shown. Any other value leaves the bar as the layout defines it.
				if(result.getIsbuy().equals("1")){//1表示已购买
					mBuycoursebtn.setVisibility(View.GONE);
					mBuycoursePrice.setVisibility(View.GONE);
					mBuycourseBar.setVisibility(View.VISIBLE);
				}
				mCoursePrice.setText(result.getPrice()+"元");
				// A new adapter is set on each successful load, so a refresh replaces the whole
				// list.
				mListView.setAdapter(new VideoInfoAdapter(VideoInfoActivity.this, result.getTopiclist()));
				initVideo(result.getTopiclist());
				    
				
				
				
			}else{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
				
				
			}
			
			
		}
		
	}
	
	
	//初始化视频
	public void initVideo(List<CourseInfoItem> list){
		// 第一项是章节标题，第一个视频在其后；没有视频时不初始化
		if(list.size()<2){
			// Example: a list [title, video A, video B] has size 3, so item 1 (video A) is chosen.
			// An empty or one-item list returns here, leaving m_CurrentPosition at -1 and the
			// cover unchanged.
			return;
		}
		CourseInfoItem courseInfoItem=list.get(1);

		m_CurrentPosition=1;
		
		mVideoPath=courseInfoItem.getReadtime();
		// The cover view shows the selected video's photo, not a course-level image.
		imageLoader.displayImage(courseInfoItem.getPhoto(), mCoverImg, options, null);
		
	}
	

	
	public void openVideo(String path,int current){
				               

	}

	@Override
	protected void onResume() {
		super.onResume();
		

	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		 case R.id.topbar_return:
			this.finish();
			break;
		 case R.id.bn_refresh:
			 new MyTask().execute(mVideoInfoDao);
			 break;
		 case R.id.buycourse_buybtn:
			 Intent intent=new Intent();
			 // VerifyOrderActivity reads this course guid as "guid" to fetch the order.
			 intent.putExtra("guid",mGuid);
			 intent.setClass(this, VerifyOrderActivity.class);
			 startActivity(intent);
			 break;
		}
	}
}
