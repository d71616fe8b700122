/*
 * Shows a camp's details for the guid from the intent: header, price, five named sections, outline
 * list and comment list. The details are reloaded with the current login key on every resume. The
 * loaded isbuy flag sets mBuy, which decides both the join button's label and its target. The
 * button therefore always follows the last successful load. A failed load shows the failure view,
 * whose refresh button runs the same task again.
 */
package com.meldaria.train.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.NewCourseCommentAdapter;
import com.meldaria.train.adapter.TarinCampAdapter;
import com.meldaria.train.biz.TrainCampDao;
import com.meldaria.train.entity.TrainCampEntity;
import com.meldaria.train.utils.AutoHeightListView;

/**
 * 训练营（guid）：封面、价格、各部分介绍、课程大纲和学员评价；未购买时按钮去下单，已购买时开始学习
 */
public class TrainingCampActiviity extends BaseActivity implements View.OnClickListener {
	private ImageView returnBtn, coverImage;
	private LinearLayout loadLayout, loadFaillayout, joinBtn;
	private TextView titleText, nameText, priceText, sealPriceText, briefText, btnText;
	/** explain, prepare, coursetry, guidance, seal：每部分的标题和内容 */
	private TextView[] sectionNames, sectionTexts;
	public AutoHeightListView mListView, mCommentListView;
	private TrainCampDao mTrainCampDao;
	private String mGuid;
	private String mKey = "";
	/**
	 * Stays false until a load returns isbuy "true"; any other value, null included, means not
	 * bought.
	 */
	private boolean mBuy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trainingcamp);
		getSupportActionBar().hide();
		TransStatusBar();
		mGuid = getIntent().getStringExtra("guid");
		returnBtn = (ImageView) findViewById(R.id.topbar_return);
		returnBtn.setOnClickListener(this);
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		findViewById(R.id.bn_refresh).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.topbar_title);
		coverImage = (ImageView) findViewById(R.id.trainingcamp_cover);
		nameText = (TextView) findViewById(R.id.trainingcamp_name);
		priceText = (TextView) findViewById(R.id.trainingcamp_price);
		sealPriceText = (TextView) findViewById(R.id.trainingcamp_sealprice);
		briefText = (TextView) findViewById(R.id.trainingcamp_brief);
		// Index order here must match the names and texts arrays built in onPostExecute: 0
		// explain, 1 prepare, 2 coursetry, 3 guidance, 4 seal.
		sectionNames = new TextView[] {(TextView) findViewById(R.id.trainingcamp_explain_name),
				(TextView) findViewById(R.id.trainingcamp_prepare_name), (TextView) findViewById(R.id.trainingcamp_coursetry_name),
				(TextView) findViewById(R.id.trainingcamp_guidance_name), (TextView) findViewById(R.id.trainingcamp_seal_name)};
		sectionTexts = new TextView[] {(TextView) findViewById(R.id.trainingcamp_explain),
				(TextView) findViewById(R.id.trainingcamp_prepare), (TextView) findViewById(R.id.trainingcamp_coursetry),
				(TextView) findViewById(R.id.trainingcamp_guidance), (TextView) findViewById(R.id.trainingcamp_seal)};
		mListView = (AutoHeightListView) findViewById(R.id.trainingcamp_list);
		mCommentListView = (AutoHeightListView) findViewById(R.id.trainingcamp_comment_list);
		joinBtn = (LinearLayout) findViewById(R.id.trainingcamp_join);
		joinBtn.setOnClickListener(this);
		btnText = (TextView) findViewById(R.id.trainingcamp_btntext);
		mTrainCampDao = new TrainCampDao(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 登录或购买后回到本页，按新的状态重新加载
		mKey = getSharedPreferences("login", Activity.MODE_PRIVATE).getString("key", "");
		// This is also the first load, since onResume always follows onCreate.
		new MyTask().execute(mTrainCampDao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_return:
			finish();
			break;
		case R.id.bn_refresh:
			new MyTask().execute(mTrainCampDao);
			break;
		case R.id.trainingcamp_join:
			// 未登录先登录；已购买开始学习，否则去下单
			Intent intent = new Intent();
			// The login intent carries no guid. When the user comes back, onResume reloads the
			// camp and updates mBuy for the next tap.
			if (mKey.equals("")) {
				intent.setClass(this, LoginActivity.class);
			} else {
				intent.putExtra("guid", mGuid);
				// For example, isbuy "true" leads to the learning screen and anything else leads
				// to the order screen; both receive the camp guid.
				intent.setClass(this, mBuy ? TrainLearnActivity.class : VerifyOrderActivity.class);
			}
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public class MyTask extends AsyncTask<TrainCampDao, String, TrainCampEntity> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadLayout.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
		}

		@Override
		protected TrainCampEntity doInBackground(TrainCampDao... params) {
			return params[0].mapperJson(mKey, mGuid);
		}

		@Override
		protected void onPostExecute(TrainCampEntity result) {
			super.onPostExecute(result);
			loadLayout.setVisibility(View.GONE);
			// The early return leaves earlier values in place, mBuy included, so the button keeps
			// acting on the last successful load.
			if (result == null) {
				loadFaillayout.setVisibility(View.VISIBLE);
				return;
			}
			// Calling equals on the literal keeps a null isbuy from throwing; null counts as not
			// bought.
			mBuy = "true".equals(result.getIsbuy());
			btnText.setText(mBuy ? "开始学习" : "立即购买");
			titleText.setText(result.getName());
			nameText.setText(result.getName());
			// imageLoader and options are not declared in this class, so they come from
			// BaseActivity.
			imageLoader.displayImage(result.getCover(), coverImage, options, null);
			priceText.setText("¥" + result.getPrice());
			// 促销价为0.00时没有优惠，否则划掉原价
			if (result.getSealprice().equals("0.00")) {
				// Only the exact text 0.00 reaches this branch; a value such as 0 or 0.0 would
				// still show the promotion line.
				sealPriceText.setVisibility(View.GONE);
			} else {
				// For example, sealprice 19.90 shows 优惠价：¥19.90 and strikes through the price text
				// above it.
				sealPriceText.setVisibility(View.VISIBLE);
				sealPriceText.setText("优惠价：¥" + result.getSealprice());
				priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}
			briefText.setText(result.getBrief());
			String[] names = {result.getExplain_name(), result.getPrepare_name(), result.getCoursetry_name(),
					result.getGuidance_name(), result.getSeal_name()};
			String[] texts = {result.getExplain(), result.getPrepare(), result.getCoursetry(), result.getGuidance(),
					result.getSeal()};
			// The loop runs over the five loaded pairs and writes into the view arrays, which must
			// have at least as many entries.
			for (int i = 0; i < names.length; i++) {
				sectionNames[i].setText(names[i]);
				sectionTexts[i].setText(texts[i]);
			}
			mListView.setAdapter(new TarinCampAdapter(TrainingCampActiviity.this, result.getTopiclist()));
			mCommentListView.setAdapter(new NewCourseCommentAdapter(TrainingCampActiviity.this, result.getCommentclist()));
		}
	}
}
