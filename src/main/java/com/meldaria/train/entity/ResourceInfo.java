package com.meldaria.train.entity;

/**
 * Public fields with no accessors, so any caller may change them directly.
 */
public class ResourceInfo {
	public String id ;//guid
	public String name; //名称
	public String readtime;//阅读时间
	public String sucess;//获得积分
	public String tryread; //再读时长
	public String usetime; //已学时长
}
