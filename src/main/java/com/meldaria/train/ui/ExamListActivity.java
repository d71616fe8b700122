/*
 * Shows the exam items of one paper in a list that the user can narrow by difficulty, pass status
 * and tag. onCreate reads the login key and the saved filter choices from shared preferences, then
 * starts MyTask, which fetches the paper's items off the main thread. When the fetch returns, the
 * full list is kept in itemlist and initExamList builds the filtered list that the adapter shows.
 * Each drop-down popup passes its choice to saveDiffcult, saveStatus or saveTag, which store it,
 * update the matching field and filter again, so the fields and the stored preferences stay in
 * step.
 */
package com.meldaria.train.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.EnterpriseExamItemAdapter;
import com.meldaria.train.adapter.TagAdapter;
import com.meldaria.train.biz.EnterpriseExamItemListDao;
import com.meldaria.train.entity.EnterpriseExamItem;
import com.meldaria.train.entity.ExamListEntity;
import com.meldaria.train.entity.TagItem;
import com.meldaria.train.utils.AutoHeightListView;

import java.util.ArrayList;
import java.util.List;

public class ExamListActivity extends BaseActivity implements OnClickListener{
	/**
	 * Login key read from the "login" preferences and sent with the fetch in MyTask.
	 */
	private String mKey = "";
	private String mExamGuid = "";
	/**
	 * Active filter codes: "0" for difficulty or status and "全部" for tag mean no restriction.
	 * onCreate replaces these defaults with the stored values.
	 */
	private String mdiffcult = "0";
	private String mpass = "0";
	private String mTag = "全部";
	private String mPaperName = "";
	/**
	 * Read from the same "name" extra as mPaperName. When it equals 算法练习, tags are stored under
	 * "altag" and opened exams get type "1"; otherwise tags use "entag" and exams get type "0".
	 */
	private String mtype = "";
	private SharedPreferences share;
	private EnterpriseExamItemListDao mEnterpriseExamItemListDao;
	private TextView enterprise_name,text_diffcult,text_status,text_tag,exam_count;
	private EnterpriseExamItemAdapter mEnterpriseExamItemAdapter;
	public AutoHeightListView mListView;
	/**
	 * Full, unfiltered item list. It starts empty, so filtering before the fetch returns shows
	 * nothing; MyTask.onPostExecute replaces it with the fetched items.
	 */
	private List<EnterpriseExamItem> itemlist;
	private LinearLayout loadLayout,loadFaillayout,lineDiffcult,lineStatus,lineTag;
	/**
	 * Last fetched result. It stays null until loading succeeds, and initTag checks it to avoid
	 * opening the tag popup before then.
	 */
	private ExamListEntity mExamListEntity;
	ImageView returnBtn;
	 @Override
	 protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examlist);
        getSupportActionBar().hide();
        TransStatusBar();
		Intent intent = getIntent();
		mExamGuid = intent.getStringExtra("examguid");
		mPaperName = intent.getStringExtra("name");
		// mtype must be set before getTag is called below, because it decides which stored tag key
		// is read.
		mtype = intent.getStringExtra("name");
		share          = this.getSharedPreferences("login", Context.MODE_PRIVATE);
        mKey = share.getString("key", "");
		loadLayout = (LinearLayout)findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout)findViewById(R.id.view_load_fail);
		mListView      = (AutoHeightListView)findViewById(R.id.exam_list);
		lineDiffcult   = (LinearLayout)findViewById(R.id.enterprise_diffcult);
		lineDiffcult.setOnClickListener(this);
		lineStatus   = (LinearLayout)findViewById(R.id.enterprise_status);
		lineStatus.setOnClickListener(this);
		lineTag   = (LinearLayout)findViewById(R.id.enterprise_tag);
		lineTag.setOnClickListener(this);
		returnBtn = (ImageView)this.findViewById(R.id.topbar_return);
		returnBtn.setOnClickListener(this);
		text_diffcult = (TextView)this.findViewById(R.id.text_diffcult);
		text_diffcult.setText("难度："+getDiffcult());
		// The filter fields are loaded from preferences before the fetch starts, so the first
		// filtering after loading uses the user's last choices.
		mdiffcult = this.getDiffcultNum();
		text_status = (TextView)this.findViewById(R.id.text_status);
		text_status.setText("状态："+this.getStatus());
		mpass = this.getStatusNum();
		text_tag= (TextView)this.findViewById(R.id.text_tag);
		text_tag.setText("标签："+getTag());
		mTag = this.getTag();
		exam_count = (TextView)findViewById(R.id.exam_count);
		enterprise_name = (TextView)findViewById(R.id.enterprise_name);
		enterprise_name.setText(mPaperName);
		itemlist = new ArrayList<EnterpriseExamItem>();
		// The adapter is built over the empty list here; later updates reach it through
		// setCourselist with filtered lists.
		mEnterpriseExamItemAdapter = new EnterpriseExamItemAdapter(this,itemlist);
		mListView.setAdapter(mEnterpriseExamItemAdapter);
		mEnterpriseExamItemListDao = new EnterpriseExamItemListDao(ExamListActivity.this);
		// The fetch runs on a background thread, and its result is handled in MyTask.onPostExecute
		// on the main thread.
		MyTask task = new MyTask();
		task.execute(mEnterpriseExamItemListDao);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.topbar_return:{
			this.finish();
		}
		break;
		case R.id.enterprise_diffcult:{
			this.initDiffcult(v);
		}
		break;
		case R.id.enterprise_status:{
			this.initStatus(v);
		}
		break;
		case R.id.enterprise_tag:{
			this.initTag(v);
		}
		break;
		}
	}
	
	public void initDiffcult(View v){
		//初始化下拉框
		LayoutInflater minflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = minflater.inflate(R.layout.pop_diffcult, null);
		popupView.setFocusable(true);
		popupView.setFocusableInTouchMode(true);
		// Full-width popup anchored under the tapped header row. Because it is focusable, it takes
		// key and touch focus while open.
		final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	popupWindow.setFocusable(true);
    	popupWindow.setOutsideTouchable(false);
    	TextView noText = (TextView)popupView.findViewById(R.id.diffcult_no);
    	TextView jdText = (TextView)popupView.findViewById(R.id.diffcult_jd);
    	TextView zdText = (TextView)popupView.findViewById(R.id.diffcult_zd);
    	TextView knText = (TextView)popupView.findViewById(R.id.diffcult_kn);
    	// Each option closes the popup, updates the header label and saves its code: 0 any, 1
    	// easy, 2 medium, 3 hard.
    	noText.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				text_diffcult.setText("难度：不限");
				saveDiffcult("0");
			}
    	});
    	jdText.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				text_diffcult.setText("难度：简单");
				saveDiffcult("1");
			}
    	});
    	zdText.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				text_diffcult.setText("难度：中等");
				saveDiffcult("2");
			}
    	});
    	knText.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				text_diffcult.setText("难度：困难");
				saveDiffcult("3");
			}
    	});
    	popupWindow.showAsDropDown(v,0,0);
	}
	
	//存储难度选择
	public void saveDiffcult(String value){
		// Difficulty and status are stored in "tsettings" under the same key whatever mtype is.
		// The code is written before mdiffcult changes, and the list is refiltered at once.
		SharedPreferences share = this.getSharedPreferences("tsettings",Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = share.edit();
        editor.putString("diffcult", value);
        editor.commit();
        mdiffcult = value;
        initExamList();
	}
	
	//存储状态
	public void saveStatus(String value){
		// Same flow as saveDiffcult, for the status codes 0 any, 1 not tried and 2 passed.
		SharedPreferences share = this.getSharedPreferences("tsettings",Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = share.edit();
        editor.putString("status", value);
        editor.commit();
        mpass = value;
        initExamList();
	}
	//获取难点选择
	public String getDiffcult(){
		SharedPreferences share = this.getSharedPreferences("tsettings",Context.MODE_PRIVATE);
		// A missing or unknown code falls back to the 不限 label, while getDiffcultNum returns the
		// raw stored code.
		String value = share.getString("diffcult", "0");
		String diff  = "不限";
		if(value.equals("1"))
			diff = "简单";
		else if(value.equals("2"))
			diff = "中等";
		else if(value.equals("3"))
			diff = "困难";
		return diff;
	}
	//获取难点选择
	public String getDiffcultNum(){
		SharedPreferences share = this.getSharedPreferences("tsettings",Context.MODE_PRIVATE);
		String value = share.getString("diffcult", "0");
		return value;
	}
	//获取状态选择
	public String getStatus(){
		SharedPreferences share = this.getSharedPreferences("tsettings",Context.MODE_PRIVATE);
		String value = share.getString("status", "0");
		String diff  = "不限";
		if(value.equals("1"))
			diff = "未尝试";
		else if(value.equals("2"))
			diff = "已通过";
		return diff;
	}
	//获取状态数字
	public String getStatusNum(){
		SharedPreferences share = this.getSharedPreferences("tsettings",Context.MODE_PRIVATE);
		String value = share.getString("status", "0");
		return value;
	}
	//初始化状态
	public void initStatus(View v){
		//初始化下拉框
		LayoutInflater minflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = minflater.inflate(R.layout.pop_status, null);
		popupView.setFocusable(true);
		popupView.setFocusableInTouchMode(true);
		final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	popupWindow.setFocusable(true);
    	popupWindow.setOutsideTouchable(false);
    	// The status layout reuses the difficulty option ids; here the three options map to status
    	// codes 0, 1 and 2.
    	TextView noText = (TextView)popupView.findViewById(R.id.diffcult_no);
    	TextView jdText = (TextView)popupView.findViewById(R.id.diffcult_jd);
    	TextView zdText = (TextView)popupView.findViewById(R.id.diffcult_zd);
    	noText.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				text_status.setText("状态：不限");
				saveStatus("0");
			}
    	});
    	jdText.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				text_status.setText("状态：未尝试");
				saveStatus("1");
			}
    	});
    	zdText.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				text_status.setText("状态：已通过");
				saveStatus("2");
			}
    	});
    	popupWindow.showAsDropDown(v,0,0);
	}
	
	//初始化标签
	public void initTag(View v){
		// 列表未加载时没有标签
		if(mExamListEntity == null){
			return;
		}
		//初始化下拉框
		LayoutInflater minflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = minflater.inflate(R.layout.pop_tag, null);
		popupView.setFocusable(true);
		popupView.setFocusableInTouchMode(true);
		final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	popupWindow.setFocusable(true);
    	popupWindow.setOutsideTouchable(false);
    	GridView gridView = (GridView)popupView.findViewById(R.id.gridview_tag);
    	// The entity's own tag list is used and changed in place: its first entry is overwritten
    	// with a 全部 item, so picking that entry clears the tag filter in initExamList.
    	List<TagItem> list = mExamListEntity.getTags();
    	TagItem tItem = new TagItem();
    	tItem.setTag("全部");
    	list.set(0, tItem);
    	// Unlike the difficulty and status popups, these options come from the fetched data rather
    	// than a fixed layout, and the adapter is given the popup along with the list.
    	gridView.setAdapter(new TagAdapter(ExamListActivity.this, list, popupWindow));
    	popupWindow.showAsDropDown(v,0,0);
	}
	
	//保存标签
	public void saveTag(String tag){
		SharedPreferences share = this.getSharedPreferences("tsettings",Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = share.edit();
        // Tags are kept per list mode: 算法练习 uses "altag" and any other mode uses "entag", matching
        // what getTag reads.
        if(mtype.equals("算法练习")){
	        editor.putString("altag", tag);
	        editor.commit();
        }
        else{
        	editor.putString("entag", tag);
	        editor.commit();
        }
        text_tag.setText("标签："+tag);
        // initExamList compares mTag to each item's tag by exact string equality.
        mTag = tag;
        initExamList();
	}
	
	//获取标签
	public String getTag(){
		SharedPreferences share = this.getSharedPreferences("tsettings",Context.MODE_PRIVATE);
		String value = "全部";
		if(mtype.equals("算法练习")){
			value = share.getString("altag", "全部");
		}
		else{
			value = share.getString("entag", "全部");
		}
		return value;
	}
	
	public void initExamItem(){
		List<EnterpriseExamItem> olist = new ArrayList<EnterpriseExamItem>();
		EnterpriseExamItem exam = new EnterpriseExamItem();
		exam.setDiffcult("2");
		exam.setTitle("变量的赋值运算");
		exam.setTag("java");
		exam.setStatus("0");
		exam.setGuid("190");
		exam.setOrder("1");
		olist.add(exam);
		
		EnterpriseExamItem exam1 = new EnterpriseExamItem();
		exam1.setDiffcult("2");
		exam1.setTitle("运算符的使用");
		exam1.setTag("Python");
		exam1.setStatus("0");
		exam1.setGuid("190");
		exam1.setOrder("2");
		olist.add(exam1);
		
		EnterpriseExamItem exam2 = new EnterpriseExamItem();
		exam2.setDiffcult("2");
		exam2.setTitle("运算符的使用");
		exam2.setTag("Python");
		exam2.setStatus("0");
		exam2.setGuid("190");
		exam2.setOrder("2");
		olist.add(exam2);
		
		mListView.setAdapter(new EnterpriseExamItemAdapter(this,olist));
		setAutoListViewHeightBasedOnChildren(mListView);
	}
	
	public void showExam(String guid){
		Intent intent = new Intent();
		intent.putExtra("guid", guid);
		// The type extra passes the mode on to ShowExamActivity: "1" for 算法练习 and "0" otherwise,
		// the same test used for tag storage.
		if(mtype.equals("算法练习")){
			intent.putExtra("type", "1");
		}
		else{
			intent.putExtra("type", "0");
		}
		intent.setClass(this, ShowExamActivity.class);
		startActivity(intent);
	}
	
	public class MyTask extends AsyncTask<EnterpriseExamItemListDao, String, ExamListEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected ExamListEntity doInBackground(EnterpriseExamItemListDao... params) {
			// Runs off the main thread; onPostExecute treats a null return as a load failure.
			return params[0].mapperJson(mKey,mExamGuid);
		}
		
		@Override
		protected void onPostExecute(ExamListEntity result) {
			super.onPostExecute(result);
			// On success both overlays are hidden, and the count shows getCount from the result
			// rather than the filtered size. The filter is then applied to the new items.
			if(result!=null){
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mExamListEntity = result;
				itemlist = result.getItems();
				exam_count.setText("共"+result.getCount()+"题");
				initExamList();
			}
			else{
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * 显示试题列表，根据难度、状态、标签等信息进行过滤
	 */
	public void initExamList(){
		List<EnterpriseExamItem> olist = new ArrayList<EnterpriseExamItem>();
		// An item is kept when difficulty, status and, unless mTag is 全部, tag all match. A "0"
		// filter replaces the item's own value with "0", so that check always passes. Example:
		// with mdiffcult "2", mpass "0" and mTag 全部, an item with difficulty "2" and status "1" is
		// kept because its status becomes "0", while an item with difficulty "3" is dropped.
		for(int i=0;i<itemlist.size();i++){
			EnterpriseExamItem item = itemlist.get(i);
			String diffcult = item.getDiffcult();
			String status = item.getStatus();
			if(mdiffcult.equals("0"))
				diffcult = mdiffcult;
			if(mpass.equals("0"))
				status = mpass;
			
			if(mTag.equals("全部")){
				if(diffcult.equals(mdiffcult)&&status.equals(mpass)){
		    		olist.add(item);
		    	}
			}
			else{
				if(diffcult.equals(mdiffcult)&&status.equals(mpass)&&mTag.equals(item.getTag())){
		    		olist.add(item);
		    	}
			}
		}
		// Only the adapter's list is swapped; itemlist keeps every item, so later filter changes
		// start again from the full set.
		mEnterpriseExamItemAdapter.setCourselist(olist);
		mEnterpriseExamItemAdapter.notifyDataSetChanged();
		setAutoListViewHeightBasedOnChildren(mListView);
	}
}
