/*
 * Shows a Python learning-path screen: three audience blurbs, a base course with price, and up to
 * four job tracks, each with its own course list. onCreate binds every view through initView, then
 * starts MyTask, which asks ChuXuePythonDao for a LearnCourse off the main thread using the stored
 * login key. On success initValue fills the views and hides any of tracks 2 to 4 whose flag is not
 * "1"; on a null result only the failure view is shown. mLearnCourse is the shared state that
 * onClick reads to choose between scrolling to a track, showing a "not yet online" dialog, or
 * opening the training-camp screen with the base course guid.
 */
package com.meldaria.train.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.meldaria.train.adapter.ChuXueCourseAdapter;
import com.meldaria.train.biz.ChuXuePythonDao;
import com.meldaria.train.entity.ChuXueCourseItem;
import com.meldaria.train.entity.LearnCourse;
import com.meldaria.train.utils.AutoHeightListView;
import com.meldaria.train.utils.CommomDialog;
import com.meldaria.train.utils.CustomScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, so one onClick serves the return button, the four track tabs and
 * the join button, routed by view id.
 */
public class LearPythonActivity extends BaseActivity implements View.OnClickListener{
	private SharedPreferences share;	
	/**
	 * Read once in onCreate and passed unchanged to mapperJson; it stays the empty string when the
	 * "login" preferences hold no "key".
	 */
	private String mKey = "";

	/**
	 * Loading and failure overlays; MyTask shows the first while it runs and ends with exactly one
	 * of them visible or both gone.
	 */
	private LinearLayout loadLayout,loadFaillayout;
	
	public ChuXuePythonDao mChuXuePythonDao;
		
	public CustomScrollView mScrollView;
	/**
	 * One auto-height list per job track, in track order 1 to 4, so each can be sized to its rows
	 * inside the scroll view.
	 */
	public AutoHeightListView mListView,shfxListView02,jqxxListView03,sjwj_listListView04;
	
    /**
     * Filled only by initData and handed by reference to all four tracks in initAllDate; initValue
     * instead takes each list from the LearnCourse it receives.
     */
    private List<ChuXueCourseItem> courseList;
    private ChuXueCourseAdapter mChuXueCourseAdapter;
    
    /**
     * Stays null until MyTask succeeds or initAllDate runs; the click cases for tracks 2 to 4 and
     * the join button return early while it is null.
     */
    private LearnCourse mLearnCourse = null;
    
    
	ImageView returnBtn;
	private ImageView path_photo,base_photo,job_photo01,job_photo02,job_photo03,job_photo04,returnBack;
	private TextView people_name01,people_name02,people_name03,people_text01,people_text02,people_text03,base_name,base_tag,base_count,base_service,base_price,base_sealprice,base_opprice;
	private TextView job_name01,job_count01,job_date01,job_service01;
	private TextView job_name02,job_count02,job_date02,job_service02;
	private TextView job_name03,job_count03,job_date03,job_service03;
	private TextView job_name04,job_count04,job_date04,job_service04;
	/**
	 * The linejob views are tabs that scroll to the matching jobbox section; groupinfo_sealbox is
	 * hidden when there is no sale price, and linecoursebtn is bound to groupinfo_join.
	 */
	private LinearLayout linejob01,linejob02,linejob03,linejob04,jobbox_01,jobbox_02,jobbox_03,jobbox_04,groupinfo_sealbox,linecoursebtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learnpython);
		// The layout supplies its own top bar with topbar_return, so the action bar is hidden.
		getSupportActionBar().hide();
		HideStatusBar();	
		share = this.getSharedPreferences("login", MODE_PRIVATE);
		mKey = share.getString("key", "");
		loadLayout = (LinearLayout)findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout)findViewById(R.id.view_load_fail);
		mListView = (AutoHeightListView)this.findViewById(R.id.splider_list);
		shfxListView02 = (AutoHeightListView)this.findViewById(R.id.sjfx_list);
		jqxxListView03 = (AutoHeightListView)this.findViewById(R.id.jqxx_list);
		sjwj_listListView04 = (AutoHeightListView)this.findViewById(R.id.sjwj_list);
		mScrollView = (CustomScrollView)this.findViewById(R.id.python_scroll);	
		courseList = new ArrayList<ChuXueCourseItem>();
		returnBack = (ImageView)this.findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		mChuXuePythonDao = new ChuXuePythonDao(this);
		// initView must run before the task starts, because onPostExecute calls initValue, which
		// writes straight into the fields bound here.
		this.initView();
		new MyTask().execute(mChuXuePythonDao);	
	}
	// Loads the course data in the background and shows it, or the failure view
	public class MyTask extends AsyncTask<ChuXuePythonDao, String, LearnCourse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			
		}		
		@Override
		protected LearnCourse doInBackground(ChuXuePythonDao... params) {
			// Runs on a worker thread; params[0] is the dao passed to execute in onCreate, and a
			// null return sends onPostExecute to the failure branch.
			return params[0].mapperJson(mKey);
		}		
		@Override
		protected void onPostExecute(LearnCourse result) {
			super.onPostExecute(result);			
			// On a null result mLearnCourse keeps its previous value, which after onCreate is
			// null, so the guarded click cases do nothing.
			if(result!=null){
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mLearnCourse = result;
				initValue(mLearnCourse);
			}else{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
							
			}		
		}
	}
	/**
	 * Copies every field of the course into the bound views on the main thread, with images loaded
	 * through the inherited imageLoader and options. Track 1 is always filled; tracks 2 to 4
	 * depend on their flags.
	 */
	public void initValue(LearnCourse mLearnCourse){
		people_name01.setText(mLearnCourse.getPeople_name01());
		people_name02.setText(mLearnCourse.getPeople_name02());
		people_name03.setText(mLearnCourse.getPeople_name03());
		people_text01.setText(mLearnCourse.getPeople_text01());
		people_text02.setText(mLearnCourse.getPeople_text02());
		people_text03.setText(mLearnCourse.getPeople_text03());
		imageLoader.displayImage(mLearnCourse.getPath_photo(), path_photo, options , null);
		base_name.setText(mLearnCourse.getBase_name());
		imageLoader.displayImage(mLearnCourse.getBase_photo(), base_photo, options , null);
		base_tag.setText(mLearnCourse.getBase_tag());
		// The count is wrapped in fixed text, so a base count of "108" shows as 共108节课.
		base_count.setText("共" + mLearnCourse.getBase_count()+"节课");
		base_service.setText(mLearnCourse.getBase_service());
		base_price.setText(mLearnCourse.getBase_price());
		base_sealprice.setText(mLearnCourse.getBase_sealprice());
		// The regular price is shown a second time in base_opprice, which initView strikes
		// through, next to the sale price.
		base_opprice.setText(mLearnCourse.getBase_price());
		job_name01.setText(mLearnCourse.getJob_name01());
		imageLoader.displayImage(mLearnCourse.getJob_photo01(), job_photo01, options , null);
		job_count01.setText("共" + mLearnCourse.getJob_count01()+"节课");
		// A date of "6至12个月" shows as 学习6至12个月.
		job_date01.setText("学习" + mLearnCourse.getJob_date01());
		job_service01.setText(mLearnCourse.getJob_service01());
		mListView.setAdapter(new ChuXueCourseAdapter(this,mLearnCourse.getItems01()));	
		// The height is measured from the rows of the adapter just set, so this call has to follow
		// setAdapter.
		setAutoListViewHeightBasedOnChildren(mListView);
		// Only the exact string "1" shows the track; any other value, such as "0", hides its whole
		// box, and onClick then shows the dialog for that tab instead of scrolling.
		if(mLearnCourse.getHave02().equals("1")){
			job_name02.setText(mLearnCourse.getJob_name02());
			imageLoader.displayImage(mLearnCourse.getJob_photo02(), job_photo02, options , null);
			job_count02.setText("共" + mLearnCourse.getJob_count02()+"节课");
			job_date02.setText("学习" + mLearnCourse.getJob_date02());
			job_service02.setText(mLearnCourse.getJob_service02());	
			shfxListView02.setAdapter(new ChuXueCourseAdapter(this,mLearnCourse.getItems02()));	
			setAutoListViewHeightBasedOnChildren(shfxListView02);
		}else{jobbox_02.setVisibility(View.GONE);}
		
		if(mLearnCourse.getHave03().equals("1")){
			job_name03.setText(mLearnCourse.getJob_name03());
			imageLoader.displayImage(mLearnCourse.getJob_photo03(), job_photo03, options , null);
			job_count03.setText("共" + mLearnCourse.getJob_count03()+"节课");
			job_date03.setText("学习" + mLearnCourse.getJob_date03());
			job_service03.setText(mLearnCourse.getJob_service03());	
			jqxxListView03.setAdapter(new ChuXueCourseAdapter(this,mLearnCourse.getItems03()));	
			setAutoListViewHeightBasedOnChildren(jqxxListView03);
		}else {jobbox_03.setVisibility(View.GONE);}
		
		if(mLearnCourse.getHave04().equals("1")){
			job_name04.setText(mLearnCourse.getJob_name04());
			imageLoader.displayImage(mLearnCourse.getJob_photo04(), job_photo04, options , null);
			job_count04.setText("共" + mLearnCourse.getJob_count04()+"节课");
			job_date04.setText("学习" + mLearnCourse.getJob_date04());
			job_service04.setText(mLearnCourse.getJob_service04());	
			sjwj_listListView04.setAdapter(new ChuXueCourseAdapter(this,mLearnCourse.getItems04()));	
			setAutoListViewHeightBasedOnChildren(sjwj_listListView04);
		}else {jobbox_04.setVisibility(View.GONE);}
		
		// A sale price of exactly "0" hides the sale-price box and makes base_price visible in its
		// place.
		if(mLearnCourse.getBase_sealprice().equals("0")){
			groupinfo_sealbox.setVisibility(View.GONE);
			base_price.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Binds every view used by initValue and registers this activity as the click listener for the
	 * four track tabs and the join button.
	 */
	public void initView(){
		people_name01 = (TextView)this.findViewById(R.id.people_name01);
		people_name02 = (TextView)this.findViewById(R.id.people_name02);
		people_name03 = (TextView)this.findViewById(R.id.people_name03);
		people_text01 = (TextView)this.findViewById(R.id.people_text01);
		people_text02 = (TextView)this.findViewById(R.id.people_text02);
		people_text03 = (TextView)this.findViewById(R.id.people_text03);
		path_photo = (ImageView)this.findViewById(R.id.path_photo);
		base_name = (TextView)this.findViewById(R.id.base_name);
		base_photo = (ImageView)this.findViewById(R.id.base_photo);
		base_tag = (TextView)this.findViewById(R.id.base_tag);
		base_count = (TextView)this.findViewById(R.id.base_count);
		base_service = (TextView)this.findViewById(R.id.base_service);
		base_price = (TextView)this.findViewById(R.id.base_price);
		base_sealprice = (TextView)this.findViewById(R.id.base_sealprice);
		base_opprice = (TextView)this.findViewById(R.id.base_opprice);
		// Setting the paint flags this way replaces any flags the paint already had with
		// strike-through alone.
		base_opprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		groupinfo_sealbox = (LinearLayout)this.findViewById(R.id.groupinfo_sealbox);
		job_name01 = (TextView)this.findViewById(R.id.job_name01);
		job_photo01 = (ImageView)this.findViewById(R.id.job_photo01);
		job_count01 = (TextView)this.findViewById(R.id.job_count01);
		job_date01 = (TextView)this.findViewById(R.id.job_date01);
		job_service01 = (TextView)this.findViewById(R.id.job_service01);
		job_name02 = (TextView)this.findViewById(R.id.job_name02);
		job_photo02 = (ImageView)this.findViewById(R.id.job_photo02);
		job_count02 = (TextView)this.findViewById(R.id.job_count02);
		job_date02 = (TextView)this.findViewById(R.id.job_date02);
		job_service02 = (TextView)this.findViewById(R.id.job_service02);
		job_name03 = (TextView)this.findViewById(R.id.job_name03);
		job_photo03 = (ImageView)this.findViewById(R.id.job_photo03);
		job_count03 = (TextView)this.findViewById(R.id.job_count03);
		job_date03 = (TextView)this.findViewById(R.id.job_date03);
		job_service03 = (TextView)this.findViewById(R.id.job_service03);
		job_name04 = (TextView)this.findViewById(R.id.job_name04);
		job_photo04 = (ImageView)this.findViewById(R.id.job_photo04);
		job_count04 = (TextView)this.findViewById(R.id.job_count04);
		job_date04 = (TextView)this.findViewById(R.id.job_date04);
		job_service04 = (TextView)this.findViewById(R.id.job_service04);
		linejob01 = (LinearLayout)this.findViewById(R.id.linejob01);
		linejob01.setOnClickListener(this);
		linejob02 = (LinearLayout)this.findViewById(R.id.linejob02);
		linejob02.setOnClickListener(this);
		linejob03 = (LinearLayout)this.findViewById(R.id.linejob03);
		linejob03.setOnClickListener(this);
		linejob04 = (LinearLayout)this.findViewById(R.id.linejob04);
		linejob04.setOnClickListener(this);
		jobbox_01 = (LinearLayout)this.findViewById(R.id.jobbox_01);
		jobbox_02 = (LinearLayout)this.findViewById(R.id.jobbox_02);
		jobbox_03 = (LinearLayout)this.findViewById(R.id.jobbox_03);
		jobbox_04 = (LinearLayout)this.findViewById(R.id.jobbox_04);
		linecoursebtn = (LinearLayout)this.findViewById(R.id.groupinfo_join);
		linecoursebtn.setOnClickListener(this);
	}
	/**
	 * Builds a LearnCourse from fixed literal values: tracks 1 and 2 flagged "1", tracks 3 and 4
	 * flagged "0", and the same courseList instance set as the item list of all four tracks.
	 */
	public void initAllDate(){
		mLearnCourse = new LearnCourse();
		mLearnCourse.setPeople_name01("转行/编程爱好者");
		mLearnCourse.setPeople_text01("突破个人职业发展瓶颈，拥有体面的收入，职业发展路径清晰");
		mLearnCourse.setPeople_name02("学生/兴趣学习");
		mLearnCourse.setPeople_text02("学习编程可以锻炼学生的抽象思维和逻辑思维，提升解决问题的能力，掌握解决问题的方法");
		mLearnCourse.setPeople_name03("数学与统计/辅助学习");
		mLearnCourse.setPeople_text03("Python多用于科学计算、数据分析、机器学习，是数学与统计专业学生强有力的辅助学习工具");
		mLearnCourse.setPath_photo("https://www.courses.example/images/studypath.png");
		mLearnCourse.setBase_name("零基础入门");
		mLearnCourse.setBase_photo("http://www.courses.example/papercover/85a201d3da7e440f81b7614151ebdbc3.jpg");
		mLearnCourse.setBase_count("108");
		mLearnCourse.setBase_price("128");
		mLearnCourse.setBase_sealprice("99");
		mLearnCourse.setBase_tag("全面掌握Python编程技能，具备开发网络爬虫、数据分析、数据挖掘、机器学习必备的编程能力");
		mLearnCourse.setBase_service("图文+视频+考核");
		mLearnCourse.setBase_guid("22a18aa0f0ac454abb378192ae429811");
		mLearnCourse.setHave01("1");
		mLearnCourse.setJob_name01("网络爬虫工程师");
		mLearnCourse.setJob_count01("130");
		mLearnCourse.setJob_date01("6至12个月");
		mLearnCourse.setJob_photo01("https://www.courses.example/images/pythonwhy.png");
		mLearnCourse.setJob_service01("课程答疑和考核，无时间限制");	
		// Each track receives the same list object, so anything later added to courseList shows up
		// under every track.
		mLearnCourse.setItems01(courseList);	

		mLearnCourse.setHave02("1");
		mLearnCourse.setJob_name02("数据分析工程师");
		mLearnCourse.setJob_count02("130");
		mLearnCourse.setJob_date02("6至12个月");
		mLearnCourse.setJob_photo02("https://www.courses.example/images/pythonwhy.png");
		mLearnCourse.setJob_service02("课程答疑和考核，无时间限制");		
		mLearnCourse.setItems02(courseList);	

		mLearnCourse.setHave03("0");
		mLearnCourse.setJob_name03("机器学习工程师");
		mLearnCourse.setJob_count03("130");
		mLearnCourse.setJob_date03("6至12个月");
		mLearnCourse.setJob_photo03("https://www.courses.example/images/pythonwhy.png");
		mLearnCourse.setJob_service03("课程答疑和考核，无时间限制");	
		mLearnCourse.setItems03(courseList);	

		mLearnCourse.setHave04("0");
		mLearnCourse.setJob_name04("数据挖掘工程师");
		mLearnCourse.setJob_count04("130");
		mLearnCourse.setJob_date04("6至12个月");
		mLearnCourse.setJob_photo04("https://www.courses.example/images/pythonwhy.png");
		mLearnCourse.setJob_service04("课程答疑和考核，无时间限制");		
		mLearnCourse.setItems04(courseList);		
	}
	/**
	 * Appends four fixed course items to courseList, with orders "1" to "4". Items of type "0"
	 * carry a price of "128" and a sale price of "99", and items of type "1" carry "0" for both.
	 * Each call appends again, so a second call leaves eight entries.
	 */
	public void initData(){
		ChuXueCourseItem mChuXueCourseItem;
		mChuXueCourseItem = new ChuXueCourseItem();
		mChuXueCourseItem.setType("0");
		mChuXueCourseItem.setOrder("1");
		mChuXueCourseItem.setCategory("精品课程");
		mChuXueCourseItem.setName("Python零基础入门");
		mChuXueCourseItem.setPhoto("https://www.courses.example/papercover/85a201d3da7e440f81b7614151ebdbc3.jpg");
		mChuXueCourseItem.setCount("108");	
		mChuXueCourseItem.setSealprice("99");
		mChuXueCourseItem.setPrice("128");
		mChuXueCourseItem.setGuid("22a18aa0f0ac454abb378192ae429811");
		courseList.add(mChuXueCourseItem);
		
		mChuXueCourseItem = new ChuXueCourseItem();
		mChuXueCourseItem.setType("1");
		mChuXueCourseItem.setOrder("2");
		mChuXueCourseItem.setCategory("技术专栏");
		mChuXueCourseItem.setName("MySQL数据库基础");
		mChuXueCourseItem.setPhoto("https://www.courses.example/papercover/de265f72ed684b868ac5eef9ebf3d430.jpg");
		mChuXueCourseItem.setCount("20");	
		mChuXueCourseItem.setSealprice("0");
		mChuXueCourseItem.setPrice("0");
		mChuXueCourseItem.setGuid("e83a848c30ef49e2b5fc76a5551b0dfd");
		courseList.add(mChuXueCourseItem);
		
		mChuXueCourseItem = new ChuXueCourseItem();
		mChuXueCourseItem.setType("1");
		mChuXueCourseItem.setOrder("3");
		mChuXueCourseItem.setCategory("技术专栏");
		mChuXueCourseItem.setName("SQL查询及优化");
		mChuXueCourseItem.setPhoto("https://www.courses.example/papercover/a3a444c24aef46e29f69b6a5f9f972f4.jpg");
		mChuXueCourseItem.setCount("15");	
		mChuXueCourseItem.setSealprice("0");
		mChuXueCourseItem.setPrice("0");
		mChuXueCourseItem.setGuid("a2ef757a4d944a1cb8ba86feb9ed7d5e");
		courseList.add(mChuXueCourseItem);
		
		mChuXueCourseItem = new ChuXueCourseItem();
		mChuXueCourseItem.setType("0");
		mChuXueCourseItem.setOrder("4");
		mChuXueCourseItem.setCategory("精品课程");
		mChuXueCourseItem.setName("Python爬虫实战");
		mChuXueCourseItem.setPhoto("https://www.courses.example/papercover/8586fb1f80104fd89245aa8bbda442d8.jpg");
		mChuXueCourseItem.setCount("35");	
		mChuXueCourseItem.setSealprice("99");
		mChuXueCourseItem.setPrice("128");
		mChuXueCourseItem.setGuid("87f704b984f146cc81dad23b091e02e7");
		courseList.add(mChuXueCourseItem);

	}
	/**
	 * On Lollipop and above the content is laid out under a transparent status bar; on KitKat the
	 * translucent status flag is used instead, and older versions are left unchanged.
	 */
	public void HideStatusBar(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Passing false sets the same fullscreen and stable layout flags again, without the
            // light-status-bar flag.
            setHideNativeLightStatusBar(this, false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
	}
	/**
	 * true selects the light status bar, which draws dark icons, together with fullscreen layout
	 * but without LAYOUT_STABLE; false sets fullscreen and stable layout only.
	 */
	public void setHideNativeLightStatusBar(Activity activity, boolean visible) {
        View decorView = activity.getWindow().getDecorView();
        if(visible){
            decorView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );

        } else {
            decorView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE );
        }

    }
	@Override
	public void onClick(View view) {
		// The cases are matched by view id, so any other view that uses this listener falls
		// through and nothing happens.
		switch(view.getId()){
			case R.id.topbar_return:
				finish();
				break;
			case R.id.linejob01:
				// Track 1 has no flag or null check, since initValue never hides its box; before
				// data arrives it scrolls to wherever the box currently sits.
				mScrollView.scrollTo(0, jobbox_01.getTop());
				break;
			case R.id.linejob02:
				// Ignores taps until the course has loaded, because the flag below would otherwise
				// be read from a null course.
				if(mLearnCourse==null) return;
				if(mLearnCourse.getHave02().equals("1")){
					mScrollView.scrollTo(0, jobbox_02.getTop());
				}else{
					doInfo();
				}
				break;
			case R.id.linejob03:
				if(mLearnCourse==null) return;
				if(mLearnCourse.getHave03().equals("1")){
					mScrollView.scrollTo(0, jobbox_03.getTop());
				}else{
					doInfo();
				}
				break;
			case R.id.linejob04:
				if(mLearnCourse==null) return;
				if(mLearnCourse.getHave04().equals("1")){
					mScrollView.scrollTo(0, jobbox_04.getTop());
				}else{
					doInfo();
				}
				break;				
			case R.id.groupinfo_join:
				if(mLearnCourse==null) return;
				Intent intent=new Intent();
				// The guid sent is the base course guid from the loaded data, under the same
				// "guid" key that the open methods use.
				intent.putExtra("guid", mLearnCourse.getBase_guid());
				intent.setClass(LearPythonActivity.this, TrainingCampActiviity.class);	
				startActivity(intent);
				break;
		}		
	}
	/**
	 * Each open method starts a different screen, passing the given guid under the extra key
	 * "guid".
	 */
	public void openJingPin(String guid){
		Intent intent=new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(LearPythonActivity.this, TrainingCampActiviity.class);	
		startActivity(intent);
	}
	public void openSpecial(String guid){
		Intent intent=new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(LearPythonActivity.this, ShowSpecialActivity.class);	
		startActivity(intent);
	}
	public void openJiaoCheng(String guid){
		Intent intent=new Intent();
		intent.putExtra("guid", guid);
		intent.setClass(LearPythonActivity.this, GroupStandInfoActivity.class);	
		startActivity(intent);
	}	
	/**
	 * Shows the "课程等待上线" notice in a CommomDialog with title 提示, a negative button labelled 关闭 and
	 * a positive button labelled 取消.
	 */
	public void doInfo(){
		CommomDialog dialog = new CommomDialog(this, R.style.dialog,"课程等待上线", new CommomDialog.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				// Both buttons only dismiss the dialog, so the confirm flag changes nothing about
				// the result.
				if (confirm) {
					dialog.dismiss();
				} else {
					dialog.dismiss();
				}
			}
		});	
		dialog.setNegativeButton("关闭");
		dialog.setPositiveButton("取消");
		dialog.setTitle("提示").show();
	}		
}
