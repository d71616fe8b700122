/*
 * Lets the user write a comment on the item whose id arrives in the "guid" extra, and submits it
 * in the background. onCreate reads the stored login key, wires up the return and send buttons,
 * and asks for the soft keyboard on the edit text. The send button checks the text length, then
 * starts PublishAsyncTask, which posts the URL-encoded text through SubmentCommentDao. A non-null
 * result opens CommentListArticleActivity for the same guid and closes this screen; null shows a
 * failure toast.
 */
package com.meldaria.train.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.biz.SubmentCommentDao;
import com.meldaria.train.entity.CommentRetEntity;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

public class CommentArticelActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout returnBack;
	private TextView titleTextView;
	private SharedPreferences share;

	/**
	 * Login key from the "login" preferences, read once in onCreate. When it is empty,
	 * PublishAsyncTask returns null without calling the DAO, so the user sees the failure toast.
	 */
	private String mKey = "";

	private LinearLayout mSendBtn;
	private EditText mEditText;

	/**
	 * Item id from the "guid" extra; it is sent with the comment and handed on to
	 * CommentListArticleActivity.
	 */
	private String mGuid;

	private SubmentCommentDao mSubmentCommentDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_comment);
		getSupportActionBar().hide();

		Intent intent;
		intent = getIntent();

		share = getSharedPreferences("login", MODE_PRIVATE);
		mKey = share.getString("key", "");
		mGuid = intent.getStringExtra("guid");

		returnBack = (LinearLayout) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);

		titleTextView = (TextView) findViewById(R.id.topbar_title);
		titleTextView.setText("我要留言");

		mEditText = (EditText) findViewById(R.id.edittext_discuss);
		showSoftInputFromWindow(mEditText);

		mSendBtn = (LinearLayout) findViewById(R.id.commnet_send);
		mSendBtn.setOnClickListener(this);

		mSubmentCommentDao = new SubmentCommentDao(this);

		 // The immediate keyboard request in showSoftInputFromWindow can be ignored while the
		 // window is still attaching. This repeats it after 998 ms on a Timer thread, which then ends.
		 final Timer timer = new Timer();
		 timer.schedule(new TimerTask() {
		      @Override
		      public void run() {  
		         InputMethodManager inputManager =  
		                  (InputMethodManager)mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
		         inputManager.showSoftInput(mEditText, 0);  
		         timer.cancel();
		      }   
		      }, 998);         

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			this.finish();
			break;
		case R.id.commnet_send:
			// Counts the characters as typed, untrimmed and with spaces included: "abcde" gives 5
			// < 6 and only shows the toast, while six characters go on to publish.
			if(mEditText.getText().toString().length() < 6){
				showLongToast("留言不能少于6个字符");
				break;
			}
			// The task runs asynchronously, so the keyboard is hidden right away, whatever the
			// outcome of the post.
			new PublishAsyncTask().execute();
			//隐藏软键盘
			 InputMethodManager imm =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
	         imm.hideSoftInputFromWindow(getCurrentFocus()  
	           .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
			break;

		default:
			break;
		}
	}

	/**
	 * Posts the comment off the main thread; onPostExecute then runs on the main thread and either
	 * navigates away or shows the failure toast.
	 */
	class PublishAsyncTask extends AsyncTask<Void, Void, CommentRetEntity> {

		@Override
		protected CommentRetEntity doInBackground(Void... params) {


			if(mKey.equals("")){
				return null;
			}
			// The text is URL-encoded before it reaches the DAO, so a space, for example, is
			// passed as "+".
			String content = URLEncoder.encode(mEditText.getText().toString());
			
			return mSubmentCommentDao
					.mapperJson(mGuid, mKey, content);
		}

		/**
		 * Any non-null entity counts as success; none of its fields are examined here.
		 */
		protected void onPostExecute(CommentRetEntity commentRetEntity) {
			super.onPostExecute(commentRetEntity);

			if (commentRetEntity != null) {
				Intent intent = new Intent();
				intent.putExtra("guid", mGuid);
				intent.setClass(CommentArticelActivity.this,
						CommentListArticleActivity.class);
				startActivity(intent);
				CommentArticelActivity.this.finish();
			}else{
				showLongToast(getResources().getString(R.string.discuss_fail));
			}

		}
	}
	
	/**
	 * Makes the field focusable and focused first, so that the keyboard request has a focused view
	 * to attach to.
	 */
	public void showSoftInputFromWindow(EditText editText)
    {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
            .showSoftInput(editText, 0);
    }

}
