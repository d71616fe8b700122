/*
 * Posts a solution to one exam question; the question guid comes from the Intent and the login key
 * from preferences. On submit the trimmed title and content are checked, with a separate toast for
 * each empty field. PublishAsyncTask then encodes them and sends guid, key, content and title
 * through SubmentExamAnswerDao. A status of "1" closes the screen, while any other status or a
 * null result shows the R.string.submentanswer message and leaves the typed text in place for
 * another try.
 */
package com.meldaria.train.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldaria.train.R;
import com.meldaria.train.biz.SubmentExamAnswerDao;
import com.meldaria.train.entity.CommentRetEntity;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * 发布题解：为题库中的一道题（guid）发布标题和内容，成功后关闭，题目界面在 onResume 中重新加载
 */
public class PublichExamAnswerActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBack;
	private EditText titleEdit;
	private EditText contentEdit;
	private LinearLayout submitBtn;
	private SharedPreferences share;
	private String mKey = "";
	private String mGuid;
	private SubmentExamAnswerDao mSubmentExamAnswerDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publichexamanswer);
		getSupportActionBar().hide();
		TransStatusBar();
		share = getSharedPreferences("login", Context.MODE_PRIVATE);
		mKey = share.getString("key", "");
		mGuid = getIntent().getStringExtra("guid");
		returnBack = (ImageView) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		titleEdit = (EditText) findViewById(R.id.answer_title);
		contentEdit = (EditText) findViewById(R.id.answer_content);
		submitBtn = (LinearLayout) findViewById(R.id.answer_submit);
		submitBtn.setOnClickListener(this);
		mSubmentExamAnswerDao = new SubmentExamAnswerDao(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.answer_submit:
			String title = titleEdit.getText().toString().trim();
			String content = contentEdit.getText().toString().trim();
			// Checks run on trimmed text, so input of only spaces counts as empty. The title is
			// checked first, so at most one toast appears per tap.
			if (title.equals("")) {
				showLongToast("标题不能为空");
			} else if (content.equals("")) {
				showLongToast("题解内容不能为空");
			} else {
				new PublishAsyncTask().execute(title, content);
			}
			break;
		default:
			break;
		}
	}

	class PublishAsyncTask extends AsyncTask<String, Void, CommentRetEntity> {

		@Override
		protected CommentRetEntity doInBackground(String... params) {
			// 内容先 Base64 再 URL 编码，标题只 URL 编码
			String title = params[0];
			// getBytes uses the platform default charset, and Base64.DEFAULT breaks long output
			// into lines; the URL encoding below then escapes those line breaks along with the
			// other reserved characters.
			String content = new String(Base64.encode(params[1].getBytes(), Base64.DEFAULT));
			try {
				title = URLEncoder.encode(title, "UTF-8");
				content = URLEncoder.encode(content, "UTF-8");
			} catch (IOException e) {
			}
			// The DAO takes content before title, the reverse of the order in which the task
			// received them.
			return mSubmentExamAnswerDao.mapperJson(mGuid, mKey, content, title);
		}

		@Override
		protected void onPostExecute(CommentRetEntity result) {
			super.onPostExecute(result);
			if (result == null || !"1".equals(result.getStatus())) {
				showLongToast(getResources().getString(R.string.submentanswer));
				return;
			}
			finish();
		}
	}
}
