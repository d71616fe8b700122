/*
 * Shows a scrolling menu of four course rows and a back button. onCreate reads the saved login key
 * once, sets this activity as the click listener for the back image and every row, and registers
 * it as the scroll listener. A row tap opens GroupStandInfoActivity with that row's fixed "guid"
 * extra when the key is non-empty, and opens LoginActivity otherwise. The back image finishes the
 * activity.
 */
package com.meldaria.train.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.utils.CustomScrollView;

public class FirstLearnActivity extends BaseActivity implements View.OnClickListener, CustomScrollView.OnScrollChangeListener {

    private LinearLayout mBrief;
    private LinearLayout mCourse;
    private ImageView mLinearRetuen;
    public CustomScrollView mScrollView;
    private TextView mCourseBriefText;
    private TextView mCourseListText;
    private View mCourseBriefSep;
    private View mCourseListSep;
    /* java bcybzs */
    private LinearLayout m_java_bcybzs;
    /* java core */
    private LinearLayout m_java_core;
    /* java xm */
    private LinearLayout m_java_xmsz;
    private LinearLayout m_home_snpython;
    /*key值*/
    private SharedPreferences share;
    /**
     * An empty value is treated as "not logged in" when a course row is tapped.
     */
    private  String mKey="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstlearn);
        getSupportActionBar().hide();
        // 沉浸式状态栏
        hideStatusBar();
        // This is the same private "login" preferences file and "key" entry that FeedBackActivity
        // reads. The key is read only in onCreate, so every tap is routed by the value loaded when
        // the screen was created.
        share=this.getSharedPreferences("login", Context.MODE_PRIVATE);
		mKey=share.getString("key", "");

        mLinearRetuen = (ImageView) findViewById(R.id.examunit_return);
        mLinearRetuen.setOnClickListener(this);
        mScrollView=(CustomScrollView)findViewById(R.id.groupnew_scroll);
        mScrollView.setOnScrollChangeListener(this);
        m_java_bcybzs=(LinearLayout)findViewById(R.id.java_bcybzs);
        m_java_bcybzs.setOnClickListener(this);
        m_java_core=(LinearLayout)findViewById(R.id.java_core);
        m_java_core.setOnClickListener(this);
        m_java_xmsz=(LinearLayout)findViewById(R.id.java_xmsz);
        m_java_xmsz.setOnClickListener(this);
        m_home_snpython=(LinearLayout)findViewById(R.id.home_snpython);
        m_home_snpython.setOnClickListener(this);

    }
    /**
     * On API 21 and above, content is laid out under the status bar and the window draws the
     * system bar backgrounds itself. On API 19–20, the translucent status flag is used instead.
     * Below API 19 nothing changes.
     */
    private  void hideStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // The translucent flags are cleared first because on API 21+ they would override the
            // bar background that the window draws.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // LAYOUT_FULLSCREEN lets content extend under the status bar. LAYOUT_STABLE keeps the
            // insets the same when system bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.examunit_return:
                finish();
                break;

            case R.id.java_core:
                // All four course branches follow the same pattern and differ only in the guid
                // literal. When there is no key, LoginActivity starts without any extra, so the
                // chosen course is not passed on.
                if(!mKey.equals("")){
                    Intent intent=new Intent();
                    // GroupStandInfoActivity receives the course through the "guid" extra key;
                    // each row sends its own fixed value.
                    intent.putExtra("guid", "2a569b54080e4bd4afb4dc3bf26d540d");
                    intent.setClass(FirstLearnActivity.this, GroupStandInfoActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent();
                    intent.setClass(FirstLearnActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.java_xmsz:
                if(!mKey.equals("")){
                    Intent intent=new Intent();
                    intent.putExtra("guid", "ff6f536fd29844559e4f31b95e0fadf6");
                    intent.setClass(FirstLearnActivity.this, GroupStandInfoActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent();
                    intent.setClass(FirstLearnActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.java_bcybzs:
                if(!mKey.equals("")){
                    Intent intent=new Intent();
                    intent.putExtra("guid", "ecd904db1c2d4bdf96fa3862f982d1ca");
                    intent.setClass(FirstLearnActivity.this, GroupStandInfoActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent();
                    intent.setClass(FirstLearnActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.home_snpython:
                if(!mKey.equals("")){
                    Intent intent=new Intent();
                    intent.putExtra("guid", "32fa8a99d467488f8d0f8831eeed0feb");
                    intent.setClass(FirstLearnActivity.this, GroupStandInfoActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent();
                    intent.setClass(FirstLearnActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollChanged(CustomScrollView v, int l, int t, int oldl,
                                int oldt) {

    }

    public void setNavStatus(int type) {

    }
}
