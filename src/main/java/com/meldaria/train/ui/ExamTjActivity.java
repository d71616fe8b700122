/*
 * Fetches a list of exams for the logged-in user and shows it in a list, or a waiting view when
 * the list is empty. onCreate reads the login key from the "login" preferences and starts MyTask.
 * MyTask calls GetExamTjDao.mapperJson off the main thread, and onPostExecute then chooses between
 * the list, the empty view and the failure view.
 */
package com.meldaria.train.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.ExanTjAdapter;
import com.meldaria.train.biz.GetExamTjDao;
import com.meldaria.train.entity.ExamTjEntity;

public class ExamTjActivity extends BaseActivity implements OnClickListener{
	private ImageView returnBack;
	private LinearLayout loadLayout,loadFaillayout,lineContent,lineWait;
	private Button bn_refresh;
	public ListView mListView;
	private SharedPreferences share;
	private GetExamTjDao mGetExamTjDao;
	private String mKey = "";
	 @Override
	 protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examtj);
        getSupportActionBar().hide();
        TransStatusBar();
		mListView = (ListView)findViewById(R.id.courselist_list);
		share = this.getSharedPreferences("login", Context.MODE_PRIVATE);
		mKey = share.getString("key", "");
		returnBack = (ImageView)findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		loadLayout = (LinearLayout)findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout)findViewById(R.id.view_load_fail);
		// The loading view is hidden at start; onPreExecute shows it again when the fetch begins.
		loadLayout.setVisibility(View.GONE);
		bn_refresh = (Button)findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		lineContent =   (LinearLayout)findViewById(R.id.courselist_content);
		lineWait =      (LinearLayout)findViewById(R.id.courselist_wait);
		mGetExamTjDao = new GetExamTjDao(ExamTjActivity.this);
		MyTask task = new MyTask();
		task.execute(mGetExamTjDao);
	 }
	 
	 @Override
	 public void onClick(View v){
		 switch(v.getId()){
		 case R.id.topbar_return:{
			 this.finish();
		 }
		 break;
		 case R.id.bn_refresh:{
			 
		 }
		 break;
		 }
	 }
	 /**
	  * 打开试题
	  */
	 public void openExam(String guid){
		 Intent intent = new Intent();
		 intent.putExtra("guid", guid);
		 // Always opens ShowExamActivity with type "1", unlike ExamListActivity, which picks the
		 // type from its mode.
		 intent.putExtra("type", "1");
		 intent.setClass(ExamTjActivity.this, ShowExamActivity.class);
		 startActivity(intent);
	 }
	 
	 public class MyTask extends AsyncTask<GetExamTjDao, String, ExamTjEntity> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				loadLayout.setVisibility(View.VISIBLE);
			}
			
			@Override
			protected ExamTjEntity doInBackground(GetExamTjDao... params) {
				// Runs on a background thread; a null result means the fetch failed, and
				// onPostExecute then shows the failure view.
				return params[0].mapperJson(mKey);
			}
			
			@Override
			protected void onPostExecute(ExamTjEntity result) {
				super.onPostExecute(result);
				if(result!=null){
					loadLayout.setVisibility(View.GONE);
					loadFaillayout.setVisibility(View.GONE);
					// A non-empty result fills the list. An empty one hides the content area and
					// shows the waiting view instead.
					if(result.getItems().size()>0){
						mListView.setAdapter(new ExanTjAdapter(ExamTjActivity.this,result.getItems()));
						setAutoListViewHeightBasedOnChildren(mListView);
					}
					else{
						lineContent.setVisibility(View.GONE);
						lineWait.setVisibility(View.VISIBLE);
					}
				}
				else{
					loadLayout.setVisibility(View.GONE);
					loadFaillayout.setVisibility(View.VISIBLE);
				}
			}
		}
}
