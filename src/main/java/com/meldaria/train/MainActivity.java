/*
 * Serves as the home screen. On create it binds three list views and two image views, reads a
 * stored login key from the "login" preferences, and selects the first bottom navigation item. It
 * then starts a background task that loads home page content through NewMainDao using that key.
 * When the task returns, it fills the lists with adapters and sizes each to its full content
 * height, or shows a failure view when nothing came back; on first run it then opens a privacy
 * dialog whose answer either finishes the activity or records that the first run is over. The
 * public open methods start detail screens with a "guid" extra, and several send the user to
 * LoginActivity while the stored key is empty, so mKey is re-read in onResume.
 */
package com.meldaria.train;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldaria.train.adapter.BaseCourseAdapter;
import com.meldaria.train.adapter.JszlItemAdapter;
import com.meldaria.train.adapter.MainJpAdapter;
import com.meldaria.train.adapter.MainNcreAdapter;
import com.meldaria.train.biz.NewMainDao;
import com.meldaria.train.entity.JszlItem;
import com.meldaria.train.entity.MainEntity;
import com.meldaria.train.entity.NewCourseItem;
import com.meldaria.train.ui.BaseActivity;
import com.meldaria.train.ui.CheckActivity;
import com.meldaria.train.ui.DoTestActivity;
import com.meldaria.train.ui.ExamListActivity;
import com.meldaria.train.ui.GroupStandInfoActivity;
import com.meldaria.train.ui.LearnMachineActivity;
import com.meldaria.train.ui.LearnWebActivity;
import com.meldaria.train.ui.LoginActivity;
import com.meldaria.train.ui.MineActivity;
import com.meldaria.train.ui.NewCourseListActivity;
import com.meldaria.train.ui.NewShowArticleActivity;
import com.meldaria.train.ui.PlayVideoActivity;
import com.meldaria.train.ui.ShowSpecialActivity;
import com.meldaria.train.ui.SpecialActivity;
import com.meldaria.train.ui.TrainingCampActiviity;
import com.meldaria.train.utils.AutoHeightListView;
import com.meldaria.train.utils.PrivacyDialog;

import java.util.List;

/**
 * Acts as its own click listener for the two image views that InitControl registers; bottom
 * navigation has a separate listener object.
 */
public class MainActivity extends BaseActivity
        implements View.OnClickListener {

    private BottomNavigationView mBottomNavigationView;
    private TextView mTextMessage;
    private ScrollView mScrollView;
    private LinearLayout mSoftExam;
    private LinearLayout mFirstlearn, mEnterprise;
    private TextView mlineJava, mlineWeb, mlineSpring, mlineReptile;
    private TextView mtextPython;
    /**
     * Fed by initData, initZxJc and initJpList, which append to these lists, so each list must
     * exist before its method runs.
     */
    private List<JszlItem> jszlList;
    private List<JszlItem> zxjcList;
    private List<NewCourseItem> courseList;
    private ImageView mathImageView;
    private ImageView ncreImageView;
    public AutoHeightListView mJpListView;
    public AutoHeightListView mZxjcGridView;
    public AutoHeightListView mNcreListView;
    /**
     * Holds the login key read from preference "key"; the empty string means no login, and both
     * the navigation listener and the open methods test for it. It is read in InitControl,
     * onCreate and onResume.
     */
    private String mKey = "";
    private JszlItemAdapter mJszlItemAdapter;
    private SharedPreferences share = null;
    private BGABanner mContentBanner;
    private LinearLayout loadLayout;
    private LinearLayout loadFaillayout;
    /**
     * Defaults to true when "firstrun" was never stored, so a fresh install shows the privacy
     * dialog once the home data loads.
     */
    private boolean bFirstRun = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmain);
        getSupportActionBar().hide();
        TransStatusBar();
        // Must run after setContentView, because it looks up views in the inflated layout; it also
        // reads mKey, which the next lines read again.
        InitControl();
        share = getSharedPreferences("login", Activity.MODE_PRIVATE);
        mKey = share.getString("key", "");

        // Read before the task starts, so onPostExecute sees the stored value.
        bFirstRun = share.getBoolean("firstrun", true);
        mScrollView = (ScrollView) findViewById(R.id.main_scrollview);

        mBottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);

        BottomNavigationView navView = findViewById(R.id.navigation);

        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Selecting the first menu item fires the listener with navigation_java, which returns
        // true without starting anything, so the home tab shows as selected.
        navView.setSelectedItemId(navView.getMenu().getItem(0).getItemId());

        loadLayout = (LinearLayout) findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout)findViewById(R.id.view_load_fail);
        // The DAO is created before execute because the task receives it as params[0].
        mNewMainDao = new NewMainDao(this);
        // execute calls onPreExecute on this thread right away, which uses loadLayout, so the
        // loading views must be looked up before this line.
        new MyTask().execute(mNewMainDao);
    }
    /**
     * On Lollipop and later this lays content out under a black status bar; on KitKat it can only
     * make the status bar translucent, and on older versions it does nothing.
     */
    private void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

                // The translucent flags are cleared first because setStatusBarColor has no effect
                // while FLAG_TRANSLUCENT_STATUS is set.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // setStatusBarColor only takes effect when the window draws the system bar backgrounds
            // itself, which this flag requests.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * Loads the home page content off the UI thread and updates the views on the UI thread; the
     * result type MainEntity carries the three item lists.
     */
    public class MyTask extends AsyncTask<NewMainDao,String,
            MainEntity> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the loading view until onPostExecute hides it on either outcome.
            loadLayout.setVisibility(View.VISIBLE);
        }
        @Override
        protected MainEntity doInBackground(NewMainDao... params) {
            // mKey may be empty when no user is logged in; the DAO receives it as is, and a null
            // result is what onPostExecute treats as failure.
            return params[0].mapperJson(mKey);
        }

        @Override
        protected void onPostExecute(MainEntity mainEntity) {
            super.onPostExecute(mainEntity);
            // Only a non-null entity fills the lists; either way the loading view is hidden, and
            // the failure view shows only in the else branch.
            if(mainEntity != null) {
                //创建适配器对象
                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.GONE);
                mJpListView.setAdapter(new MainJpAdapter(
                        MainActivity.this, mainEntity.getJpkecitems()));

                //动态加载ListView的高度
                setListViewHeightBasedOnChildren(mJpListView);
                mZxjcGridView.setAdapter(new BaseCourseAdapter(MainActivity.this,
                        mainEntity.getZxjcitems()));
                // Each list is resized right after its adapter is set, because the sizing method
                // measures that adapter's views and returns early if the adapter is null.
                setListViewHeightBasedOnChildren(mZxjcGridView);
                mNcreListView.setAdapter(new MainNcreAdapter(
                        MainActivity.this, mainEntity.getTkitems()));
                setListViewHeightBasedOnChildren(mNcreListView);
                // 首次运行时弹出隐私政策，同意后记录
                if(bFirstRun){
                    showPrivacy();
                    // Cleared in memory so a later run of the task in this activity does not open
                    // the dialog again; the stored flag changes only inside the dialog callback.
                    bFirstRun = false;
                }
            }
            else{
                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.VISIBLE);
            }
        }
    }
    private NewMainDao mNewMainDao;

    /**
     * Returning true marks the tapped item as selected. navigation_java starts nothing because it
     * stands for this screen, the others start activities, and any other id returns false so the
     * selection stays unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_java:
                    return true;
                case R.id.navigation_intell:
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, SpecialActivity.class);
                    startActivity(intent);
                    return true;
                case R.id.navigation_exam:
                    Intent intent1 = new Intent();
                    intent1.setClass(MainActivity.this, NewCourseListActivity.class);
                    startActivity(intent1);
                    return true;

                case R.id.navigation_mine:
                    // A non-empty key opens the profile screen; an empty one sends the user to log
                    // in first.
                    if (!mKey.equals("")) {
                        Intent intent2 = new Intent();
                        intent2.setClass(MainActivity.this, MineActivity.class);
                        startActivity(intent2);
                    } else {
                        Intent intent2 = new Intent();
                        intent2.setClass(MainActivity.this, LoginActivity.class);
                        startActivity(intent2);
                    }
                    return true;
            }
            return false;
        }

    };



    /**
     * Only the two image views registered in InitControl are handled; other ids fall to default
     * and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.math_img:
                Intent intent = new Intent();
                // The fixed guid is passed under the same "guid" extra name that openSpecial uses
                // for ShowSpecialActivity.
                intent.putExtra("guid", "2063119a92cd40f9b2fae25fc6df82dc");
                intent.setClass(this, ShowSpecialActivity.class);
                startActivity(intent);
                break;
            case R.id.ncre_img:
                Intent intent1 = new Intent();
                intent1.setClass(this, SpecialActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the three list views and both image views after the layout is set. The list fields
     * must be bound here before the task's onPostExecute sets adapters on them.
     */
    protected void InitControl() {
        share = getSharedPreferences("login", Activity.MODE_PRIVATE);
        mKey = share.getString("key", "");

        mJpListView = (AutoHeightListView) findViewById(R.id.jpcourse_list);
        mZxjcGridView = (AutoHeightListView) findViewById(R.id.gridview_zxjc);
        mNcreListView = (AutoHeightListView) findViewById(R.id.ncre_list);

        mathImageView = (ImageView) findViewById(R.id.math_img);
        mathImageView.setOnClickListener(this);
        ncreImageView  = (ImageView) findViewById(R.id.ncre_img);
        ncreImageView.setOnClickListener(this);
    }

    /**
     * Re-reading the key here lets a login made in another screen take effect when the user comes
     * back, so the login checks in the listener and open methods use the new key.
     */
    protected void onResume() {
        share = getSharedPreferences("login", Activity.MODE_PRIVATE);
        mKey = share.getString("key", "");
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens GroupStandInfoActivity with the given guid; openJiaoCheng starts the same screen with
     * the same extra.
     */
    public void openCourse(String guid) {
        Intent intent = new Intent();
        intent.putExtra("guid", guid);
        intent.setClass(this, GroupStandInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Sums the measured heights of every adapter item plus divider space and writes the total into
     * the list's layout params, so the list is laid out at its full content height.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null as the convert view makes the adapter build a fresh view for each
            // position, so every row is measured on its own.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes MeasureSpec.UNSPECIFIED with size 0 for both axes, so each row
            // reports its natural size without a width limit.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider slot more than the item count. Example: 3 items of 120 px with a 2 px
        // divider give 360 + 2 * (3 + 1) = 368 px; an empty adapter gives just one divider height.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() + 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Maps 0 to the web learning screen, 1 to the machine learning screen and 2 to an exam list;
     * the values are exclusive, so at most one activity starts, and any other number does nothing.
     */
    public void openCourseBox(int itemnum) {
        if (itemnum == 0) {
            Intent intent = new Intent();
            intent.setClass(this, LearnWebActivity.class);
            startActivity(intent);
        }
        if (itemnum == 1) {
            Intent intent = new Intent();
            intent.setClass(this, LearnMachineActivity.class);
            startActivity(intent);
        }
        if (itemnum == 2) {
            Intent intent = new Intent();
            // A fixed exam guid and its display title are passed under the "examguid" and "name"
            // extras that ExamListActivity receives.
            intent.putExtra("examguid", "bde64b86bb844ae59e2d42ee2a85766c");
            intent.putExtra("name","算法练习");
            intent.setClass(this, ExamListActivity.class);
            startActivity(intent);
        }
    }
    public void initShaoer() {
    }
    /**
     * Appends four fixed items to jszlList and wraps the list in a JszlItemAdapter of type 0, kept
     * in mJszlItemAdapter; this method sets it on no view. Counts and guids are stored as strings.
     */
    public void initData() {
        JszlItem jszlItem1 = new JszlItem();
        jszlItem1.setName("HTML5基础");
        jszlItem1.setPhoto("https://coursesite.example/papercover/d043988b8d444b4c911092706367c0b2.png");
        jszlItem1.setCount("15");
        jszlItem1.setGuid("9434831bf1434f6c93f3e9a930bb27a3");
        jszlList.add(jszlItem1);

        JszlItem jszlItem2 = new JszlItem();
        jszlItem2.setName("CSS基础");
        jszlItem2.setPhoto("https://coursesite.example/papercover/03e8ea71517f447fb75d0089d2cee475.jpg");
        jszlItem2.setCount("15");
        jszlItem2.setGuid("bba3db3e087e4f0b9a36b16645dad648");
        jszlList.add(jszlItem2);

        JszlItem jszlItem3 = new JszlItem();
        jszlItem3.setName("MySQL数据库基础知识");
        jszlItem3.setPhoto("https://www.coursesite.example/papercover/de265f72ed684b868ac5eef9ebf3d430.jpg");
        jszlItem3.setCount("16");
        jszlItem3.setGuid("e83a848c30ef49e2b5fc76a5551b0dfd");
        jszlList.add(jszlItem3);

        JszlItem jszlItem4 = new JszlItem();
        jszlItem4.setName("MySQL数据库基础知识");
        jszlItem4.setPhoto("https://coursesite.example/papercover/a3a444c24aef46e29f69b6a5f9f972f4.jpg");
        jszlItem4.setCount("16");
        jszlItem4.setGuid("a2ef757a4d944a1cb8ba86feb9ed7d5e");
        jszlList.add(jszlItem4);
        mJszlItemAdapter = new JszlItemAdapter(this, jszlList, 0);
    }

    /**
     * Appends six fixed items to zxjcList and sets a type 1 JszlItemAdapter on mZxjcGridView. Each
     * call appends again, so a second call would show every item twice, and unlike initJpList it
     * leaves the list height unchanged.
     */
    public void initZxJc() {
        JszlItem jszlItem1 = new JszlItem();
        jszlItem1.setName("Java编程基础");
        jszlItem1.setPhoto("https://coursesite.example/papercover/1e50b8d213f3436f8eaaa18378591c46.png");
        jszlItem1.setCount("99");
        jszlItem1.setGuid("ecd904db1c2d4bdf96fa3862f982d1ca");
        zxjcList.add(jszlItem1);

        JszlItem jszlItem2 = new JszlItem();
        jszlItem2.setName("Java核心技术");
        jszlItem2.setPhoto("https://coursesite.example/papercover/dcdc6d4553cc480e8d8cd033640c682f.png");
        jszlItem2.setCount("98");
        jszlItem2.setGuid("2a569b54080e4bd4afb4dc3bf26d540d");
        zxjcList.add(jszlItem2);

        JszlItem jszlItem3 = new JszlItem();
        jszlItem3.setName("Python编程基础");
        jszlItem3.setPhoto("https://coursesite.example/papercover/65e53b0d8108414291579968a0841c20.png");
        jszlItem3.setCount("55");
        jszlItem3.setGuid("041525550fae4974b6d9fbf09af9513b");
        zxjcList.add(jszlItem3);

        JszlItem jszlItem4 = new JszlItem();
        jszlItem4.setName("Python遇上数学入门篇");
        jszlItem4.setPhoto("https://coursesite.example/papercover/204c3782c10642c5a28cae8e4264b843.png");
        jszlItem4.setCount("43");
        jszlItem4.setGuid("32fa8a99d467488f8d0f8831eeed0feb");
        zxjcList.add(jszlItem4);

        JszlItem jszlItem5 = new JszlItem();
        jszlItem5.setName("Spring框架基础");
        jszlItem5.setPhoto("https://coursesite.example/papercover/c76adcdfb6eb4cf98871f9f92d3f9c89.png");
        jszlItem5.setCount("15");
        jszlItem5.setGuid("0f31cc0188f14a639f952c00fa45346d");
        zxjcList.add(jszlItem5);

        JszlItem jszlItem6 = new JszlItem();
        jszlItem6.setName("Java项目实战");
        jszlItem6.setPhoto("https://coursesite.example/papercover/99ae129be93f42c98ca87df5c6c5dd51.png");
        jszlItem6.setCount("15");
        jszlItem6.setGuid("ff6f536fd29844559e4f31b95e0fadf6");
        zxjcList.add(jszlItem6);
        JszlItemAdapter jszlItemAdapter = new JszlItemAdapter(this,zxjcList, 1);
        mZxjcGridView.setAdapter(jszlItemAdapter);
    }
    /**
     * Builds one fixed course entry with two articles, two videos and two exams, with list price
     * 128 and sale price 99 stored as strings, then shows it in mJpListView.
     */
    public void initJpList(){
        NewCourseItem newCourseItem1 = new NewCourseItem();
        newCourseItem1.setType("Python课程");
        newCourseItem1.setLevel("零基础入门");
        newCourseItem1.setCourse_name("Python从入门到精通");
        newCourseItem1.setPhoto("https://www.coursesite.example/papercover/85a201d3da7e440f81b7614151ebdbc3.jpg");
        newCourseItem1.setCourse_brief("课程由图文课、视频课、习题三部分构成。图文课内容详尽，学员通过阅读图文课程可以快速掌握课程内容");
        newCourseItem1.setCourse_ty("课程体验");
        newCourseItem1.setNumber1("1");
        newCourseItem1.setArticlename1("程序与算法");
        newCourseItem1.setArticleguid1("c34be3c7eff542c6aa15d8c0b7d7e346");
        newCourseItem1.setNumber2("2");
        newCourseItem1.setPrice("128");
        newCourseItem1.setSealprice("99");
        newCourseItem1.setArticlename2("用流程图描述算法");
        newCourseItem1.setArticleguid2("4991a080f5a64d14af89aa098a859d19");
        newCourseItem1.setCourseguid("22a18aa0f0ac454abb378192ae429811");
        newCourseItem1.setVideoguid1("6912f854a07e443e85b24ade4a92ded1");
        newCourseItem1.setVideoguid2("8381ea1029c84eb5ab91c67d5fe3f1fa");
        newCourseItem1.setVideopath("https://www.coursesite.example/piece/video/7ac9cd41d1f544c79fce6bca238288cc.mp4");
        newCourseItem1.setVideopath2("https://www.coursesite.example/piece/video/eb0bf34560334c24bd95a5fbabc8e554.mp4");
        newCourseItem1.setExamguid("550b8ad98e4648fa8f5489a7d96b078b");
        newCourseItem1.setExamguid2("571978edfa8b42da9d2e547dce159519");

        // The new adapter replaces whatever onPostExecute set on mJpListView, and the list is
        // resized afterwards so its height matches the new content.
        courseList.add(newCourseItem1);
        MainJpAdapter mainJpAdapter = new MainJpAdapter(this,courseList);
        mJpListView.setAdapter(mainJpAdapter);

        setListViewHeightBasedOnChildren(mJpListView);
    }

    /**
     * Starts the same screen with the same extra as openJingPin.
     */
    public void openJpCourse(String guid) {
        Intent intent = new Intent();
        intent.putExtra("guid", guid);
        intent.setClass(this, TrainingCampActiviity.class);
        startActivity(intent);
    }
    /**
     * Without a stored key the user goes to login and the article guids are not passed on; with a
     * key both the article guid and its group guid are sent.
     */
    public void openArticle(String guid, String groupguid) {
        if (mKey.equals("")) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("guid", guid);
            intent.putExtra("groupguid", groupguid);
            intent.setClass(this, NewShowArticleActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Gated like openArticle; the "url" extra carries the video address given by the caller.
     */
    public void openVideo(String guid, String url) {
        if (mKey.equals("")) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("guid", guid);
            intent.putExtra("url", url);
            intent.setClass(this, PlayVideoActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Forwards six values to CheckActivity; note that videoguid travels under the extra name
     * "videoid", so the receiver must read that name.
     */
    public void openCheck(String guid, String videoguid, String videopath, String groupguid, String name, String articlename) {
        if (mKey.equals("")) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("guid", guid);
            intent.putExtra("groupguid", groupguid);
            intent.putExtra("name", name);
            intent.putExtra("videoid", videoguid);
            intent.putExtra("videopath", videopath);
            intent.putExtra("articlename", articlename);
            intent.setClass(this, CheckActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Opens ShowSpecialActivity for the given guid without checking the login key.
     */
    public void openSpecial(String guid) {
        Intent intent = new Intent();
        intent.putExtra("guid", guid);
        intent.setClass(this, ShowSpecialActivity.class);
        startActivity(intent);
    }

    public void openJingPin(String guid) {
        Intent intent = new Intent();
        intent.putExtra("guid", guid);
        intent.setClass(this, TrainingCampActiviity.class);
        startActivity(intent);
    }

    public void openJiaoCheng(String guid) {
        Intent intent = new Intent();
        intent.putExtra("guid", guid);
        intent.setClass(this, GroupStandInfoActivity.class);
        startActivity(intent);
    }
    /**
     * Builds a PrivacyDialog with the dialog style, the full policy text and a close listener,
     * then sets both button labels before showing it.
     */
    public void showPrivacy() {
        PrivacyDialog dialog = new PrivacyDialog(this, R.style.dialog, "应用名称：编程训练营\n" +
                "开发者：示例科技公司\n" +
                "隐私政策更新日期：2021年8月10号\n" +
                "编程训练营尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照本隐私权政策的规定使用和披露您的个人信息。但本应用将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本应用不会将这些信息对外披露或向第三方提供。本应用会不时更新本隐私权政策。" +
                " 您在同意本应用服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本应用服务使用协议不可分割的一部分。\n" +
                "1. 适用范围\n" +
                "(a) 在您注册编程训练营帐号时，您根据编程训练营要求提供的个人注册信息；\n" +
                "(b) 在您使用编程训练营网络服务，或访问编程训练营平台网页时，编程训练营自动接收并记录您向本应用提供的个人信息；\n" +
                "(c) 编程训练营通过合法途径从商业伙伴处取得的用户个人数据。\n" +
                "2. 信息使用\n" +
                "(b) 编程训练营亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本应用平台用户如从事上述活动，一经发现，本应用有权立即终止与该用户的服务协议。\n" +
                "(b) 本应用亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本应用平台用户如从事上述活动，一经发现，本应用有权立即终止与该用户的服务协议。\n" +
                "(b) 编程训练营亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本应用平台用户如从事上述活动，一经发现，本应用有权立即终止与该用户的服务协议。\n" +
                "(c) 为服务用户的目的，本应用可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息。\n" +
                "3. 信息披露\n" +
                "在如下情况下，编程训练营将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：\n" +
                "(a) 经您事先同意，向第三方披露;\n" +
                "(b)为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；\n" +
                "(c) 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n" +
                "(d) 如您出现违反中国有关法律、法规或者本应用服务协议或相关规则的情况，需要向第三方披露；\n" +
                "(e) 如您是适格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷；\n" +
                "(f) 在本应用平台上创建的某一交易中，如交易任何一方履行或部分履行了交易义务并提出信息披露请求的，本应用有权决定向该用户提供其交易对方的联络方式等必要信息，以促成交易的完成或纠纷的解决。\n" +
                "(g) 其它本应用根据法律、法规或者网站政策认为合适的披露。\n" +
                "4. 信息安全\n" +
                "(a) 编程训练营帐号均有安全保护功能，请妥善保管您的用户名及密码信息。\n" +
                "(b)本应用将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。\n" +
                "5. 本隐私政策的更改\n" +
                "(a)如果决定更改隐私政策，我们会在本政策中、本公司网站中以及我们认为适当的位置发布这些更改，以便您了解我们如何收集、使用您的个人信息，哪些人可以访问这些信息，以及在什么情况下我们会透露这些信息。\n" +
                "(b)示例科技公司保留随时修改本政策的权利，因此请经常查看。如对本政策作出重大更改，本公司会通过网站或APP通知的形式告知。\n" +
                "6. 注销账户\n" +
                "您可以在我的页面自行注销账户。您注销账户后，我们将停止为您提供服务，并删除您的个人信息。账户一旦被注销将不可恢复，请您在操作之前自行备份账户相关的所有信息和数据。\n" +
                "为防止向第三方披露自己的个人信息，如联络方式或者邮政地址。请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，尤其是本应用用户名及密码发生泄露，请您立即联络本应用客服，以便本应用采取相应措施。", new PrivacyDialog.OnCloseListener() {

            @Override

            public void onClick(Dialog dialog, boolean confirm) {
                // A true confirm dismisses the dialog and finishes this activity; any other answer
                // dismisses it and records the first run, so only agreeing ends the notice. Which
                // button produces which value is decided inside PrivacyDialog.
                if (confirm) {
                    dialog.dismiss();
                    MainActivity.this.finish();
                } else {
                    dialog.dismiss();
                    // commit writes the flag before returning, so the next onCreate reads false
                    // and the dialog is not opened again.
                    SharedPreferences.Editor editor = share.edit();
                    editor.putBoolean("firstrun", false);
                    editor.commit();
                }
            }

        });
        // The labels are assigned after construction and before show, so they are in place when
        // the dialog appears.
        dialog.setNegativeButton("同意");
        dialog.setPositiveButton("不同意");
        dialog.show();
    }
    /**
     * Requires a stored key, else opens login. examname must be non-null: a name without "编程"
     * opens DoTestActivity directly with type "6" and an empty course guid, while a name such as
     * "Java编程测试" opens the exam list titled with that name.
     */
    public void openEnterpriseExam(String guid,String examname){
        if (!mKey.equals("")) {

            if(examname.indexOf("编程") == -1){
                Intent intent = new Intent();
                intent.putExtra("examguid", guid);
                intent.putExtra("type", "6");
                intent.putExtra("courseguid", "");
                intent.setClass(this, DoTestActivity.class);
                startActivity(intent);
            }
            else {
                Intent intent = new Intent();
                intent.putExtra("examguid", guid);
                intent.putExtra("name", examname);
                intent.setClass(this, ExamListActivity.class);
                startActivity(intent);

            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }

    }
}
