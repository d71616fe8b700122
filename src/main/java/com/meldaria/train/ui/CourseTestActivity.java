/*
 * Shows the exam papers for one tag taken from the launching intent, fetched in the background by
 * an ExamListDao along with the login key kept in the "login" preferences. onCreate reads the key
 * and the intent extras, binds the views and starts MyTask. MyTask switches between the loading,
 * failure and empty views and passes the paper list to ExamListAdapter, and the refresh button
 * runs the same task again. openPaper chooses the next screen from the stored key, the intent's
 * type and the paper's type. onResume re-reads the key so that a login made in between is used by
 * the next openPaper.
 */
package com.meldaria.train.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.ExamListAdapter;
import com.meldaria.train.biz.ExamListDao;
import com.meldaria.train.entity.ExamPaperListEntity;

public class CourseTestActivity extends BaseActivity implements View.OnClickListener{

	private TextView titleTextView;
	private ImageView returnBack;

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;


	public ListView mListView;
	private ExamListDao mExamListDao;

	private TextView mCourseTitle;
	private TextView mCourseBrief;
	private ImageView mImageIcon;
    /**
     * Set from the intent in onCreate; openPaper and setCourseInfo call equals on mType, so the
     * launching intent has to carry a "type" extra.
     */
    private String mTag;
    private String mType;
    private String mTitle;

	private SharedPreferences share;
	/**
	 * An empty value is what openPaper treats as not logged in; the key is also sent unchanged
	 * with the list request.
	 */
	private String mKey="";

    /**
     * Shown only when a load returns an empty list; the task never hides it again.
     */
    private LinearLayout nothingLauout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coursetest);
		getSupportActionBar().hide();

		hideStatusBar();

        // The key must be read before MyTask starts, because doInBackground sends the current mKey
        // with the request.
        share=this.getSharedPreferences("login", Context.MODE_PRIVATE);
        mKey = share.getString("key", "");

        Intent orgIntent = getIntent();
        mTitle = orgIntent.getStringExtra("title");
        mTag = orgIntent.getStringExtra("tag");

        mTitle = orgIntent.getStringExtra("title");
        mType = orgIntent.getStringExtra("type");

		this.returnBack=(ImageView) findViewById(R.id.topbar_return);
		this.returnBack.setOnClickListener(this);

        this.mListView= (ListView) findViewById(R.id.examcourse_list);
        this.loadLayout= (LinearLayout) findViewById(R.id.view_loading);
        this.loadFaillayout= (LinearLayout) findViewById(R.id.view_load_fail);
        findViewById(R.id.bn_refresh).setOnClickListener(this);
        this.mExamListDao=new ExamListDao(this);

		this.mCourseTitle=(TextView) findViewById(R.id.dotest_name);
		mCourseTitle.setText(mTitle);

		this.nothingLauout=(LinearLayout) findViewById(R.id.examcourse_nothing);

		// First load; the refresh button starts the same task later.
		new MyTask().execute(this.mExamListDao);
	}

	private void hideStatusBar() {
		// From Lollipop on, content is laid out behind a status bar that the window draws itself;
		// KitKat only gets a translucent status bar, and older versions are left unchanged.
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
        case R.id.bn_refresh:
            // A new task is created each time because an AsyncTask instance can execute only once.
            new MyTask().execute(this.mExamListDao);
            break;
		}
	}

	/**
	 * Routing example: with a stored key, mType equal to one of the three listed type strings and
	 * type "0", DoExamActivity opens with the guid. Any other paper type, or any other mType,
	 * opens DoTestActivity with type "6", the guid as examguid and an empty courseguid. Without a
	 * key, LoginActivity opens, and onResume picks up the new key when the user comes back.
	 */
	public void openPaper(String guid,String type){
        if(!mKey.equals(""))
        {
            if(mType.equals("项目管理师")||mType.equals("系统架构设计师")||mType.equals("软件设计师"))
            {
                if(type.equals("0"))
                {
                    Intent intent = new Intent();
                    intent.putExtra("type", "0");
                    intent.putExtra("guid", guid);
                    intent.setClass(this, DoExamActivity.class);
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent();
                    intent.putExtra("courseguid", "");
                    intent.putExtra("type", "6");
                    intent.putExtra("examguid", guid);
                    intent.setClass(this, DoTestActivity.class);
                    startActivity(intent);
                }
            }
            else
            {
                Intent intent = new Intent();
                intent.putExtra("courseguid", "");
                intent.putExtra("type", "6");
                intent.putExtra("examguid", guid);
                intent.setClass(this, DoTestActivity.class);
                startActivity(intent);
            }

        }
        else
        {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }

	}

	/**
	 * Loads the paper list off the main thread and updates the views on it; the input is the DAO,
	 * and the progress type is unused.
	 */
	public class MyTask extends AsyncTask<ExamListDao, String, ExamPaperListEntity> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected ExamPaperListEntity doInBackground(ExamListDao... params) {
			// Reads mTag and mKey from the activity at the moment the background work runs, not
			// when execute is called.
			return params[0].mapperJson(mTag, mKey);
		}

		protected void onPostExecute(ExamPaperListEntity entity) {
			super.onPostExecute(entity);
			// A null entity is treated as a failed load: the failure layout, which holds the
			// refresh button, is shown instead of the list.
			if(entity!=null)
			{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mListView.setAdapter(new ExamListAdapter(CourseTestActivity.this,entity.getExamlist()));
                // The adapter is set even for an empty list so that the old rows are replaced, and
                // the empty view is then shown over it.
                if(entity.getExamlist().size()<=0)
                {
                    nothingLauout.setVisibility(View.VISIBLE);
                }
			}
			else
			{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Maps mType to an icon, a title and a brief; "Java" and "Python" share one drawable, the
	 * three certification types share another, and an unmatched type leaves the views as they are.
	 */
	public void setCourseInfo()
	{
		if(mType.equals("Java"))
		{
			mImageIcon.setImageDrawable(getResources().getDrawable( R.drawable.javaon)); 
			mCourseTitle.setText(mType);
			mCourseBrief.setText(mTitle);
		}
		else if(mType.equals("Python"))
		{
			mImageIcon.setImageDrawable(getResources().getDrawable( R.drawable.javaon)); 
			mCourseTitle.setText(mType);
			mCourseBrief.setText(mTitle);
		}
		else if(mType.equals("MySQL"))
		{
			mImageIcon.setImageDrawable(getResources().getDrawable( R.drawable.mysql)); 
			mCourseTitle.setText(mType);
			mCourseBrief.setText(mTitle);
		}
		else if(mType.equals("前端技术"))
		{
			mImageIcon.setImageDrawable(getResources().getDrawable( R.drawable.tool)); 
			mCourseTitle.setText(mType);
			mCourseBrief.setText(mTitle);
		}
		else if(mType.equals("项目管理师"))
		{
			mImageIcon.setImageDrawable(getResources().getDrawable( R.drawable.rkicon)); 
			mCourseTitle.setText(mType);
			mCourseBrief.setText(mTitle);
		}
		else if(mType.equals("系统架构设计师"))
		{
			mImageIcon.setImageDrawable(getResources().getDrawable( R.drawable.rkicon)); 
			mCourseTitle.setText(mType);
			mCourseBrief.setText(mTitle);
		}
		else if(mType.equals("软件设计师"))
		{
			mImageIcon.setImageDrawable(getResources().getDrawable( R.drawable.rkicon)); 
			mCourseTitle.setText(mType);
			mCourseBrief.setText(mTitle);
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a key saved by LoginActivity so the next openPaper sees the login; the list
        // itself is not reloaded here.
        share=this.getSharedPreferences("login", Context.MODE_PRIVATE);
        mKey = share.getString("key", "");
    }
}
