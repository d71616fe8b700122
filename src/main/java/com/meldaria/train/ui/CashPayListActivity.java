/*
 * Lists records from CashPayListDao page by page. MyTask fetches the first page from offset "0"
 * when the screen opens; after that, a scroll that stops with the last row fully in view calls
 * onLoadMore, which fetches from an offset equal to the rows already shown on a separate thread
 * and hands the page to mHandler. Both paths append to mSealItemList, which backs the adapter, and
 * mbLoadMore decides whether another page may be requested. The counter text shows loaded rows
 * against the server's total, kept in mAll.
 */
package com.meldaria.train.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.CashPayListAdapter;
import com.meldaria.train.biz.CashPayListDao;
import com.meldaria.train.entity.CashPayEntity;
import com.meldaria.train.entity.SealItem;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class CashPayListActivity extends BaseActivity implements
		OnClickListener {
	public ListView mListView;
	/**
	 * Backing list of the adapter; it only grows, and the adapter's getListCount gives the offset
	 * of the next page.
	 */
	private List<SealItem> mSealItemList;
	private CashPayListAdapter mCashPayListAdapter;
	private CashPayListDao mCashPayListDao;
	private SharedPreferences share;

	private LinearLayout loadLayout;
	private LinearLayout loadFaillayout;
	private ImageView mLinearRetuen;
	private String mKey = "";
	/**
	 * Server total as a string; it is parsed with Integer.parseInt wherever paging decides whether
	 * to go on.
	 */
	private String mAll = "";
	/**
	 * Starts true. onLoadMore clears it while a page is pending; each page from onLoadMore sets it
	 * from the count, while the first load only clears it once all rows are in.
	 */
	private boolean mbLoadMore = true;
	/**
	 * The gif and the counter text take turns: the gif shows while a further page loads, the text
	 * once it has arrived.
	 */
	private GifImageView mImgLoadView;
	private TextView mCommentTextView;
	private Handler mHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cashpaylist);
		getSupportActionBar().hide();
		hideStatusBar();
		share = this.getSharedPreferences("login",
				Activity.MODE_PRIVATE);

		mKey = share.getString("key", "");

		mLinearRetuen = (ImageView) findViewById(R.id.examunit_return);
		mLinearRetuen.setOnClickListener(this);
		
		mListView = (ListView) findViewById(R.id.courselist_list);
		mSealItemList = new ArrayList<SealItem>();
		mCashPayListAdapter = new CashPayListAdapter(this, mSealItemList);
		mListView.setAdapter(mCashPayListAdapter);
		mImgLoadView = (GifImageView) findViewById(R.id.comment_load);
		mCommentTextView = (TextView) findViewById(R.id.comment_text);

		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		// A page is requested only when scrolling comes to rest at the end of the list with no
		// request pending; passing the end while still moving does nothing.
		mListView.setOnScrollListener(new  OnScrollListener() {
                        //滑动状态改变 
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                                // 当不滚动时 
                                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) { 
                                        // 判断是否滚动到底部 
                                        if (isListViewReachBottomEdge(view)) { 
                                                // 加载更多功能代码   
                                        	if (mbLoadMore){
                                        		onLoadMore();
                                        	}
                                        } 
                                } 
                        }

                        //滑动中
                        @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, 
                                        int totalItemCount) { 

                        } 
                }); 
		// Created on the main thread, so handleMessage runs there. It reacts only to 0x111, which
		// brings the next page (null when it failed) and appends it here.
		mHandler = new Handler() {  
			  
		    @Override  
		    public void handleMessage(Message msg) {  
		        //更新UI  
		        if (msg.what == 0x111) {  
		            CashPayEntity result = (CashPayEntity) msg.obj;
		            if (result != null){
		                mSealItemList.addAll(result.getItem());
		                mAll = result.getAll();
		            }
		            mCashPayListAdapter.notifyDataSetChanged();

					// This also runs after a failed page, so the gif is replaced and the count
					// stays as it was.
					mCommentTextView.setVisibility(View.VISIBLE);
					mImgLoadView.setVisibility(View.GONE);
					mCommentTextView.setText("当前显示"
							+ mCashPayListAdapter.getListCount() + "条/共"
							+ mAll + "条");
					int iAll = Integer.parseInt(mAll);
		            // Paging goes on while records remain, also after a failed page: with 19 of 20
		            // shown, the next scroll to the end asks for the last one.
		            mbLoadMore = mCashPayListAdapter.getListCount() < iAll;
		        }  
		    }  
		};  

        mCashPayListDao = new CashPayListDao(CashPayListActivity.this);
        
		// Only the first page goes through this task; later pages come through onLoadMore.
		MyTask task = new MyTask();
		task.execute(mCashPayListDao);//调用AsynTask

	}

	private void hideStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION );
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        }
    }
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.examunit_return:
			finish();
			break;
		}

	}

	/**
	 * Fetches the first page from offset "0" with the loading view shown; a null result shows the
	 * failure view.
	 */
	public class MyTask extends AsyncTask<CashPayListDao, String, CashPayEntity> {

		// onPreExecute方法用于在执行后台任务前做一些UI操作
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			loadLayout.setVisibility(View.VISIBLE);
		}

		// doInBackground方法内部执行后台任务,不可在此方法内修改UI
		@Override
		protected CashPayEntity doInBackground(CashPayListDao... params) {
			return params[0].mapperSealListJson(mKey,"0");
		}

		// onPostExecute方法用于在执行完后台任务后更新UI,显示结果
		@Override
		protected void onPostExecute(CashPayEntity result) {
			super.onPostExecute(result);
			if (result != null) {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				mSealItemList.addAll(result.getItem());
				mCashPayListAdapter.notifyDataSetChanged();
				
				// The counter uses the server total directly; mAll is stored just after for later
				// pages.
				mCommentTextView.setText("当前显示"
						+ mCashPayListAdapter.getListCount() + "条/共"
						+ result.getAll() + "条");
				mAll = result.getAll();
				int iAll = Integer.parseInt(mAll);
                // A total of 8 with 8 rows loaded stops paging; 10 of 25 leaves mbLoadMore true,
                // so the next scroll to the end asks for offset "10".
                if (mCashPayListAdapter.getListCount() >= iAll){
				    	mbLoadMore = false;
					}
		        
			} else {
				loadLayout.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}

	}

    /** 
     * 是否滑动到了底部 
     */
    public boolean isListViewReachBottomEdge(final AbsListView listView) {
        // True only when the last row is the last visible one and its bottom edge lies within the
        // list's height; in a list 800 pixels high, a last row ending at 820 is partly hidden and
        // gives false.
        boolean result=false;
        if(listView.getLastVisiblePosition()==(listView.getCount()-1)){
            // getChildAt counts only visible children, so the adapter position is shifted by the
            // first visible position.
            final View bottomChildView=listView.getChildAt(listView.getLastVisiblePosition()-listView.getFirstVisiblePosition());
            result=(listView.getHeight()>=bottomChildView.getBottom());
        }
        return result;
    }
    
    public void onLoadMore(){
    	// No second page is asked for until this one has come back.
    	mbLoadMore = false;
    	mCommentTextView.setVisibility(View.GONE);
    	mImgLoadView.setVisibility(View.VISIBLE);
		// The next page is fetched on a plain thread with a fresh DAO. The list and the UI are
		// updated only through the handler message.
		Thread thread=new Thread(){  
            public void run() {  
                // 从当前条数开始加载下一页
            	CashPayListDao tmpCashPayListDao = new CashPayListDao(CashPayListActivity.this);
            	// With 10 rows shown, the request asks for offset "10".
            	String indexpos = String.valueOf(mCashPayListAdapter.getListCount());
                CashPayEntity result = tmpCashPayListDao.mapperSealListJson(mKey,indexpos);
                Message message = new Message();
                message.what = 0x111;
                message.obj = result;
                CashPayListActivity.this.mHandler.sendMessage(message);
            }  
        };  
        thread.start(); 
        
    }
    
}
