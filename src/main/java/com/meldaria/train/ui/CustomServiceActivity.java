/*
 * Lists the customer-service items for the guid passed in the intent, loaded in the background by
 * CustomServiceDao using the stored login key. The comment button opens AddGroupQuestionActivity
 * with the same guid and a fixed tag. Because onResume reloads the list, coming back from that
 * screen shows fresh items. showImg opens a single image in ShowWebImageActivity.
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
import com.meldaria.train.adapter.CustomServiceAdapter;
import com.meldaria.train.biz.CustomServiceDao;
import com.meldaria.train.entity.CustomServiceEntity;

public class CustomServiceActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout returnBack;
	private LinearLayout customBtn;

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;

	/**
	 * Comes from the "guid" extra and is used both for the list request and for the add-question
	 * screen.
	 */
	private String mGuid="";
	public ListView mListView;
	private CustomServiceDao mCustomServiceDao;

	private SharedPreferences share;
	private String mKey="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customservice);
		getSupportActionBar().hide();

		TransStatusBar();

		Intent orgIntent = getIntent();
		this.mGuid = orgIntent.getStringExtra("guid");

		share=this.getSharedPreferences("login", Context.MODE_PRIVATE);
		// Read once in onCreate; every later reload in onResume sends this same key.
		mKey = share.getString("key", "");

		this.mListView= (ListView) findViewById(R.id.custom_list);
		// A transparent cache color hint makes the list draw a transparent background while
		// scrolling instead of a solid one.
		this.mListView.setCacheColorHint(Color.TRANSPARENT);
		this.returnBack=(LinearLayout) findViewById(R.id.topbar_return);
		this.returnBack.setOnClickListener(this);
        this.customBtn=(LinearLayout) findViewById(R.id.showarticle_commentbtn);
        this.customBtn.setOnClickListener(this);

		this.loadLayout= (LinearLayout) findViewById(R.id.view_loading);
		this.loadFaillayout= (LinearLayout) findViewById(R.id.view_load_fail);
		this.mCustomServiceDao=new CustomServiceDao(this);

		// onResume also runs right after onCreate on the first start, so the first showing of the
		// screen starts two loads.
		new MyTask().execute(this.mCustomServiceDao);
	}

	private void hideStatusBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
        case R.id.showarticle_commentbtn:
            Intent intent = new Intent();
            intent.putExtra("guid", mGuid);
            intent.putExtra("tag", "客户咨询");
            intent.setClass(this, AddGroupQuestionActivity.class);
            startActivity(intent);
            break;  
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads every time the activity returns to the front, for example after a question has
		// been added.
		new MyTask().execute(this.mCustomServiceDao);

	}

	/**
	 * Passes the image string to ShowWebImageActivity under the "image" extra.
	 */
	public void showImg(String image)
	{
		Intent intent = new Intent();
        intent.putExtra("image", image);
        intent.setClass(this, ShowWebImageActivity.class);
        startActivity(intent);
	}

	public class MyTask extends AsyncTask<CustomServiceDao, String, CustomServiceEntity> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected CustomServiceEntity doInBackground(CustomServiceDao... params) {
			// Runs off the main thread with the guid from the intent and the key read in onCreate.
			return params[0].mapperJson(mGuid, mKey);
		}

		protected void onPostExecute(CustomServiceEntity entity) {
			super.onPostExecute(entity);
			// A null entity counts as a failed load; the loading view is hidden in both branches.
			if(entity!=null)
			{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				// Each load replaces the adapter, so the rows from an earlier load are dropped.
				mListView.setAdapter(new CustomServiceAdapter(CustomServiceActivity.this,entity.getItems()));
			}
			else
			{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
