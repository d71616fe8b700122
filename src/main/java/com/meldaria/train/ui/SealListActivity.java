/*
 * Shows a paged list of records that grows as the user scrolls to the end. MyTask loads the first
 * page at offset "0" through SealDao. Later pages come from onLoadMore, which fetches on a plain
 * thread using the number of rows already shown as the offset and hands the page to mHandler on
 * the main thread. Both paths append to the one mSealItemList that the adapter wraps, update the
 * "shown/total" caption and recompute mbLoadMore, the flag that gates further requests. The scroll
 * listener asks for a page only when scrolling stops with the last row fully visible and the flag
 * set.
 */
package com.meldaria.train.ui;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.SealListAdapter;
import com.meldaria.train.biz.SealDao;
import com.meldaria.train.entity.SealItem;
import com.meldaria.train.entity.SealListEntity;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SealListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mLinearRetuen;
    private SharedPreferences share;
    public ListView mListView;
    private SealDao mSealDao;
    private String mKey="";
    private LinearLayout loadLayout;
    private LinearLayout loadFaillayout;
    private GifImageView mImgLoadView;
    private TextView mCommentTextView;
    private Handler mHandler;
    /**
     * Backing list shared with the adapter; rows are only appended, on the main thread, and each
     * append is followed by notifyDataSetChanged.
     */
    private List<SealItem> mSealItemList;
    private SealListAdapter mSealListAdapter;
    /**
     * Starts true so the first page can be followed by more; it is cleared while a page is in
     * flight and once the shown count reaches the total.
     */
    private boolean mbLoadMore=true;
    /**
     * Total record count as the server's string; it is parsed to an int each time a page arrives.
     */
    private String mAll="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seallist);
        getSupportActionBar().hide();
        hideStatusBar();

        share = getSharedPreferences("login", MODE_PRIVATE);
        mKey = share.getString("key", "");

        mLinearRetuen=(ImageView)findViewById(R.id.examunit_return);
        mLinearRetuen.setOnClickListener(this);

        loadLayout = (LinearLayout)findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout)findViewById(R.id.view_load_fail);

        mListView = (ListView)findViewById(R.id.courselist_list);

        mSealItemList=new ArrayList<SealItem>();
        mSealListAdapter=new SealListAdapter(SealListActivity.this,mSealItemList);
        // The adapter is attached to the still-empty list at once, so later appends only need a
        // notifyDataSetChanged.
        mListView.setAdapter(mSealListAdapter);

        mImgLoadView = (GifImageView)findViewById(R.id.comment_load);
        mCommentTextView=(TextView)findViewById(R.id.comment_text);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Checking on SCROLL_STATE_IDLE rather than in onScroll gives one check per stop,
                // and the flag blocks a second request while one is running.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isListViewReachBottomEdge(view) && mbLoadMore) {
                    onLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });

        // Created on the main thread in onCreate, so handleMessage runs on the main looper and may
        // touch the views and the shared list.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0x111) {
                    // The page (null when it failed) is appended here, on the main thread.
                    SealListEntity result = (SealListEntity) msg.obj;
                    if(result!=null){
                        mSealItemList.addAll(result.getItem());
                        mAll = result.getAll();
                    }
                    mSealListAdapter.notifyDataSetChanged();
                    mCommentTextView.setVisibility(View.VISIBLE);
                    mImgLoadView.setVisibility(View.GONE);
                    mCommentTextView.setText( "当前显示"+mSealListAdapter.getListCount()+"条/共"+mAll+"条");

                    // Example: with 20 rows shown and a total of "45", showall 20 < 45 keeps
                    // paging on and the next request uses offset "20"; once 45 rows are shown the
                    // flag turns false.
                    int all= Integer.parseInt(mAll);
                    int showall=mSealListAdapter.getListCount();
                    // Paging goes on while records remain, also after a failed page.
                    mbLoadMore = showall < all;

                }

            }
        };

        mSealDao = new SealDao(this);
        new MyTask().execute(mSealDao);
    }

    // True when the last item is visible and fully shown
    public boolean isListViewReachBottomEdge(final AbsListView listView) {
        // Example: first visible 10, last visible 14 and count 15 give child index 4, whose bottom
        // must lie within the list's height; a last row that is cut off returns false.
        if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
            final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() - listView.getFirstVisiblePosition());
            if (listView.getHeight() >= bottomChildView.getBottom()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.examunit_return:
                finish();
                break;

        }
    }

    // Lets the content draw behind a transparent status bar
    private void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public class MyTask extends AsyncTask<SealDao, String, SealListEntity> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadLayout.setVisibility(View.VISIBLE);

        }

        @Override
        protected SealListEntity doInBackground(SealDao... params) {

            SealDao dao = params[0];
            return dao.mapperSealListJson(mKey,"0");

        }
        @Override
        protected void onPostExecute(SealListEntity result) {
            super.onPostExecute(result);

            if(result!=null){
                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.GONE);

                mSealItemList.addAll(result.getItem());
                mSealListAdapter.notifyDataSetChanged();
                mCommentTextView.setText( "当前显示"+mSealListAdapter.getListCount()+"条/共"+result.getAll()+"条");

                mAll = result.getAll();
                int all= Integer.parseInt(mAll);
                int showall=mSealListAdapter.getListCount();
                // Only a complete result clears the flag here; otherwise it keeps its initial true
                // so scrolling can load the next page.
                if(showall>=all)
                {
                    mbLoadMore = false;
                }

            }else{
                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onLoadMore() {
        // No second page is asked for until this one has come back.
        mbLoadMore = false;
        mCommentTextView.setVisibility(View.GONE);
        mImgLoadView.setVisibility(View.VISIBLE);

        // A bare thread is used instead of the AsyncTask; its result reaches the UI only through
        // the handler message, so no view is touched on this thread.
        new Thread() {
            @Override
            public void run() {

                SealDao dao = new SealDao(SealListActivity.this);
                // The offset is the number of rows already shown, e.g. 20 rows ask for the records
                // that follow those 20.
                String count=String.valueOf(mSealListAdapter.getListCount());
                SealListEntity result = dao.mapperSealListJson(mKey,count);

                Message msg = new Message();
                // 0x111 is the only what value the handler acts on; any other message is ignored.
                msg.what = 0x111;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

}
