/*
 * Home screen for the exam tab: it loads one course summary off the main thread and shows it in a
 * scroll view, with a list of units, a cover image and a set of buttons that open course tests.
 * The login key read from the "login" preferences decides whether taps go to the target screen or
 * to LoginActivity. MyTask is started from onCreate, onResume and the refresh button; each run
 * shows the loading view and then shows either the content or the failure view. After it succeeds,
 * mCourseGuid holds the course id that the "begin study" button forwards.
 */
package com.meldaria.train.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldaria.train.MainActivity;
import com.meldaria.train.R;
import com.meldaria.train.adapter.ExamHomeAdapter;
import com.meldaria.train.biz.BaseUserDao;
import com.meldaria.train.biz.ExamHomeNewDao;
import com.meldaria.train.entity.ExamHomeNewEntity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 测评首页
 */
public class ExamHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Placed inside mScrollView, so its height is set by hand from its rows in
     * setListViewHeightBasedOnChildren after each load.
     */
    private ListView mListView;
    private LinearLayout lineJavaCourse;
    private LinearLayout linePythonCourse;
    private LinearLayout lineMysqlCourse;
    private LinearLayout lineSpringCourse;
    /**
     * These three layouts, and lineRKrjsheji below, open CourseTestActivity without checking mKey,
     * unlike the four course layouts.
     */
    private LinearLayout lineRKxmgl;
    private LinearLayout lineRKxtjg;
    private LinearLayout lineRKrjsheji;
    private LinearLayout lineExambeginstudy;
    private TextView mCourseName;
    private TextView mUnitCout;
    private TextView mDay;
    private TextView mRatio;
    private TextView mCourseBrief;
    private ImageView mCoverImg;
    private ScrollView mScrollView;
    /**
     * Shown while MyTask runs; loadFaillayout replaces it when the task returns null.
     */
    private LinearLayout loadLayout;
    private LinearLayout loadFaillayout;
    private Button bn_refresh;
    private SharedPreferences share;
    /**
     * Empty string means not logged in; every login check in this class compares against "", and
     * it is also the argument passed to mapperJson.
     */
    private String mKey = "";
    /**
     * Set only by a successful MyTask, so it stays null until the first load succeeds.
     */
    private String mCourseGuid;

    /**
     * Created once in onCreate and handed to every MyTask as params[0]; it must exist before any
     * task is started.
     */
    private ExamHomeNewDao mExamHomeDao;
    private BaseUserDao mBaseUserDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_examhome);
        getSupportActionBar().hide();
        // 隐藏状态栏
        hideStatusBar();
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.exam_navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // 默认为第三个导航按钮选中状态
        int menuItemId = navigation.getMenu().getItem(2).getItemId();
        navigation.setSelectedItemId(menuItemId);

        // Read here and again in onResume, so a login made on another screen is picked up when
        // this one returns to the foreground.
        share =  getSharedPreferences("login", Context.MODE_PRIVATE);
        mKey = share.getString("key", "");

        mListView = (ListView) findViewById(R.id.examhome_list);

        lineJavaCourse = (LinearLayout) findViewById(R.id.exam_javacourse);
        lineJavaCourse.setOnClickListener(this);

        linePythonCourse = (LinearLayout) findViewById(R.id.exam_pythoncourse);
        linePythonCourse.setOnClickListener(this);

        lineMysqlCourse = (LinearLayout) findViewById(R.id.exam_mysqlcourse);
        lineMysqlCourse.setOnClickListener(this);

        lineSpringCourse = (LinearLayout) findViewById(R.id.exam_springcourse);
        lineSpringCourse.setOnClickListener(this);

        lineRKxmgl = (LinearLayout) findViewById(R.id.exam_xmgl);
        lineRKxmgl.setOnClickListener(this);

        lineRKxtjg = (LinearLayout) findViewById(R.id.exam_xtjgs);
        lineRKxtjg.setOnClickListener(this);

        lineRKrjsheji = (LinearLayout) findViewById(R.id.exam_rjsheji);
        lineRKrjsheji.setOnClickListener(this);

        lineExambeginstudy = (LinearLayout) findViewById(R.id.exam_beginstudy);
        lineExambeginstudy.setOnClickListener(this);

        loadLayout = (LinearLayout) findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);

        bn_refresh = (Button) findViewById(R.id.bn_refresh);
        bn_refresh.setOnClickListener(this);

        mCourseName = (TextView) findViewById(R.id.exam_tjlxname);
        mUnitCout = (TextView) findViewById(R.id.exam_tjkenow);
        mDay = (TextView) findViewById(R.id.exam_lxday);
        mRatio = (TextView) findViewById(R.id.exam_lxratio);
        mCourseBrief = (TextView) findViewById(R.id.exam_lxbrief);
        mCoverImg = (ImageView) findViewById(R.id.exam_coverimg);
        mScrollView = (ScrollView) findViewById(R.id.exam_scroll);

        mExamHomeDao = new ExamHomeNewDao(ExamHomeActivity.this);
        // The dao is passed as the task argument rather than read from the field inside
        // doInBackground.
        new MyTask().execute(mExamHomeDao);

    }

    /**
     * 隐藏状态栏
     */
    private void hideStatusBar() {
        // Lollipop and later get a transparent, drawn status bar; KitKat gets the translucent
        // flag; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flags are cleared first because setStatusBarColor has no effect
            // while FLAG_TRANSLUCENT_STATUS is set.
            Window window = this.getWindow();
            //取消透明状态栏和透明导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //内容延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            //状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("TAG", "onResume");
        // Repeats the tab selection because returning from another tab's activity may have left a
        // different item selected on this bar.
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.exam_navigation);
        // 默认为第三个导航按钮选中状态
        int menuItemId = navigation.getMenu().getItem(2).getItemId();
        navigation.setSelectedItemId(menuItemId);

        share =  getSharedPreferences("login", Context.MODE_PRIVATE);
        mKey = share.getString("key", "");

        // Reloads on every resume so the summary reflects the key just read; this runs after
        // onCreate as well.
        new MyTask().execute(mExamHomeDao);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true lets the bar mark the tapped item selected; the final return false
            // rejects any id not listed.
            switch (item.getItemId()) {
                case R.id.navigation_java:
                    Intent intent = new Intent();

                    intent.setClass(ExamHomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    return true;

                case R.id.navigation_intell:
                    Intent intent2 = new Intent();
                    intent2.setClass(ExamHomeActivity.this, IntellActivity.class);
                    startActivity(intent2);
                    return true;

                // Already on this screen, so it only accepts the selection.
                case R.id.navigation_exam:
                    return true;

                case R.id.navigation_mine:
                    // The mine tab needs a login; without a key the user is sent to LoginActivity
                    // instead.
                    if (!mKey.equals("")) {
                        Intent intent3 = new Intent();
                        intent3.setClass(ExamHomeActivity.this, MineActivity.class);
                        startActivity(intent3);


                    } else {
                        Intent intent4 = new Intent();
                        intent4.setClass(ExamHomeActivity.this, LoginActivity.class);
                        startActivity(intent4);
                    }


                    return true;


            }
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        // Each test button puts the same three extras into the intent (title, tag and type) for
        // CourseTestActivity; only the string values change from case to case.
        switch (v.getId()) {
            case R.id.exam_javacourse:
                // The four course tests need a login; without a key LoginActivity opens and
                // nothing else happens.
                if (!mKey.equals("")) {
                    Intent intent= new Intent();
                    intent.putExtra("title", "Java课程同步测试");
                    intent.putExtra("tag", "Java编程");
                    intent.putExtra("type", "Java");
                    intent.setClass(this,CourseTestActivity.class);
                    startActivity(intent);


                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);


                }
                break;
            case R.id.exam_pythoncourse:
                if (!mKey.equals("")) {
                    Intent intent= new Intent();
                    intent.putExtra("title", "Python课程同步测试");
                    intent.putExtra("tag", "Python编程");
                    intent.putExtra("type", "Python");
                    intent.setClass(this,CourseTestActivity.class);
                    startActivity(intent);


                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.exam_mysqlcourse:
                if (!mKey.equals("")) {
                    Intent intent= new Intent();
                    intent.putExtra("title", "MySQL课程同步测试");
                    intent.putExtra("tag", "MySQL数据库");
                    intent.putExtra("type", "MySQL");
                    intent.setClass(this,CourseTestActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.exam_springcourse:
                if (!mKey.equals("")) {
                    Intent intent= new Intent();
                    intent.putExtra("title", "前端技术同步测试");
                    intent.putExtra("tag", "前端技术");
                    intent.putExtra("type", "前端技术");
                    intent.setClass(this,CourseTestActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);

                }
                break;
            // The certification tests skip the login check and open directly.
            case R.id.exam_xmgl:
                Intent goxmglexam = new Intent();
                goxmglexam.putExtra("title", "项目管理师");
                goxmglexam.putExtra("tag", "项目管理师");
                goxmglexam.putExtra("type", "项目管理师");
                goxmglexam.setClass(this,CourseTestActivity.class);
                startActivity(goxmglexam);

                break;
            case R.id.exam_rjsheji:
                Intent gorjsheji = new Intent();
                gorjsheji.putExtra("title", "软件设计师");
                gorjsheji.putExtra("tag", "软件设计师");
                gorjsheji.putExtra("type", "软件设计师");
                gorjsheji.setClass(this,CourseTestActivity.class);
                startActivity(gorjsheji);

                break;
            case R.id.exam_xtjgs:
                Intent goarch = new Intent();
                goarch.putExtra("title", "系统架构设计师");
                goarch.putExtra("tag", "系统架构设计师");
                goarch.putExtra("type", "系统架构设计师");
                goarch.setClass(this,CourseTestActivity.class);
                startActivity(goarch);
                break;
            case R.id.exam_beginstudy:
                // Logged in but before any successful load, mCourseGuid is still null and is sent
                // as the guid extra.
                if (mKey.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent goExamUnitActivity = new Intent();
                    goExamUnitActivity.putExtra("guid", mCourseGuid);
                    goExamUnitActivity.setClass(this, ExamUnitActivity.class);
                    startActivity(goExamUnitActivity);
                }
                break;
            case R.id.bn_refresh:
                // Starts a fresh task, since an AsyncTask instance can only be executed once.
                new MyTask().execute(mExamHomeDao);
                break;
        }
    }

    //动态重算listview高度适配scrollview嵌套解析
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter there are no rows to measure, so the current height is kept.
        if (listAdapter == null) {
            // 没有Adapter时不做处理
            return;
        }
        // Example: 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px; with 0 rows
        // Math.max keeps the divider term at 0, so the height is 0.
        int totalHeight = 0; // 初始化listview总高度
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listadapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView); // 获取listview的每一个条目view
            // A measure spec of 0 is UNSPECIFIED, so each row reports its natural height, not one
            // limited by the parent.
            listItem.measure(0, 0); // 测量item的宽度和高度
            totalHeight += listItem.getMeasuredHeight(); // 累加每个条目的高度
        }
        // Writing the full content height into the layout params makes the ListView draw every
        // row, letting the outer ScrollView do the scrolling.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * 判断用户是否已经登录，未登录不可进入单元测评
     */
    public void openUnitView(String guid) {
        // Same login check as the begin-study button, but the caller supplies the unit guid.
        if (mKey.equals("")) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent uview = new Intent();
            uview.putExtra("guid", guid);
            uview.setClass(this, ExamUnitActivity.class);
            startActivity(uview);
        }
    }

    /**
     * AsyncTask异步任务加载json数据
     */
    public class MyTask extends AsyncTask<ExamHomeNewDao, String, ExamHomeNewEntity> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the loading view appears at once on
            // each load or refresh.
            loadLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected ExamHomeNewEntity doInBackground(ExamHomeNewDao... params) {
            // Runs off the UI thread and reads mKey as it stands when the task runs; only the
            // first dao argument is used.
            return params[0].mapperJson(mKey);
        }

        @Override
        protected void onPostExecute(ExamHomeNewEntity examHomeNewEntity) {
            super.onPostExecute(examHomeNewEntity);
            // A null result is treated as a failed load: the failure view, with its refresh
            // button, is shown and the content views are left as they were.
            if ((examHomeNewEntity != null)) {
                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.GONE);
                mCourseGuid = examHomeNewEntity.getGuid();
                mCourseName.setText(examHomeNewEntity.getName());
                // Wraps the unit count in the count label; for example, a count of 5 is shown
                // between the two Chinese label strings.
                mUnitCout.setText("共" + examHomeNewEntity.getUnitcount() + "个知识单元");
                mDay.setText(examHomeNewEntity.getDay());
                mRatio.setText(examHomeNewEntity.getRation());
                mCourseBrief.setText(examHomeNewEntity.getBrief());
                // The false argument tells the image loader not to check the view's actual size
                // when it sizes the cover image.
                ImageViewAware imageViewAware = new ImageViewAware(mCoverImg, false);
                imageLoader.displayImage(examHomeNewEntity.getPhoto(), imageViewAware);
                // A new adapter is built on every load, replacing the rows from any earlier load.
                mListView.setAdapter(new ExamHomeAdapter(ExamHomeActivity.this,examHomeNewEntity.getItemlist()));
                // The height must be computed after the adapter is set, because it measures rows
                // that come from that adapter.
                setListViewHeightBasedOnChildren(mListView);
                // The content stays hidden until the first successful load.
                mScrollView.setVisibility(View.VISIBLE);



            } else {
                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
