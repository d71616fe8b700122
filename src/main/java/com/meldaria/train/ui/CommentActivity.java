package com.meldaria.train.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.AddCommentImageAdapter;
import com.meldaria.train.biz.SubmentCommentDao;
import com.meldaria.train.entity.CommentRetEntity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表评论：type "0" 课程或题目，成功后重新打开评论列表；type "1" 文章，成功后关闭。
 * 从相册选择的图片只在本地显示
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {
	private static final int SELECT_IMAGE = 1;

	private LinearLayout returnBack;
	private TextView titleTextView;
	private SharedPreferences share;

	private String mKey = "";
	private String mGuid;
	private String mType;

	private EditText mEditText;
	private GridView mGridView;
	private LinearLayout mSendBtn;

	//选择的图片路径，最后一项为添加按钮
	private List<String> imgList = new ArrayList<>();
	private List<Uri> imageUris = new ArrayList<>();
	private AddCommentImageAdapter mImageAdapter;

	private SubmentCommentDao mSubmentCommentDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addcomment);
		getSupportActionBar().hide();
		TransStatusBar();
		Intent intent = getIntent();
		share = getSharedPreferences("login", MODE_PRIVATE);
		mKey = share.getString("key", "");
		mGuid = intent.getStringExtra("guid");
		mType = intent.getStringExtra("type");

		returnBack = (LinearLayout) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		titleTextView = (TextView) findViewById(R.id.topbar_title);
		titleTextView.setText("我要评论");

		mEditText = (EditText) findViewById(R.id.edittext_discuss);
		mGridView = (GridView) findViewById(R.id.gridview);
		imgList.add("");
		mImageAdapter = new AddCommentImageAdapter(this, imgList);
		mGridView.setAdapter(mImageAdapter);

		mSendBtn = (LinearLayout) findViewById(R.id.commnet_send);
		mSendBtn.setOnClickListener(this);

		mSubmentCommentDao = new SubmentCommentDao(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.commnet_send:
			if (mEditText.getText().toString().length() < 6) {
				showLongToast("评论不能少于6个字符");
				break;
			}
			new PublishAsyncTask().execute();
			break;
		default:
			break;
		}
	}

	//选择图片
	public void selectImage() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, SELECT_IMAGE);
	}

	public void showImage(int position) {
		Intent intent = new Intent();
		intent.putExtra("image", imageUris.get(position).toString());
		intent.setClass(this, ShowWebImageActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SELECT_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			imageUris.add(data.getData());
			imgList.add(imgList.size() - 1, imagePath(data.getData()));
			mImageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 相册图片的文件路径，供缩略图解码；查不到时为空
	 */
	private String imagePath(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return "";
		}
		String path = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return path == null ? "" : path;
	}

	class PublishAsyncTask extends AsyncTask<Void, Void, CommentRetEntity> {

		@Override
		protected CommentRetEntity doInBackground(Void... params) {
			//没有登录直接返回空
			if (mKey.equals("")) {
				return null;
			}
			String content = URLEncoder.encode(mEditText.getText().toString());
			return mSubmentCommentDao.mapperJson(mGuid, mKey, content);
		}

		@Override
		protected void onPostExecute(CommentRetEntity commentRetEntity) {
			super.onPostExecute(commentRetEntity);
			if (commentRetEntity == null || !"1".equals(commentRetEntity.getStatus())) {
				showLongToast(getResources().getString(R.string.discuss_fail));
				return;
			}
			// 课程评论列表打开本界面前已关闭，重新打开
			if ("0".equals(mType)) {
				Intent intent = new Intent();
				intent.putExtra("guid", mGuid);
				intent.setClass(CommentActivity.this, CommentListActivity.class);
				startActivity(intent);
			}
			finish();
		}
	}
}
