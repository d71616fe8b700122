/*
 * Wraps one BuyNewCourseEntity in a single response field, which is null until setResponse stores
 * one.
 */
package com.meldaria.train.entity;

/**
 * 最新课程
 * 
 *
 */
public class BuyNewCourseJson
{
	private BuyNewCourseEntity response;

	public BuyNewCourseEntity getResponse()
	{
		return response;
	}

	public void setResponse(BuyNewCourseEntity response)
	{
		this.response = response;
	}

}
