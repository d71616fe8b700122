/*
 * Shows the signed-in user's profile and routes to the personal screens. onCreate reads the login
 * key and starts MyTask, which loads a BaseUserEntity, fills in the name, counts and avatar, and
 * keeps the name in mName for the feedback screen. Logging out only removes the stored key and
 * closes the screen. Cancelling the account first asks for confirmation, then runs CancelTask, and
 * clears the key only when the status is "1". Both paths clear the key through clearKey.
 */
package com.meldaria.train.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.biz.BaseUserDao;
import com.meldaria.train.biz.CancelUserDao;
import com.meldaria.train.entity.BaseUserEntity;
import com.meldaria.train.entity.ReturnEntity;
import com.meldaria.train.utils.CommomDialog;

/**
 * 我的：用户信息，考试、错题、关注、收藏、已购课程和订单，意见反馈、推广收益、弱点，退出登录和注销账户
 */
public class MineActivity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBack;
	private LinearLayout loadLayout, loadFaillayout;
	private Button bn_refresh;
	private ImageView mHeadImage;
	private TextView mNameText;
	private TextView mCountText;
	private SharedPreferences share;
	/**
	 * Read once in onCreate; MyTask and CancelTask both send this value to the server.
	 */
	private String mKey = "";
	/* 用户名，随意见反馈传递 */
	private String mName = "";
	private BaseUserDao mBaseUserDao;
	private CancelUserDao mCancelUserDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);
		getSupportActionBar().hide();
		TransStatusBar();
		share = getSharedPreferences("login", Context.MODE_PRIVATE);
		mKey = share.getString("key", "");
		returnBack = (ImageView) findViewById(R.id.topbar_return);
		returnBack.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		bn_refresh = (Button) findViewById(R.id.bn_refresh);
		bn_refresh.setOnClickListener(this);
		mHeadImage = (ImageView) findViewById(R.id.mine_head);
		mNameText = (TextView) findViewById(R.id.mine_name);
		mCountText = (TextView) findViewById(R.id.mine_count);
		findViewById(R.id.mine_feedback).setOnClickListener(this);
		findViewById(R.id.mine_seal).setOnClickListener(this);
		findViewById(R.id.mine_examtj).setOnClickListener(this);
		findViewById(R.id.mine_myexam).setOnClickListener(this);
		findViewById(R.id.mine_errorexam).setOnClickListener(this);
		findViewById(R.id.mine_favexam).setOnClickListener(this);
		findViewById(R.id.mine_favspecial).setOnClickListener(this);
		findViewById(R.id.mine_buycourse).setOnClickListener(this);
		findViewById(R.id.mine_order).setOnClickListener(this);
		findViewById(R.id.mine_logout).setOnClickListener(this);
		findViewById(R.id.mine_cancel).setOnClickListener(this);
		mBaseUserDao = new BaseUserDao(this);
		mCancelUserDao = new CancelUserDao(this);
		// Starts the profile load; refresh runs a new task, since each AsyncTask instance runs
		// only once.
		new MyTask().execute(mBaseUserDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mBaseUserDao);
			break;
		case R.id.mine_feedback:
			// Sends the name loaded by MyTask, or an empty string if no load has succeeded.
			Intent intent = new Intent(this, FeedBackActivity.class);
			intent.putExtra("name", mName);
			startActivity(intent);
			break;
		case R.id.mine_seal:
			startActivity(new Intent(this, SealActivity.class));
			break;
		case R.id.mine_examtj:
			startActivity(new Intent(this, ExamTjActivity.class));
			break;
		case R.id.mine_myexam:
			startActivity(new Intent(this, MyExamActivity.class));
			break;
		case R.id.mine_errorexam:
			startActivity(new Intent(this, ErrorExamActivity.class));
			break;
		case R.id.mine_favexam:
			startActivity(new Intent(this, FavExamActivity.class));
			break;
		case R.id.mine_favspecial:
			startActivity(new Intent(this, FavSpecialActivity.class));
			break;
		case R.id.mine_buycourse:
			startActivity(new Intent(this, BuyCourseActivity.class));
			break;
		case R.id.mine_order:
			startActivity(new Intent(this, OrderActivity.class));
			break;
		case R.id.mine_logout:
			// Local only: no server call is made; the key is removed and the screen closes.
			clearKey();
			finish();
			break;
		case R.id.mine_cancel:
			CommomDialog dialog = new CommomDialog(this, R.style.dialog, "注销后账户和密码将无法再使用，确定要注销账户吗？",
					new CommomDialog.OnCloseListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							// The dialog closes on either button, and only a confirm starts
							// CancelTask.
							dialog.dismiss();
							if (confirm) {
								new CancelTask().execute(mCancelUserDao);
							}
						}
					});
			dialog.setNegativeButton("取消");
			dialog.setPositiveButton("注销");
			dialog.setTitle("注销账户").show();
			break;
		}
	}

	/**
	 * 清除登录key，需要登录的界面将再次打开登录界面
	 */
	private void clearKey() {
		// commit is synchronous, so the removal is written before the caller closes the screen.
		share.edit().remove("key").commit();
	}

	/**
	 * 读取用户信息，失败时显示重新加载
	 */
	public class MyTask extends AsyncTask<BaseUserDao, String, BaseUserEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected BaseUserEntity doInBackground(BaseUserDao... params) {
			// A null return is treated as a failed load and shows the retry view.
			return params[0].mapperJson(mKey);
		}

		@Override
		protected void onPostExecute(BaseUserEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			if (result != null) {
				mName = result.getName();
				mNameText.setText(mName);
				// Example: a count of 3 and a sucess of 5 give 错题 3    已通过 5.
				mCountText.setText("错题 " + result.getCount() + "    已通过 " + result.getSucess());
				imageLoader.displayImage(result.getHeadphoto(), mHeadImage, options, null);
			} else {
				loadFaillayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 注销账户：成功后清除登录key并关闭
	 */
	public class CancelTask extends AsyncTask<CancelUserDao, String, ReturnEntity> {
		/**
		 * No loading view is shown for cancellation; the toast alone reports the outcome.
		 */
		@Override
		protected ReturnEntity doInBackground(CancelUserDao... params) {
			return params[0].mapperJson(mKey);
		}

		@Override
		protected void onPostExecute(ReturnEntity result) {
			super.onPostExecute(result);
			// Writing "1".equals keeps a null status from throwing; any other status, or a null
			// result, leaves the key in place and shows the failure toast.
			if (result != null && "1".equals(result.getStatus())) {
				clearKey();
				showLongToast("账户已注销");
				finish();
			} else {
				showLongToast("注销失败，请稍后重试");
			}
		}
	}
}
