/*
 * Shows the result breakdown of one exam, identified by the "guid" extra, as summary counts plus a
 * grid of per-question items. On start a MyTask fetches an ExamAnalysisEntity in the background,
 * using mapperJson when the "type" extra is "0" and mapperExamTestJson otherwise. On success it
 * fills the summary texts, sets the grid adapter and sizes the grid so it lays out fully inside
 * the surrounding ScrollView. openExamJd passes the item guid, this exam's guid and the type on to
 * ExamJdActivity.
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.ExamAnalysisAdapter;
import com.meldaria.train.biz.ExamAnalysisDao;
import com.meldaria.train.entity.ExamAnalysisEntity;

public class ExamAnalysisActivity extends BaseActivity implements View.OnClickListener
{
    private ImageView returnBack;
    private GridView mGridView;
    private LinearLayout loadLayout;
    private LinearLayout loadFaillayout;
    private ExamAnalysisDao mExamAnalysisDao;
    private TextView titleTextView;	
    private ScrollView mScrollView;
    private String mGuid = "";
    /**
     * Expected to be present in the intent, because doInBackground calls equals on it.
     */
    private String mType = "";
    private TextView manfen;
    private TextView defen;
    
    private TextView allcount;
    private TextView rigth;
    private TextView error;
    private TextView noanswer;
    private TextView ration;
    private TextView usetime;

    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examanalysis);
        getSupportActionBar().hide();
        TransStatusBar();
        Intent intent = getIntent();
        mGuid = intent.getStringExtra("guid");
        mType = intent.getStringExtra("type");
        returnBack = (ImageView) findViewById(R.id.topbar_return);
        returnBack.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.topbar_title);
        mGridView = (GridView) findViewById(R.id.analysis_gridview);
        loadLayout = (LinearLayout) findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
        mScrollView = (ScrollView) findViewById(R.id.examanalysis_gridview);
        mExamAnalysisDao = new ExamAnalysisDao(ExamAnalysisActivity.this);
        
        manfen = (TextView) findViewById(R.id.analysis_manfen);
        defen = (TextView) findViewById(R.id.analysis_defen);
        
        allcount = (TextView) findViewById(R.id.analysis_allcount);
        rigth = (TextView) findViewById(R.id.analysis_rigth);
        error = (TextView) findViewById(R.id.analysis_error);
        noanswer = (TextView) findViewById(R.id.analysis_noanswer);
        ration = (TextView) findViewById(R.id.analysis_ration);
        usetime = (TextView) findViewById(R.id.analysis_usetime);
        
        new MyTask().execute(mExamAnalysisDao);
    }
    
    /**
     * Same window setup as the list screen, except that it does not set the status bar colour.
     */
    private void hideStatusBar()
    {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    	{		
    		Window window = getWindow();    		
    		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);    		
    		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);    		
    		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    	} 
    	else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    	{
    		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    	}
    }    


	public class MyTask extends AsyncTask<ExamAnalysisDao, String, ExamAnalysisEntity>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected ExamAnalysisEntity doInBackground(ExamAnalysisDao... params)
		{
			ExamAnalysisDao dao = params[0];
			ExamAnalysisEntity list;
			// "0" selects mapperJson; any other type value selects mapperExamTestJson. Both are
			// given only the exam guid.
			if(mType.equals("0"))
			{
				 list = dao.mapperJson(mGuid);
			}
			else
			{
				 list = dao.mapperExamTestJson(mGuid);
			}
			return list;
		}
		
		@Override
		protected void onPostExecute(ExamAnalysisEntity result)
		{
			super.onPostExecute(result);
			if (result != null)
			{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				
				// The full-marks and score views are always hidden on success, so only the count
				// summary is visible.
				manfen.setVisibility(View.GONE);
				defen.setVisibility(View.GONE);
				
				allcount.setText("总题量: " +result.getCount());
				rigth.setText("对题数: " +result.getRight());
				error.setText("错题数: " +result.getError());
				noanswer.setText("无答题数: " +result.getWudati());
				ration.setText("正确率: " +result.getRation());
				usetime.setText("用时: " +result.getUsetiome());
				
				mGridView.setAdapter(new ExamAnalysisAdapter(ExamAnalysisActivity.this,result.getItems()));
				// A GridView inside a ScrollView does not size itself to its content, so its
				// height is fixed to fit every row. The scroll view is then returned to the top.
				setGridViewHeightByChildren(mGridView);
				mScrollView.invalidate();  
		        mScrollView.scrollTo(0, 0);
			}
			else
			{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}

    /**
     * Sets the grid's height so all rows fit without internal scrolling. It returns without
     * changes when no adapter is set.
     */
    public static void setGridViewHeightByChildren(GridView gridView) 
    {
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null)
		{
			return;
		}
		// Number of rows needed to show every item across the grid's columns
		int rows = (int) Math.ceil((double) listAdapter.getCount() / (double) gridView.getNumColumns());
		// Only the first item is measured, so every row is assumed to be as tall as item 0.
		View listItemView = listAdapter.getView(0, null, gridView);  
		listItemView.measure(0, 0);  
		// The 45 adds per-row spacing. For example, with 10 items in 4 columns, rows = ceil(2.5) =
		// 3, and an 80px item gives (80 + 45) * 3 = 375px.
		int totalHeight = (listItemView.getMeasuredHeight() + 45) * rows;
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight;
		// The cast requires the grid's layout params to be margin-capable; otherwise it throws
		// ClassCastException.
		ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) params;
		mParams.setMargins(10, 10, 10, 10);
		gridView.setLayoutParams(params);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.topbar_return:
                finish();
                break;
            case R.id.bn_refresh:
                break;
            default:
                break;
        }
    }
    
    /**
     * Opens ExamJdActivity for one question. The caller's guid goes in as "guid", and this exam's
     * guid as "pguid", along with the same type.
     */
    public void openExamJd(String guid)
    {
    	Intent intent = new Intent();
    	intent.putExtra("guid", guid);
    	intent.putExtra("pguid", mGuid);
    	intent.putExtra("type", mType);
    	intent.setClass(ExamAnalysisActivity.this,ExamJdActivity.class);
    	startActivity(intent);
    }
}
