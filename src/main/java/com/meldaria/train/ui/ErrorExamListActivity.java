/*
 * Shows the list of wrongly answered questions for the tag whose guid and name arrive in the
 * launching intent, loading it off the main thread through ErrorExamListDao and switching between
 * two list variants with a pair of tab views. Each load runs a new MyTask, which shows the loading
 * view, asks the DAO with the tag guid, the stored login key and a "0" or "1" flag taken from
 * mbShowAll, then either fills the ListView or shows the failure view. Loads start in onCreate, in
 * onResume, on the refresh button and on a tab change. The answer button and openNoteExam both
 * start DoErrorActivity with the tag guid.
 */
package com.meldaria.train.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.ErrorExamListAdapter;
import com.meldaria.train.biz.ErrorExamListDao;
import com.meldaria.train.entity.ErrorExamListEntity;

public class ErrorExamListActivity extends BaseActivity implements View.OnClickListener
{
	private LinearLayout returnBack;
	private ListView mListView;
	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private Button bn_refresh;
	private SharedPreferences share;
	private ErrorExamListDao mErrorExamListDao;
	/**
	 * Login key read from the "login" preferences in onCreate, or an empty string if none is
	 * stored; every list request sends it.
	 */
	private String mKey = "";
	private String mTagGuid;
	private String mTagName;
	private TextView mTitleView;
	private LinearLayout mErrorDo;
	private TextView mAllExamView;
	private TextView mFavExamView;
	/**
	 * Picks the list variant: true makes the task send "0" to mapperJson and false sends "1". Only
	 * the two tab views change it.
	 */
	private boolean mbShowAll = true;
	
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_errorexamlist);
    	getSupportActionBar().hide();
    	hideStatusBar();
    	
    	share = getSharedPreferences("login", MODE_PRIVATE);
		mKey = share.getString("key", "");
		Intent intent = getIntent();
		mTagGuid = intent.getStringExtra("guid");
		mTagName = intent.getStringExtra("name");
		
		returnBack = (LinearLayout) findViewById(R.id.error_return);
		returnBack.setOnClickListener(this);
		mErrorDo = (LinearLayout)findViewById(R.id.dotest_answerbtn);
		mErrorDo.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.errorexam_list);
		mTitleView = (TextView)findViewById(R.id.dotest_name);
		mTitleView.setText(mTagName);
		
		mAllExamView = (TextView)findViewById(R.id.examhome_item_unit);
		mAllExamView.setOnClickListener(this);
		mFavExamView = (TextView)findViewById(R.id.examhome_item_count);
		mFavExamView.setOnClickListener(this);
		
		mErrorExamListDao = new ErrorExamListDao(ErrorExamListActivity.this);
		// First load; onResume, which runs right after onCreate, starts another one.
		new MyTask().execute(mErrorExamListDao);
    }
    
    // Lets the layout draw under a transparent status bar
    @TargetApi(Build.VERSION_CODES.KITKAT)
	private void hideStatusBar()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = getWindow();
			// The translucent flags are cleared so that the status bar colour set below takes
			// effect, while the layout flags let the content extend under the bar.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

    /**
     * Inner class, so its callbacks can reach the activity's views and fields directly. A new
     * instance is needed for every load because an AsyncTask runs only once.
     */
    public class MyTask extends AsyncTask<ErrorExamListDao, String, ErrorExamListEntity>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected ErrorExamListEntity doInBackground(ErrorExamListDao... params)
		{
			ErrorExamListDao erd = params[0];
			ErrorExamListEntity list = null;
			// mbShowAll is read on the worker thread when the task actually runs, not when it was
			// started.
			if(mbShowAll)
			{
				list = erd.mapperJson(mTagGuid, mKey, "0");
			}
			else
			{
				list = erd.mapperJson(mTagGuid, mKey, "1");
			}
			return list;
		}
		
		@Override
		protected void onPostExecute(ErrorExamListEntity result)
		{
			super.onPostExecute(result);
			// A null result from the DAO counts as a failed load: the spinner is hidden and the
			// failure view with its refresh button is shown.
			if (result!=null)
			{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				// Each successful load replaces the adapter rather than updating it in place.
				mListView.setAdapter(new ErrorExamListAdapter(ErrorExamListActivity.this, result.getItems()));
			}
			else
			{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.error_return:
                finish();
                break;
            case R.id.bn_refresh:
                new MyTask().execute(mErrorExamListDao);
                break;
            case R.id.dotest_answerbtn:
            {
            	Intent intent = new Intent();
            	intent.putExtra("tagguid", mTagGuid);
            	// An empty note guid is sent, unlike openNoteExam, which passes a specific one.
            	intent.putExtra("noteguid","");
                intent.putExtra("type", "1");
            	intent.setClass(ErrorExamListActivity.this,DoErrorActivity.class);
            	startActivity(intent);
            }
            	break;
            case R.id.examhome_item_unit:
            {
            	// The guard skips a reload when the tab is already selected. Otherwise it flips
            	// the flag, swaps the two text colours so the chosen tab is highlighted, and
            	// reloads.
            	if (!mbShowAll)
            	{
            		mbShowAll = true;
            		mAllExamView.setTextColor(Color.parseColor("#32e178"));
            		mFavExamView.setTextColor(Color.parseColor("#565656"));
            		new MyTask().execute(mErrorExamListDao);
            	}
			}
				break;
			case R.id.examhome_item_count:
			{
				if (mbShowAll)
            	{
					mbShowAll = false;
					mAllExamView.setTextColor(Color.parseColor("#565656"));
            		mFavExamView.setTextColor(Color.parseColor("#32e178"));
            		new MyTask().execute(mErrorExamListDao);
				}
			}
				break;
            default:
                break;
        }
    }
    
    /**
     * Builds the same DoErrorActivity intent as the answer button, but with a caller-chosen note
     * guid and type.
     */
    public void openNoteExam(String noteGuid,String type)
    {
    	Intent intent = new Intent();
    	intent.putExtra("tagguid", mTagGuid);
    	intent.putExtra("noteguid",noteGuid);
    	intent.putExtra("type", type);
    	intent.setClass(ErrorExamListActivity.this,DoErrorActivity.class);
    	startActivity(intent);
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	// Reloads every time the activity comes back to the front, for example after returning
    	// from DoErrorActivity.
    	new MyTask().execute(mErrorExamListDao);
    }
}
