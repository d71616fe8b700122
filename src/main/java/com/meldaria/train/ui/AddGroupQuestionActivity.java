/*
 * Screen for posting a question to a group. It reads the login key from the "login" preferences
 * and the group guid and tag from the launching intent, sets its title from the tag, and opens the
 * keyboard on the text box. Pressing send checks the text length, then runs PublishAsyncTask,
 * which Base64- and URL-encodes the text and submits it through SubmentCommentDao off the main
 * thread. On a non-null reply the activity returns result code 2 and closes. On null it swaps the
 * loading view for a failure view whose refresh button resends whatever text is in the box.
 */
package com.meldaria.train.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.AddImageAdapter;
import com.meldaria.train.biz.SubmentCommentDao;
import com.meldaria.train.entity.CommentRetEntity;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddGroupQuestionActivity extends BaseActivity implements View.OnClickListener{
    private ImageView mLinearRetuen;
    private TextView titleTextView;
    private EditText mEditText;
    private GridView mGridView;
    private LinearLayout mSendBtn;
    private SubmentCommentDao mSubmentCommentDao;
    /**
     * Login key from the "login" preferences; an empty string means not logged in, and the publish
     * task then returns null without calling the server.
     */
    private String mKey = "";
    private LinearLayout loadLayout;
    private LinearLayout loadFaillayout;
    private SharedPreferences share;
    private String mGuid;
    /**
     * Tag from the intent; it must be non-null because onCreate compares it with equals, and it is
     * passed unchanged to the server call together with the guid.
     */
    private String mTag;


    //发布的图片参数
    private List<String> imagePaths = new ArrayList<>();
    private List<String> imgList;
    private AddImageAdapter mImageAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addgroupquetion);
        getSupportActionBar().hide();
        TransStatusBar();
        Intent intent = getIntent();
        share = getSharedPreferences("login", MODE_PRIVATE);
        mKey = share.getString("key", "");
        mGuid = intent.getStringExtra("guid");
        mTag = intent.getStringExtra("tag");


        mLinearRetuen = (ImageView)findViewById(R.id.examunit_return);
        mLinearRetuen.setOnClickListener(this);

        titleTextView = (TextView)findViewById(R.id.addquestion_title);
        // Only the two known tags get their own title; any other tag, for example an empty string,
        // falls back to the consult title.
        if(mTag.equals("课程答疑")){
            titleTextView.setText("课程答疑");
        }else if(mTag.equals("作业疑问")){
            titleTextView.setText("作业疑问");
        }else {
            titleTextView.setText("我要咨询");
        }

        mEditText = (EditText)findViewById(R.id.edittext_discuss);
        // The box takes focus first so that this and the later keyboard request have a target.
        showSoftInputFromWindow(mEditText);

        mGridView = (GridView)findViewById(R.id.gridview);


        mSendBtn = (LinearLayout)findViewById(R.id.commnet_send);
        mSendBtn.setOnClickListener(this);
        loadLayout = (LinearLayout)findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout)findViewById(R.id.view_load_fail);
        findViewById(R.id.bn_refresh).setOnClickListener(this);

        mSubmentCommentDao = new SubmentCommentDao(this);

        // A second keyboard request after 998 ms, once the window has had time to attach, because
        // a request made during onCreate can come too early to show. The timer cancels itself
        // after its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override

            public void run() {

                InputMethodManager inputManager = (InputMethodManager) mEditText

                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.showSoftInput(mEditText, 0);
                timer.cancel();

            }

        }, 998);

    }

    //隐藏状态栏
    private void hideStatusBar() {
        // On Lollipop and later, lays the content out under a transparent status bar by clearing
        // the translucent flags and letting the window draw the bar backgrounds. On KitKat it uses
        // the translucent status flag instead, and older versions are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.bn_refresh:
                // Retrying after a failure resends the current text without the length check
                // applied to send.
                new PublishAsyncTask().execute();
                break;
            case R.id.commnet_send:
                String editTextString = mEditText.getText().toString();
                // Text shorter than 6 characters, such as "hello" at 5, only shows a toast and
                // nothing is sent.
                if(editTextString.length() < 6){
                    showLongToast("内容不能少于6个字符");
                }else{
                    new PublishAsyncTask().execute();
                    // Hides the keyboard through the window token of whichever view currently has
                    // focus.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.examunit_return:
                finish();
                break;
        }
    }

    public void showSoftInputFromWindow(EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    class PublishAsyncTask extends AsyncTask<Void, Void, CommentRetEntity> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading view stays up until onPostExecute hides it, on both the success and the
            // failure branch.
            loadLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected CommentRetEntity doInBackground(Void... params) {
            //没有登录直接返回空
            if(mKey.equals("") == true)
                return null;

            String s = mEditText.getText().toString();
            // Base64.DEFAULT can emit '+', '/', '=' and line breaks, so URL encoding turns, for
            // example, a trailing '=' into "%3D" and '+' into "%2B", keeping the value intact in a
            // request. If encoding throws, content stays empty and an empty body is sent.
            byte[] buf = Base64.encode(s.getBytes(),Base64.DEFAULT);
            String content = "";
            try {
                content = new String(buf);
                content = URLEncoder.encode(content, "UTF-8");
            } catch (IOException e) {
            }
            // No image paths go with the question: the list passed is empty.
            ArrayList<String> loadList = new ArrayList<>();
            return mSubmentCommentDao.mapperGroupQuestionJson(mGuid, mKey, content,mTag,loadList);
        }

        @Override
        protected void onPostExecute(CommentRetEntity entity) {
            super.onPostExecute(entity);
            if(entity != null){
                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.GONE);
                Intent intent = new Intent();
                // On success the caller receives result code 2 with an empty intent.
                setResult(2,intent);
                finish();
            }else {
                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void doSelectMessage(){

    }

    //选择图片
    public void selectImage(){

    }

    public void showImage(int i){

    }
}
