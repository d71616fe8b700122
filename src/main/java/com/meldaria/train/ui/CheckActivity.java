/*
 * Shows a learner's assessment result for one course item. onCreate reads the item, class, video
 * and article ids from the launching Intent and the user key from stored preferences, binds the
 * views, and then starts MyTask. MyTask fetches a CheckEntity through CheckDao off the UI thread.
 * When the task finishes, it switches the loading and failure panels, fills the overall verdict,
 * the four per-part icons and briefs, and stores the exam and work ids. onClick uses those fields
 * to open the article, video, work or self-test screens, so the work and self-test entries depend
 * on the task having finished first.
 */
package com.meldaria.train.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.biz.CheckDao;
import com.meldaria.train.entity.CheckEntity;

public class CheckActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Read from the "login" preferences in onCreate. It stays empty when no key is stored, and
	 * onClick treats that as not logged in.
	 */
	private String mKey = "";//人员ID
	private String mGuid;
	private String mGroupGuid = "";//班级ID
	private String mVideoGuid = "";//视频章节ID
	private String mVideoPath = "";//视频地址
	/**
	 * Set only by MyTask.onPostExecute from a non-null result. Until then the self-test click
	 * passes this empty id along.
	 */
	private String mExamGuid = "";
	/**
	 * Set from the result's work id. The check_doc click opens CheckExamActivity only when this is
	 * not empty.
	 */
	private String mWorkGuid = "";
	private String mArticleName = "";
	
	private LinearLayout lineArticle;
	private LinearLayout lineVideo;
	private LinearLayout lineDoc;
	private LinearLayout lineSelefExam;
	private LinearLayout lineCheckTextIcon;
	private LinearLayout lineCheckVideoIcon;
	private LinearLayout lineCheckSelfIcon;
	private LinearLayout lineCheckWorkIcon;
	
	private TextView mCheckPass;
	private TextView checkTextBrief;
	private TextView checkVideoBrief;
	private TextView checkSelfBrief;
	private TextView checkWorkBrief;
	private TextView check_article_name;
	
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	ImageView returnBtn;
	
	CheckDao mCheckDao;
	private SharedPreferences share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check);
		getSupportActionBar().hide();
		TransStatusBar();
		Intent intent = getIntent();
		// getStringExtra returns null for any extra the caller did not put. The article name goes
		// straight into the title view.
		mGuid = intent.getStringExtra("guid");
		mGroupGuid = intent.getStringExtra("groupguid");
		mVideoGuid = intent.getStringExtra("videoid");
		mVideoPath = intent.getStringExtra("videopath");
		mArticleName = intent.getStringExtra("articlename");
		// The private "login" preferences hold the user key, and the default "" stands for a
		// missing entry.
		share = getSharedPreferences("login", Activity.MODE_PRIVATE);
    	mKey = share.getString("key", "");
    	
		loadLayout =(LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout)findViewById(R.id.view_load_fail);
		
		returnBtn = (ImageView) findViewById(R.id.topbar_return);
    	returnBtn.setOnClickListener(this);
    	
    	lineArticle = (LinearLayout)findViewById(R.id.check_article);
    	lineArticle.setOnClickListener(this);
    	
    	lineVideo = (LinearLayout) findViewById(R.id.check_video);
    	lineVideo.setOnClickListener(this);
    	
    	lineDoc = (LinearLayout)findViewById(R.id.check_doc);
    	lineDoc.setOnClickListener(this);
    	
    	lineSelefExam = (LinearLayout)findViewById(R.id.check_self_exam);
    	lineSelefExam.setOnClickListener(this);
    	mCheckPass = (TextView) findViewById(R.id.check_pass);
    	
    	lineCheckTextIcon = (LinearLayout)findViewById(R.id.check_text_icon);
    	checkTextBrief = (TextView) findViewById(R.id.check_text_content);
    	lineCheckVideoIcon = (LinearLayout)findViewById(R.id.check_video_icon);
    	checkVideoBrief = (TextView)findViewById(R.id.check_video_content);
    	lineCheckSelfIcon = (LinearLayout)findViewById(R.id.check_self_icon);
    	checkSelfBrief = (TextView)findViewById(R.id.check_self_content);
    	lineCheckWorkIcon = (LinearLayout)findViewById(R.id.check_work_icon);
    	checkWorkBrief = (TextView)findViewById(R.id.check_work_content);
    	check_article_name = (TextView)findViewById(R.id.check_article_name);
    	check_article_name.setText(mArticleName);
    	
    	
		// The DAO is handed to MyTask as its only parameter. The task starts after every view is
		// bound, because onPostExecute writes to them.
		mCheckDao = new CheckDao(this);
		//异步线程获取数据
		new MyTask().execute(mCheckDao);
	}
	private void hideStatusBar(){

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	    	Window window = getWindow();
	    	window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	    	window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
	    	window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	    	window.setStatusBarColor(Color.TRANSPARENT);
	    	
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
	/**
	 * Runs CheckDao.mapperJson on a background thread with the item, video and user ids, then
	 * updates the views on the UI thread. A null result counts as a failed load.
	 */
	public class MyTask extends AsyncTask<CheckDao, String, CheckEntity> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			//正在加载中...使用UI控件显示
			loadLayout.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected CheckEntity doInBackground(CheckDao... params) {
			// Only the first DAO passed to execute is used.
			return params[0].mapperJson(mGuid, mVideoGuid, mKey);
		}
		@Override
		protected void onPostExecute(CheckEntity result) {
			super.onPostExecute(result);
			// On success both the loading and failure panels are hidden. On null, only the failure
			// panel stays visible.
			if(result != null){
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mExamGuid = result.getSelfguid();
				mWorkGuid = result.getWorkguid();
				
				String checkPass = result.getCheckpass();
				// Any value other than "0" counts as passed, so a checkpass of "1" or "2" shows
				// the passed text.
				if(checkPass.equals("0")){
					mCheckPass.setText("考核不通过");
				}else{
					mCheckPass.setText("考核通过");
				}
				
				// The same rule sets each of the four part icons: "0" gives the error circle and
				// anything else the selected mark. Each icon is followed by that part's brief
				// text.
				String textPass = result.getTextpass();
				if(textPass.equals("0")){
					lineCheckTextIcon.setBackgroundResource(R.drawable.errorcricle);
				}else{
					lineCheckTextIcon.setBackgroundResource(R.drawable.hotselect);
				}
				checkTextBrief.setText(result.getTextbrief());
				
				String videoPass = result.getVideopass();
				if(videoPass.equals("0")){
					lineCheckVideoIcon.setBackgroundResource(R.drawable.errorcricle);
				}else{
					lineCheckVideoIcon.setBackgroundResource(R.drawable.hotselect);
				}
				checkVideoBrief.setText(result.getVideobrief());
				
				String selfPass = result.getSelfpass();
				if(selfPass.equals("0")){
					lineCheckSelfIcon.setBackgroundResource(R.drawable.errorcricle);
				}else{
					lineCheckSelfIcon.setBackgroundResource(R.drawable.hotselect);
				}
				checkSelfBrief.setText(result.getSelfbrief());
				
				String workPass = result.getWorkpass();
				if(workPass.equals("0")){
					lineCheckWorkIcon.setBackgroundResource(R.drawable.errorcricle);
				}else{
					lineCheckWorkIcon.setBackgroundResource(R.drawable.hotselect);
				}
				checkWorkBrief.setText(result.getWorkbrief());
			}
			else{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	
		
	}

	
	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.check_article:
			// Opening the article needs a login. Without a stored key the user is sent to
			// LoginActivity instead.
			if(!mKey.equals("")){
				intent = new Intent();
				intent.putExtra("guid", mGuid);
				intent.putExtra("groupguid", mGroupGuid);
				intent.setClass(CheckActivity.this, NewShowArticleActivity.class);
				startActivity(intent);
			}else{
				intent = new Intent();
		    	intent.setClass(CheckActivity.this, LoginActivity.class);
		    	startActivity(intent);
			}
			break;
		// The video opens without a login check, using the id and path taken from the launching
		// Intent.
		case R.id.check_video:
			intent = new Intent();
			intent.putExtra("guid", mVideoGuid);
			intent.putExtra("url", mVideoPath);
			intent.setClass(this, PlayVideoActivity.class);
			startActivity(intent);
			break;
		case R.id.check_doc:
			// Does nothing until MyTask has stored a non-empty work id.
			if(!mWorkGuid.equals("")){
				intent = new Intent();
				intent.putExtra("guid", mGuid);
				intent.putExtra("workguid", mWorkGuid);
				intent.setClass(CheckActivity.this, CheckExamActivity.class);
				startActivity(intent);
			}
			break;
		// Starts the test with type "6" and the class id as the course id. The exam id is whatever
		// MyTask stored, which is empty if no load has succeeded.
		case R.id.check_self_exam:
			intent = new Intent();
			intent.putExtra("examguid", mExamGuid);
			intent.putExtra("type", "6");
			intent.putExtra("courseguid", mGroupGuid);
			intent.setClass(CheckActivity.this, DoTestActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}

}
