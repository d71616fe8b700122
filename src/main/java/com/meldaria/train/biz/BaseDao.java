/*
 * Gives each DAO instance its own Jackson ObjectMapper, created in both constructors and read by
 * subclasses through the package-private field.
 */
package com.meldaria.train.biz;

import android.app.Activity;

import org.codehaus.jackson.map.ObjectMapper;

public class BaseDao {

	ObjectMapper mObjectMapper;

	public BaseDao() {
		mObjectMapper = new ObjectMapper();
	}

	public BaseDao(Activity activity) {
		mActivity = activity;
		mObjectMapper = new ObjectMapper();
	}

	protected Activity mActivity;
}
