/*
 * Shows one exam question and its posted answers. On creation and on every resume, MyTask fetches
 * an ExamInfoEntity by the "guid" extra and the stored login key. It then fills the title,
 * difficulty, type, follow, comment and pass labels, the answer list and a WebView that loads the
 * question page. The two tab labels swap between the question view and the answer view. Follow,
 * pass, comment, answer and share actions are sent to LoginActivity while the key is empty;
 * otherwise follow and pass run their own AsyncTasks, which relabel their buttons from the
 * returned status.
 */
package com.meldaria.train.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.ShowExamAnswerAdapter;
import com.meldaria.train.app.MyApplication;
import com.meldaria.train.biz.AddFavDao;
import com.meldaria.train.biz.EnGetExamInfoDao;
import com.meldaria.train.biz.ExamPassDao;
import com.meldaria.train.entity.AddFavEntity;
import com.meldaria.train.entity.CommentRetEntity;
import com.meldaria.train.entity.ExamInfoEntity;
import com.meldaria.train.entity.ShowExamAnswerItem;
import com.meldaria.train.utils.AutoHeightListView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示题目 ，题解
 */
public class ShowExamActivity extends BaseActivity implements OnClickListener {

	/**
	 * Exam id taken from the launching intent; it is passed to every DAO call and to the comment
	 * and answer screens.
	 */
	private String examGuid;
	private EnGetExamInfoDao mEnGetExamInfoDao;
	private LinearLayout loadFaillayout,loadLayout;
	private TextView shoeexam_diffcult, shoeexam_type,
			shoeexam_examtitle;
	private AutoHeightListView mListView;
	private LinearLayout showexam_bottombar,answerexam_bottombar,shoeexam_attentin,group_comment,exam_pass;
	private PopupWindow mProgreePupWindow;
	private TextView attentin_text,comment_text,exam_pass_text,showexam_tm,showexam_tj;
	/**
	 * Last successful fetch result; stays null until MyTask succeeds, and shareURL and
	 * HelloWebViewClient read it.
	 */
	private ExamInfoEntity mExamInfoEntity;
	
	 private WebView mWebView;
	 private LinearLayout showexam_box,examanswer_box;
	 private LinearLayout pubexam_answer;
	 
	 private LinearLayout showexam_share;
	 private ImageView returnBtn;
	 private ExamPassDao mExamPassDao;
	 private AddFavDao mAddFavDao;
	 
	 private SharedPreferences share;
	 /**
	  * Login key from the "login" preferences; an empty string is treated as logged out by every
	  * guarded branch in onClick.
	  */
	 private String mKey="";
	 
	 private String mType;
	 
	 /**
	  * Only ever holds "1" here, so each pass request sends the same type and the server's status
	  * decides the label.
	  */
	 private String mPassType="1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showexam);
		getSupportActionBar().hide();
		TransStatusBar();
		 share = getSharedPreferences("login", Context.MODE_PRIVATE);
		   mKey = share.getString("key","");
		Intent intent = getIntent();
		examGuid = intent.getStringExtra("guid");
		mType = intent.getStringExtra("type");
		group_comment = (LinearLayout)findViewById(R.id.group_comment);
		group_comment.setOnClickListener(this);
		exam_pass = (LinearLayout)findViewById(R.id.exam_pass);
		exam_pass.setOnClickListener(this);
		returnBtn = (ImageView)findViewById(R.id.topbar_return);
		returnBtn.setOnClickListener(this);
		exam_pass_text = (TextView)findViewById(R.id.exam_pass_text);
		examanswer_box = (LinearLayout)findViewById(R.id.examanswer_box);
		showexam_box = (LinearLayout)findViewById(R.id.showexam_box);
		showexam_tm = (TextView)findViewById(R.id.showexam_tm);
		showexam_tm.setOnClickListener(this);
		showexam_tj = (TextView)findViewById(R.id.showexam_tj);
		showexam_tj.setOnClickListener(this);
		
		mListView = (AutoHeightListView) findViewById(R.id.exam_list);
		showexam_bottombar = (LinearLayout)findViewById(R.id.showexam_bottombar);
		answerexam_bottombar = (LinearLayout)findViewById(R.id.answerexam_bottombar);
		answerexam_bottombar.setOnClickListener(this);
		shoeexam_attentin = (LinearLayout)findViewById(R.id.shoeexam_attentin);
		shoeexam_attentin.setOnClickListener(this);
		
		mExamPassDao = new ExamPassDao(this);
		mAddFavDao = new AddFavDao(this);
		mEnGetExamInfoDao = new EnGetExamInfoDao(this);
		
		// The loading and failure panels are toggled by MyTask: loading on start, then either both
		// hidden on success or failure shown on a null result.
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		
		shoeexam_examtitle = (TextView)findViewById(R.id.shoeexam_examtitle);
		shoeexam_diffcult = (TextView)findViewById(R.id.shoeexam_diffcult);
		shoeexam_type = (TextView)findViewById(R.id.shoeexam_type);
		attentin_text = (TextView)findViewById(R.id.attentin_text);
		comment_text = (TextView)findViewById(R.id.comment_text);
		showexam_share = (LinearLayout)findViewById(R.id.showexam_share);
		showexam_share.setOnClickListener(this);
		pubexam_answer = (LinearLayout)findViewById(R.id.pubexam_answer);
		pubexam_answer.setOnClickListener(this);
		
		// JavaScript must be on because addImageClickListner injects script, and the bridge is
		// exposed to page script as window.myObj.
		mWebView = (WebView) findViewById(R.id.showexam_webview);
		mWebView.setBackgroundColor(Color.TRANSPARENT); 
	      mWebView.getSettings().setLoadsImagesAutomatically(true);
		  mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		  mWebView.getSettings().setJavaScriptEnabled(true);
		  mWebView.getSettings().setJavaScriptEnabled(true);
		  mWebView.addJavascriptInterface(new JavaScriptObject(this), "myObj"); 

		initProgress();
		// The DAO goes in as the task parameter and is read back as params[0] in doInBackground.
		new MyTask().execute(mEnGetExamInfoDao);
	}

	
	 /**
	  * Bridge object whose methods page script calls through the "myObj" name; it holds the
	  * activity context so it can start activities from script calls.
	  */
	 public class JavaScriptObject {  
		    Context mContxt;  
		    public JavaScriptObject(Context c) {  
		        mContxt = c;  
		    }  
		    
		    
		    @JavascriptInterface  
		    public void openImage(String url) {  
		    	 Intent intent = new Intent();   
		    	 intent.putExtra("image",url);
			        
			        intent.setClass(mContxt, ShowWebImageActivity.class); 
			        mContxt.startActivity(intent);
		    }  
		  
		    public void fun1FromAndroid(String ab) {        
		    }  
		  
		    public void fun2(String b) {        
		    }  
		  
		}  

	 // 给页面中的每张图片加上点击事件，点击时调用 openImage
	 private void addImageClickListner() { 
		 // The script runs against whatever DOM is loaded when it is called, so it has to run
		 // after every page load; HelloWebViewClient.onPageFinished does that.
		 mWebView.loadUrl("javascript:(function(){"
					  +"var objs = document.getElementsByTagName(\"img\"); "
					  +"for(var i=0;i<objs.length;i++)  " 
					  +"{"
					  +"    objs[i].onclick=function()  " 
					  +"    {"
					  +"          window.myObj.openImage(this.src);  "
					  +"    }  "
					  +"}"
					  +"})()");
		 
	 }
	/**
	 * Fetches exam details off the main thread with the DAO passed to execute, then fills the
	 * screen on the main thread; a null result is treated as a failed load.
	 */
	public class MyTask extends
			AsyncTask<EnGetExamInfoDao, String, ExamInfoEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected ExamInfoEntity doInBackground(EnGetExamInfoDao... params) {
			// Runs on a background thread, so it must not touch views; it only uses examGuid and
			// mKey as set before execute.
			return params[0].mapperJson(examGuid,mKey);
		}

		@Override
		protected void onPostExecute(ExamInfoEntity result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mExamInfoEntity = result;
				shoeexam_examtitle.setText(result.getTitle());
				// Difficulty codes: "1" gives the easy label, "2" the medium label, and any other
				// value, including an unknown code, falls to the hard label.
				if(result.getDiffcult().equals("1")){
					shoeexam_diffcult.setText("简单");
				}else if(result.getDiffcult().equals("2")){
					shoeexam_diffcult.setText("中等");
				}else{
					shoeexam_diffcult.setText("困难");
				}
				shoeexam_type.setText(result.getType());
				// Attention "0" means not followed and shows the follow prompt; any other value
				// shows the unfollow label, the same rule ExamAttentionAsyncTask uses on its
				// status.
				if(result.getAttention().equals("0")){
					attentin_text.setText("+  关注");
				}else{
					attentin_text.setText("取消关注");
				}
				// A count of "0" shows only the write-comment prompt; a count such as "5" is
				// appended, giving "写评论(5条评论)".
				if(result.getCommentcount().equals("0")){
					comment_text.setText("写评论");
				}else{
					comment_text.setText("写评论("+result.getCommentcount()+"条评论)");
				}
				
				// Pass "0" shows the pass prompt and any other value the cancel-pass label,
				// matching ExamPassAsyncTask's status handling.
				if(result.getPass().equals("0")){
					exam_pass_text.setText("通过");
				}else{
					exam_pass_text.setText("取消通过");
				}
				
				
				// The list sits inside a scrolling layout, so its height is recomputed from its
				// children right after the adapter is set, or it would not show all answers.
				mListView.setAdapter(new ShowExamAnswerAdapter(
						ShowExamActivity.this, result.getAnswers()));
				setAutoListViewHeightBasedOnChildren(mListView);
				// The client is attached here, after mExamInfoEntity is set, so HelloWebViewClient
				// can always read the exam URL's host.
				mWebView.loadUrl(result.getUrl());
				mWebView.setWebViewClient(new HelloWebViewClient());
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
				
			}
		}
	}

	/**
	 * Each guarded action checks mKey first; an empty key opens LoginActivity instead, and
	 * onResume rereads the key on return so the next tap goes through.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exam_pass:
			if(!mKey.equals("")){
				new ExamPassAsyncTask().execute(mExamPassDao);
			}else{
				Intent intent = new Intent();
				intent.setClass(ShowExamActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.group_comment:
			if(!mKey.equals("")){
			Intent intent = new Intent();
			intent.putExtra("guid",examGuid);
			intent.setClass(ShowExamActivity.this, CommentListActivity.class);
			startActivity(intent);
			}else{
				Intent intent = new Intent();
				intent.setClass(ShowExamActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.pubexam_answer:
			if(!mKey.equals("")){
			Intent intent = new Intent();
			intent.putExtra("guid",examGuid);
			intent.setClass(ShowExamActivity.this, PublichExamAnswerActivity.class);
			startActivity(intent);
			}else{
				Intent intent = new Intent();
				intent.setClass(ShowExamActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			break;

		case R.id.shoeexam_attentin:
             if(!mKey.equals("")){
            	 new ExamAttentionAsyncTask().execute(mAddFavDao);
				
			}else{
				Intent intent = new Intent();
				intent.setClass(ShowExamActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.showexam_share:
			if(!mKey.equals("")){
				shareExam();
			}else{
				Intent intent = new Intent();
				intent.setClass(ShowExamActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			
			break;
		// Question tab: shows the question box and its bottom bar, hides the answer box and bar,
		// and highlights this label.
		case R.id.showexam_tm:
			
			showexam_box.setVisibility(View.VISIBLE);
			examanswer_box.setVisibility(View.GONE);
			showexam_bottombar.setVisibility(View.VISIBLE);
			showexam_tm.setTextColor(Color.parseColor("#009999"));
			showexam_tj.setTextColor(Color.parseColor("#000000"));
			answerexam_bottombar.setVisibility(View.GONE);
			
			break;
		// Answer tab: the exact inverse of the question tab, so exactly one box and one bottom bar
		// are visible after either tap.
		case R.id.showexam_tj:
			
			showexam_box.setVisibility(View.GONE);
			examanswer_box.setVisibility(View.VISIBLE);
			showexam_bottombar.setVisibility(View.GONE);
			showexam_tm.setTextColor(Color.parseColor("#000000"));
			showexam_tj.setTextColor(Color.parseColor("#009999"));
			answerexam_bottombar.setVisibility(View.VISIBLE);
			
			break;
		case R.id.topbar_return:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the list with three fixed answer items built in place and resizes it the same way
	 * MyTask does after its fetch.
	 */
	public void initDate() {
		List<ShowExamAnswerItem> dates = new ArrayList<ShowExamAnswerItem>();

		ShowExamAnswerItem mShowExamAnswerItem = new ShowExamAnswerItem();
		mShowExamAnswerItem.setPhoto("https://www.app.example/Upload/HeadPhoto/38382c140c1844abb664d01eb48d4db3.jpg");
		mShowExamAnswerItem.setName("编程训练营官方题解");
		mShowExamAnswerItem.setTitle("Java语言参考了那个语言？");
		mShowExamAnswerItem.setContent("Java语言参考了C++语言");
		dates.add(mShowExamAnswerItem);
		
		ShowExamAnswerItem mShowExamAnswerItem1 = new ShowExamAnswerItem();
		mShowExamAnswerItem1.setPhoto("https://www.app.example/Upload/HeadPhoto/1897fd82972c423f81da692313b33333.jpg");
		mShowExamAnswerItem1.setName("示例用户一");
		mShowExamAnswerItem1.setTitle("Java语言的发展史？");
		mShowExamAnswerItem1.setContent("Sun公司的詹姆斯●高斯林等人于90年代初开发了Java语言的雏形，最初被命名为Oak。Java随着互联网技术的应用得到了快速发展，逐渐成为重要的网络编程语言。Java从第一个版本发布到现在已经有28年的时间了。");
		dates.add(mShowExamAnswerItem1);
		
		ShowExamAnswerItem mShowExamAnswerItem2 = new ShowExamAnswerItem();
		mShowExamAnswerItem2.setPhoto("https://www.app.example/Upload/HeadPhoto/8ded6524f2fd4c4ab4fbc53c1fd757d2.jpg");
		mShowExamAnswerItem2.setName("示例用户二");
		mShowExamAnswerItem2.setTitle("Java语言创始人");
		mShowExamAnswerItem2.setContent("ava语言诞生于1994年，但可以溯源到1991年。1991年，在Sun公司工作的詹姆斯受命组织团队开发一个叫Oak的项目，目标设定在家用电器等小型系统的编程语言，來解决诸如电视机、电话、闹钟、烤面包机等家用电器的控制和通讯问题，由于这些智能化家电的市场需求没有预期的高，Sun公司放弃了该项计划。");
		dates.add(mShowExamAnswerItem2);
		mListView.setAdapter(new ShowExamAnswerAdapter(ShowExamActivity.this,
				dates));
		setAutoListViewHeightBasedOnChildren(mListView);
	}

	

	/**
	 * Inflates the progress layout and keeps it in mProgreePupWindow; this method never shows it.
	 */
	public void initProgress() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupWindow = layoutInflater.inflate(R.layout.popprogress, null);
		popupWindow.setFocusable(true);
		popupWindow.setFocusableInTouchMode(true);
		// create the popup window
		mProgreePupWindow = new PopupWindow(popupWindow,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

	}
	
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only links on the exam page's host load here, where the page can call myObj; any
			// other link goes to an outside app.
			Uri uri = Uri.parse(url);
			// Hosts are compared without case; a URL with no host, such as a mailto: link, has a
			// null host and takes the outside-app branch.
			if (uri.getHost() != null && uri.getHost().equalsIgnoreCase(Uri.parse(mExamInfoEntity.getUrl()).getHost())) {
				view.loadUrl(url);
			} else {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
				}
			}
			// Returning true in both branches means the WebView never loads a link by itself; if
			// no app can open an outside link, the exception is swallowed and nothing happens.
			return true;
		}
		 @Override
		 public void onPageStarted(WebView view, String url, Bitmap favicon) { 
		        super.onPageStarted(view, url, favicon); 	        
		 } 
		 @Override
		 public void onPageFinished(WebView view, String url) { 
		        super.onPageFinished(view, url);
		        // Re-adds the image click handlers after each finished load, including pages
		        // reached by in-host links.
		        addImageClickListner(); 
		 }
		 
	}
	
	
	/**
	 * Builds a new share popup on each call, with two share targets and a cancel button.
	 */
	public void shareExam(){
		
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupWindow = layoutInflater.inflate(R.layout.popshare, null);
		popupWindow.setFocusable(true);
		popupWindow.setFocusableInTouchMode(true);
		final PopupWindow pop = new PopupWindow(popupWindow,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pop.setFocusable(true);
		// Outside taps do not close the popup, so the cancel button is the only dismiss action
		// wired here; the share buttons leave it open.
		pop.setOutsideTouchable(false);
		LinearLayout wxshare =(LinearLayout) popupWindow.findViewById(R.id.wxshare);
		wxshare.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				shareURL(0);
			}

		});
		
		LinearLayout friendshare =(LinearLayout) popupWindow.findViewById(R.id.friendshare);
		friendshare.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				shareURL(1);
			}
			
		});
		
		LinearLayout pubshare_cancel =(LinearLayout) popupWindow.findViewById(R.id.pubshare_cancel);
		pubshare_cancel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
			
		});
		
		// The anchor view only supplies the window token; the popup sits at the bottom centre of
		// the screen.
		pop.showAtLocation(examanswer_box,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	//1表示分享朋友圈
	private void shareURL(int type){
		// Share needs the fetched share URL, so taps before a successful load do nothing.
		if(mExamInfoEntity == null){
			return;
		}
		String WXurl = mExamInfoEntity.getShareurl();
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = WXurl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		// A type of "0" from the launching intent selects the recruitment question-bank title; any
		// other value gets the algorithm practice title.
		if(mType.equals("0")){
			msg.title = "企业招聘题库";
		}else{
			msg.title = "算法练习";
		}
		
		msg.description = shoeexam_examtitle.getText().toString();
		// The launcher icon is cast to BitmapDrawable and scaled to 200x200 for the thumbnail.
		Drawable drawable =getResources().getDrawable(R.drawable.ic_launcher);
		Bitmap bmp = ((BitmapDrawable)drawable).getBitmap();
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
		msg.setThumbImage(thumbBmp);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// 0 sends to a single chat session and any other value to the timeline, so friendshare's 1
		// posts to the timeline.
		req.scene = type==0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		MyApplication.api.sendReq(req);

	}
	
	/**
	 * Makes a request id by appending the current time in milliseconds, e.g. "webpage" with 12345
	 * gives "webpage12345"; a null type gives the bare number.
	 */
	private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type +System.currentTimeMillis();
    }
	
	/**
	 * Opens ShowAnswerActivity for one answer, passing its id as the "guid" extra.
	 */
	public void openAnswer(String guid){
		Intent intent = new Intent();
		intent.putExtra("guid",guid);
		intent.setClass(ShowExamActivity.this, ShowAnswerActivity.class);
		startActivity(intent);
	}
	@Override
	protected void onResume() {
		super.onResume();
		 // The key is reread before each reload, so a login done in LoginActivity applies when
		 // this screen comes back.
		 share = getSharedPreferences("login", Context.MODE_PRIVATE);
		   mKey = share.getString("key","");
		// Runs on every resume, so labels and counts are refreshed after returning from the
		// comment, answer or login screens.
		new MyTask().execute(mEnGetExamInfoDao);
	}
	
	
	/**
	 * Sends a follow toggle for this exam with the fixed type "1" and updates only the follow
	 * label; a null result leaves the label as it was.
	 */
	class ExamAttentionAsyncTask extends AsyncTask<AddFavDao, String, AddFavEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected AddFavEntity doInBackground(AddFavDao... params) {
			// Background thread: only the exam id, key and constant type are passed, with no view
			// access.
			return params[0].mapperJson(examGuid,mKey,"1");
		}

		@Override
		protected void onPostExecute(AddFavEntity result) {
			super.onPostExecute(result);
			if (result != null) {
				// Status "0" after the call means not followed and shows the follow prompt; any
				// other status shows unfollow.
				if(result.getStatus().equals("0")){
					attentin_text.setText("+  关注");
				}else{
					attentin_text.setText("取消关注");
				}
			}
		}
	}
	
	/**
	 * Sends a pass toggle for this exam and relabels the pass button from the returned status; a
	 * null result changes nothing.
	 */
	class ExamPassAsyncTask extends AsyncTask<ExamPassDao, String, CommentRetEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected CommentRetEntity doInBackground(ExamPassDao... params) {
			// Uses mPassType, which is "1" throughout this class, so the server response alone
			// decides the new state.
			return params[0].mapperJson(examGuid,mKey,mPassType);
		}

		@Override
		protected void onPostExecute(CommentRetEntity result) {
			super.onPostExecute(result);
			if (result != null) {
				// Status "0" shows the pass prompt; any other status shows cancel pass.
				if(result.getStatus().equals("0")){
					exam_pass_text.setText("通过");
				}else{
					exam_pass_text.setText("取消通过");
				}
			}
		}

	}
}
