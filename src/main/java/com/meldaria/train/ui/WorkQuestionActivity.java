/*
 * Lists the questions attached to one assignment and lets the user add another. The assignment
 * guid comes from the "workguid" extra and the login key from the "login" preferences. MyTask
 * fetches a CustomServiceEntity through CustomServiceDao.mapperWorkQuestionJson and shows its
 * items with WorkQuestionAdapter. The task is started in onCreate and again in every onResume, so
 * on first start it runs twice. The list also reloads whenever the screen returns to the
 * foreground, such as after AddGroupQuestionActivity closes.
 */
package com.meldaria.train.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.WorkQuestionAdapter;
import com.meldaria.train.biz.CustomServiceDao;
import com.meldaria.train.entity.CustomServiceEntity;

public class WorkQuestionActivity extends BaseActivity implements
		View.OnClickListener {

	private String mGuid="";
	private String mKey="";
	/**
	 * Assignment guid. It is used both to fetch the questions and as the target when adding a new
	 * one.
	 */
	private String mWorkGuid="";
	private CustomServiceDao mCustomServiceDao;
	public ListView  mListView;
	private LinearLayout returnBack;
	private LinearLayout customBtn;
	private SharedPreferences share;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customservice);
		getSupportActionBar().hide();
		TransStatusBar();

		Intent intent=getIntent();
		mGuid = intent.getStringExtra("guid");
		mWorkGuid=intent.getStringExtra("workguid");
		share=getSharedPreferences("login", Context.MODE_PRIVATE);  
		mKey=share.getString("key", "");
		mListView=(ListView) findViewById(R.id.custom_list);
		// A transparent cache hint stops the list from painting a solid background behind its rows
		// while scrolling.
		mListView.setCacheColorHint(Color.TRANSPARENT);
		returnBack=(LinearLayout)findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		customBtn=(LinearLayout)findViewById(R.id.showarticle_commentbtn);
		customBtn.setOnClickListener(this);
		loadLayout=(LinearLayout)findViewById(R.id.view_loading);
		loadFaillayout=(LinearLayout)findViewById(R.id.view_load_fail);
		mCustomServiceDao= new CustomServiceDao(this);			

		new MyTask().execute(mCustomServiceDao);

	}
	


	
	public class MyTask extends AsyncTask<CustomServiceDao, String, CustomServiceEntity>{


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			
		}

		@Override
		protected CustomServiceEntity doInBackground(CustomServiceDao... params) {
			// The fetch is keyed by mWorkGuid, not by mGuid.
			return  params[0].mapperWorkQuestionJson(mWorkGuid, mKey);
		}

		@Override
		protected void onPostExecute(CustomServiceEntity result) {
			super.onPostExecute(result);
			
			if(result!=null){
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);

				// Each successful load installs a fresh adapter, so repeated loads replace the
				// list rather than append to it.
				mListView.setAdapter(new WorkQuestionAdapter(WorkQuestionActivity.this, result.getItems()));
				
				
			}else{
				// A null entity is the only failure signal, and it leaves the failure layout
				// visible.
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
				
			}
			
			
		}
		
	}

	


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		 case R.id.topbar_return:
			this.finish();
			break;
         case R.id.showarticle_commentbtn:
        	 // The editor gets the assignment guid, and "tag" marks the new question as 作业疑问.
        	 Intent intent=new Intent();
        	 intent.putExtra("guid",mWorkGuid);
        	 intent.putExtra("tag","作业疑问");
        	 intent.setClass(this, AddGroupQuestionActivity.class);
        	 startActivity(intent);
        	 break;

    }	

  }

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here keeps the list current each time the activity resumes.
		new MyTask().execute(mCustomServiceDao);

	}
	
	/**
	 * Passes the image URL to ShowWebImageActivity under the "image" extra.
	 */
	public void showImg(String url){
		   Intent intent=new Intent();
		   intent.putExtra("image", url);
		   intent.setClass(this, ShowWebImageActivity.class);
	       startActivity(intent);
		
	}

	/**
	 * On Lollipop and later, it clears the translucent flags, lays the content out under the
	 * status bar with stable insets, and lets the window draw the system bar background. On KitKat
	 * it only sets the translucent status flag. Older versions are left unchanged.
	 */
	private void hideStatusBar() {//透明状态栏
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	        Window window = getWindow();
	        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
	                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	        window.getDecorView().setSystemUiVisibility(
	                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
	        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        // Returning here keeps the KitKat branch from also running on Lollipop and later.
	        return;
	    }
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    }
	}
}
