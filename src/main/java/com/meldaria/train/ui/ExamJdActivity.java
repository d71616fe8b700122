/*
 * Shows the explanation screen for one exam question. onCreate reads an answer-item guid, a paper
 * guid and a type from the launching Intent, binds the views, then starts MyTask with a JdExamDao.
 * MyTask fetches an ExamjdEntity in the background, choosing the DAO call by type. Back on the UI
 * thread it decodes the Base64 fields, fills the text views, loads the explanation URL into the
 * WebView and shows up to four thumbnails. Tapping a thumbnail, or an image inside the loaded page
 * through the myObj bridge, opens ShowWebImageActivity with that image's URL.
 */
package com.meldaria.train.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.biz.JdExamDao;
import com.meldaria.train.entity.ExamjdEntity;
import com.meldaria.train.entity.ImageItem;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

/**
 * mType selects the flow: "0" is the answer-review path, which also shows a score; any other value
 * uses the practice-test mapping.
 */
public class ExamJdActivity extends BaseActivity implements OnClickListener {
	public ListView mListView;
	private String mAnswerItemGuid;
	private String mPaperGuid;
	private String mType;
	private TextView titleTextView;
	private ImageView returnBack;
	public JdExamDao mJdExamDao;
	private LinearLayout linearCourseBox;
	private LinearLayout loadFaillayout;// 加载失败
	private LinearLayout loadLayout;// 正在加载
	private TextView mExamTitleView;//试题
	private TextView mExamContentView;//试题内容
	private LinearLayout linearSingleBox;
	private LinearLayout linearContent;
	private TextView mDenFen;//得分
	private TextView mYourAnswer;//你的答案
	private TextView mCkAnswer;//正确答案
	private WebView mWebView;
	private ImageView mImageView1;
	private ImageView mImageView2;
	private ImageView mImageView3;
	private ImageView mImageView4;
	/**
	 * processImg sets these in slot order and stores nothing when the result holds fewer images,
	 * so onClick passes whatever its slot's field holds.
	 */
	String mImageURL1;
	String mImageURL2;
	String mImageURL3;
	String mImageURL4;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_examjd);
		getSupportActionBar().hide();
		TransStatusBar();

		Intent intent = getIntent();
		mAnswerItemGuid = intent.getStringExtra("guid");
		mPaperGuid = intent.getStringExtra("pguid");
		mType = intent.getStringExtra("type");
		returnBack = (ImageView) this.findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		titleTextView = (TextView) this.findViewById(R.id.topbar_title);
		titleTextView.setText("试题解读");
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		mListView = (ListView) this.findViewById(R.id.examjd_list);
		mImageView1 = (ImageView) this.findViewById(R.id.examjd_img1);
		mImageView1.setOnClickListener(this);
		
		mImageView2 = (ImageView) this.findViewById(R.id.examjd_img2);
		mImageView2.setOnClickListener(this);

		mImageView3 = (ImageView) this.findViewById(R.id.examjd_img3);
		mImageView3.setOnClickListener(this);

		mImageView4 = (ImageView) this.findViewById(R.id.examjd_img4);
		mImageView4.setOnClickListener(this);

		mExamTitleView = (TextView) this.findViewById(R.id.examjd_examtitle);
		mExamContentView = (TextView) this.findViewById(R.id.examjd_select);
		mYourAnswer = (TextView) this.findViewById(R.id.examjd_youanswer);
		mCkAnswer = (TextView) this.findViewById(R.id.examjd_ckanswer);
		mDenFen = (TextView) this.findViewById(R.id.examjd_defen);
		linearSingleBox = (LinearLayout) this.findViewById(R.id.examjd_singlebox);
		linearCourseBox = (LinearLayout) this.findViewById(R.id.examjd_courselist);
		linearContent = (LinearLayout) this.findViewById(R.id.examjd_content);

		// The DAO is handed to MyTask as its only parameter rather than being read from the field
		// in the background.
		mJdExamDao = new JdExamDao(this);
		mWebView = (WebView) findViewById(R.id.examjd_jd);
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Page scripts see this object as window.myObj. On API 17 and later only methods marked
		// @JavascriptInterface can be called from script, which here means openImage alone.
		mWebView.addJavascriptInterface(new JavaScriptObject(this), "myObj");
		// The task starts only after every view is bound, because onPostExecute writes into all of
		// them.
		new MyTask().execute(mJdExamDao);
	}

	/**
	 * On Lollipop and later it clears the translucent flags, lays content out behind the status
	 * bar and lets the window draw the bar backgrounds. On KitKat it only sets the translucent
	 * status flag. Below KitKat nothing changes.
	 */
	private void hideStatusBar(){
		if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
			Window window=getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}else if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT){
			Window window=getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

	}

	/**
	 * Each thumbnail id is paired with the URL field that processImg filled for the same slot.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
  		case R.id.topbar_return:
			this.finish();
			break;
		case R.id.bn_refresh:
			break;
		case R.id.examjd_img1:
			openImage(mImageURL1);
			break;
		case R.id.examjd_img2:
			openImage(mImageURL2);
			break;
		case R.id.examjd_img3:
			openImage(mImageURL3);
			break;
		case R.id.examjd_img4:
			openImage(mImageURL4);
			break;
		}
	}
	
	/**
	 * Maps list items to the four fixed slots in order, so item 0 goes to slot 1 and item 3 to
	 * slot 4. Items after the fourth are ignored. With two items, slots 3 and 4 and their URL
	 * fields stay as they were. An empty list returns at once.
	 */
	public void processImg(List<ImageItem> imgArr){
		if(imgArr.size()<=0){
			return;
		}
		for(int i=0;i<imgArr.size();i++){
			ImageItem item=imgArr.get(i);
			if(i==0){
				// imageLoader comes from BaseActivity. The URL is also saved so that a later tap
				// on this view can open the full image.
				ImageViewAware imageViewAware = new ImageViewAware(mImageView1, false);
				imageLoader.displayImage(item.getUrl(), imageViewAware);
				mImageURL1=item.getUrl();
				mImageView1.setVisibility(View.VISIBLE);
			}
			if(i==1){
				ImageViewAware imageViewAware = new ImageViewAware(mImageView2, false);
				imageLoader.displayImage(item.getUrl(), imageViewAware);
				mImageURL2=item.getUrl();
				mImageView2.setVisibility(View.VISIBLE);
			}
			if(i==2){
				ImageViewAware imageViewAware = new ImageViewAware(mImageView3, false);
				imageLoader.displayImage(item.getUrl(), imageViewAware);
				mImageURL3=item.getUrl();
				mImageView3.setVisibility(View.VISIBLE);
			}
			if(i==3){
				ImageViewAware imageViewAware = new ImageViewAware(mImageView4, false);
				imageLoader.displayImage(item.getUrl(), imageViewAware);
				mImageURL4=item.getUrl();
				mImageView4.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 动态设置ListView的高度
	 * 
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Passing 0 for both specs means UNSPECIFIED, so each row reports its natural height.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows. Three 40px rows with a 2px divider give 120 + 2*2 = 124.
		// Math.max keeps an empty adapter at 0 instead of minus one divider.
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	public void openCourse(String guid) {
		Intent newIntent = new Intent();
		newIntent.putExtra("guid", guid);
		newIntent.setClass(ExamJdActivity.this, GroupStandInfoActivity.class);// 实例化下一个活动的目标对象
		startActivity(newIntent);
	}
	
	/**
	 * Builds the same Intent as the bridge's openImage, with the URL under the extra key "image".
	 */
	public void openImage(String img) {
		Intent newIntent = new Intent();
		newIntent.putExtra("image", img);
		newIntent.setClass(ExamJdActivity.this, ShowWebImageActivity.class);// 实例化下一个活动的目标对象
		startActivity(newIntent);
	}
	
	public class JavaScriptObject {

		/**
		 * The activity passed in from onCreate. The bridge uses it to start activities.
		 */
		Context mContxt;

		public JavaScriptObject(Context mContxt) {
			this.mContxt = mContxt;
		}
		
        public void fun1FromAndroid(String msg) {

        }
		
		/**
		 * Receives the src of a tapped img element, as wired up by the script in
		 * addImageClickListner.
		 */
		@JavascriptInterface
		public void openImage(String url) {
		    Intent newIntent = new Intent();
           	newIntent.putExtra("image", url);
           	newIntent.setClass(mContxt, ShowWebImageActivity.class);// 实例化下一个活动的目标对象
           	mContxt.startActivity(newIntent);
		}

	    public void fun2(String msg) {
	              
	    }
	}
	
	/**
	 * Injects a script that gives every img currently in the page an onclick calling
	 * window.myObj.openImage with its src. It collects images at the moment it runs, so img
	 * elements added later get no handler.
	 */
	private void addImageClickListner() {
		mWebView.loadUrl("javascript:(function(){"
		+ "var objs = document.getElementsByTagName(\"img\"); "
		+ "for(var i=0;i<objs.length;i++)  "
		+ "{"
		+ "    objs[i].onclick=function()  " + "    "
		+ "{  " + "        "
                + "window.myObj.openImage(this.src);  "
		+ "    }  " + "}" 
		+ "})()");
	}

	private class HelloWebViewClient extends WebViewClient {  

        @Override  
        public boolean shouldOverrideUrlLoading(WebView view, String url) {  
           // Only links on the page's own host load here, where the page can call myObj; any
           // other link goes to an outside app.
           Uri uri = Uri.parse(url);
           // A page with no current URL, or a link with no host such as a relative one, fails this
           // test and takes the outside-app branch. For example, on a page served from host A, a
           // link to A/x loads inline, while B/x is handed to another app.
           if (view.getUrl() != null && uri.getHost() != null
                   && uri.getHost().equalsIgnoreCase(Uri.parse(view.getUrl()).getHost())) {
               view.loadUrl(url);
           } else {
               try {
                   // If no app can handle the URI, the exception is swallowed and the tap does
                   // nothing.
                   startActivity(new Intent(Intent.ACTION_VIEW, uri));
               } catch (ActivityNotFoundException e) {
               }
           }
           // Returning true tells the WebView the URL was already handled here, so it does not
           // load it a second time.
           return true;  
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after each finished load, so every page shown gets its image tap handlers.
            addImageClickListner();
        }
        
    }
	/**
	 * Takes the DAO as its parameter, publishes no progress, and yields the entity, which is null
	 * when the fetch fails.
	 */
	public class MyTask extends AsyncTask<JdExamDao, String, ExamjdEntity> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// 执行前显示提示
			loadLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected ExamjdEntity doInBackground(JdExamDao... params) {
			final JdExamDao dao = params[0];

			// Both DAO calls take the same two guids. Only "0" uses mapperJson.
			if (mType.equals("0")) {
				return dao.mapperJson(mAnswerItemGuid, mPaperGuid);
			} else {
				return dao.mapperExamTestJson(mAnswerItemGuid, mPaperGuid);
			}

		}

		@Override
		protected void onPostExecute(final ExamjdEntity result) {
			super.onPostExecute(result);
			// The loading view is hidden on both branches, but the failure view appears only when
			// the result is null.
			if (result != null) {
				 
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				// Title, content and score arrive Base64-encoded. new String uses the platform
				// default charset, which is UTF-8 on Android.
				byte[] bytetitle = Base64.decode(result.getTitle(), Base64.DEFAULT);
				String title = new String(bytetitle);
				title=title.trim();
				mExamTitleView.setText(title);
		 		mYourAnswer.setText(result.getAnswer());
		 		// Entity type "2" hides the options box and the content block and skips decoding
		 		// the content. Every other type shows the decoded content.
		 		if(result.getType().equals("2")){
		 			linearSingleBox.setVisibility(View.GONE);
		 			linearContent.setVisibility(View.GONE);
		 		}else{
		 			byte[] bytecontent = Base64.decode(result.getContent(), Base64.DEFAULT);
		 			String content = new String(bytecontent);
		 			mExamContentView.setText(content);
		 		}
		 		
		 		// The score is set only on the "0" path, which matches the DAO call chosen in
		 		// doInBackground.
		 		if(mType.equals("0")){
		 			byte[] bytedefen = Base64.decode(result.getDefen(), Base64.DEFAULT);
		 			String defen = new String(bytedefen);
		 			mDenFen.setText(defen);
		 		}
		 		
		 		mCkAnswer.setText(result.getCkanswer());
				// getJd is treated as a URL. When the page finishes loading, HelloWebViewClient
				// adds the image tap handlers.
				mWebView.loadUrl(result.getJd());
				mWebView.setWebViewClient(new HelloWebViewClient());
				processImg(result.getImg());
				if(result.getCourse().size()>0){
					linearCourseBox.setVisibility(View.GONE);
				}else{
					linearCourseBox.setVisibility(View.GONE);
				}
			} else {
				// 加载失败
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}

}
