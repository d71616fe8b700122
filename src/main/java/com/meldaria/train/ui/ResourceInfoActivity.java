/*
 * Shows a course resource's name, brief, code and path, each copied as-is from the Intent extra of
 * the same name into its TextView; the only click handled is the return control, which closes the
 * screen.
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldaria.train.R;

/**
 * 课程资源：名称、简介、提取码和链接，全部来自启动的Intent；链接可以点开或复制
 */
public class ResourceInfoActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resourceinfo);
		getSupportActionBar().hide();
		TransStatusBar();

		// This layout's return control uses the examunit_return id, not the topbar_return id used
		// on the other screens.
		findViewById(R.id.examunit_return).setOnClickListener(this);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.resource_name)).setText(intent.getStringExtra("name"));
		((TextView) findViewById(R.id.resource_brief)).setText(intent.getStringExtra("brief"));
		((TextView) findViewById(R.id.resource_code)).setText(intent.getStringExtra("code"));
		((TextView) findViewById(R.id.resource_path)).setText(intent.getStringExtra("path"));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.examunit_return) {
			finish();
		}
	}
}
