/*
 * Shows a detail screen built from intent extras: a name, an HTML brief, a picture URL and two
 * more text lines. The only thing loaded here is the picture, shown through the image loader and
 * display options this class inherits.
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.train.R;

public class ChartInfoActivity extends BaseActivity implements OnClickListener{
	private ImageView mLinearRetuen;
	ImageView photoImage;
	
	TextView nameTextView;
	TextView briefTextView;
	TextView photoCodeTextView;
	TextView wxAddTextView;
	String mName;
	String mBrief;
	String mPhoto;
	String photoCode;
	String wxAdd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chartinfo);
		getSupportActionBar().hide();
		hideStatusBar();
		
		mLinearRetuen = (ImageView) findViewById(R.id.examunit_return);
		mLinearRetuen.setOnClickListener(this);
		
		photoImage = (ImageView) findViewById(R.id.code_photo);
		nameTextView = (TextView) findViewById(R.id.chart_name);
		briefTextView = (TextView) findViewById(R.id.chart_brief);
		photoCodeTextView = (TextView) findViewById(R.id.photocode_brief);
		wxAddTextView = (TextView) findViewById(R.id.wxadd_brief);
		
		// Every shown value comes from the starting intent; a missing extra reads as null.
		Intent intent = getIntent();
		mName = intent.getStringExtra("name"); 
		mBrief = intent.getStringExtra("brief");
		mPhoto = intent.getStringExtra("photo");
		photoCode = intent.getStringExtra("photocode");
		wxAdd = intent.getStringExtra("wx");
		
		//填充界面
		nameTextView.setText(mName);
		// The brief is parsed as HTML, so its markup is rendered as formatting rather than shown
		// as text.
		briefTextView.setText(Html.fromHtml(mBrief));
		photoCodeTextView.setText(photoCode);
		wxAddTextView.setText(wxAdd);
		// Loads the picture from mPhoto with the shared display options and no loading listener.
		imageLoader.displayImage(mPhoto, photoImage, options, null);
	}
	/**
	 * On Lollipop and later, content is laid out behind a status bar whose background the window
	 * paints; on KitKat the status bar is made translucent.
	 */
	private void hideStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION );
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        }
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		 case R.id.examunit_return:
			finish();
			break;
		}
	}

}
