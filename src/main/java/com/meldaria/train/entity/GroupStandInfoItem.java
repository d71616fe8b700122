/*
 * Serves as the element type of GroupStandEntity's topiclist. It holds identifying text, three
 * video slots, two test slots, and status, purchase and timing strings. Every field is public and
 * also has a getter and setter that only copy the value, so direct field access and the accessors
 * behave the same. Nothing links the slots or checks them, and any field that is never set is
 * null.
 */
package com.meldaria.train.entity;

public class GroupStandInfoItem {
	
	/**
	 * type and id are free text. The class never branches on type, so whatever its values mean is
	 * decided by the code that reads it.
	 */
	public String type ;
	public String id ;
	public String name ;
	public String brief ;
 
	/**
	 * These six fields without a suffix form the first video slot. The fields suffixed 2 and 3
	 * repeat the same six names, so code reading slot N must use the matching suffix on every
	 * field.
	 */
	public String videooname ;
	public String videoid ;
	public String videopath ;
    public String videoreadtime ;
	public String videousetime ;
	public String videosucess ;
	
	/**
	 * This is the second slot. If it is never filled, all six of its fields stay null, so readers
	 * must handle null before they use videopath2 or the time values.
	 */
	public String videooname2 ;
	public String videoid2 ;
	public String videopath2 ;
    public String videoreadtime2 ;
	public String videousetime2 ;
	public String videosucess2 ;
	
	/**
	 * This third slot is the last one. There is no list or array, so supporting a fourth video
	 * means adding six more fields and their accessors.
	 */
	public String videooname3 ;
	public String videoid3 ;
	public String videopath3 ;
    public String videoreadtime3 ;
	public String videousetime3 ;
	public String videosucess3 ;
	
	/**
	 * sucess is separate from the per-slot videosucess values and is not computed from them.
	 */
	public String sucess ;

	public String photo ;
	public String buy ;
	
    public String tryread ;
	
    
    
	/**
	 * order, usetime and readtime are strings, so comparing order values as text puts "10" before
	 * "2". Parse them to numbers before sorting or summing.
	 */
	public String order ;
	public String usetime ;	
	public String readtime ;

 

	 
	/**
	 * The two test slots follow the same suffix rule as the videos: name, id and diffault fields
	 * for slot 1 and for slot 2.
	 */
	public String testname1 ;
	public String testid1 ;
	public String testdiffault1 ;
	public String testname2 ;
	public String testid2 ;
	public String testdiffault2 ;
	/**
	 * The getters and setters below are not grouped, but every field has both. Each setter assigns
	 * the value without trimming, validation or null checks.
	 */
	public String getType() {
		return type;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getBrief() {
		return brief;
	}
	public String getUsetime() {
		return usetime;
	}
	public String getReadtime() {
		return readtime;
	}
	public String getTryread() {
		return tryread;
	}
	public String getVideooname() {
		return videooname;
	}
	public String getVideoid() {
		return videoid;
	}
	public String getVideousetime() {
		return videousetime;
	}
	public String getVideoreadtime() {
		return videoreadtime;
	}
	public String getTestname1() {
		return testname1;
	}
	public String getTestid1() {
		return testid1;
	}
	public String getTestdiffault1() {
		return testdiffault1;
	}
	public String getTestname2() {
		return testname2;
	}
	public String getTestid2() {
		return testid2;
	}
	public String getTestdiffault2() {
		return testdiffault2;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}
	public void setReadtime(String readtime) {
		this.readtime = readtime;
	}
	public void setTryread(String tryread) {
		this.tryread = tryread;
	}
	public void setVideooname(String videooname) {
		this.videooname = videooname;
	}
	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}
	public void setVideousetime(String videousetime) {
		this.videousetime = videousetime;
	}
	public void setVideoreadtime(String videoreadtime) {
		this.videoreadtime = videoreadtime;
	}
	public void setTestname1(String testname1) {
		this.testname1 = testname1;
	}
	public void setTestid1(String testid1) {
		this.testid1 = testid1;
	}
	public void setTestdiffault1(String testdiffault1) {
		this.testdiffault1 = testdiffault1;
	}
	public void setTestname2(String testname2) {
		this.testname2 = testname2;
	}
	public void setTestid2(String testid2) {
		this.testid2 = testid2;
	}
	public void setTestdiffault2(String testdiffault2) {
		this.testdiffault2 = testdiffault2;
	}
	public String getSucess() {
		return sucess;
	}
	public String getVideosucess() {
		return videosucess;
	}
	public void setSucess(String sucess) {
		this.sucess = sucess;
	}
	public void setVideosucess(String videosucess) {
		this.videosucess = videosucess;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getVideopath() {
		return videopath;
	}
	public void setVideopath(String videopath) {
		this.videopath = videopath;
	}
	public String getBuy() {
		return buy;
	}
	public void setBuy(String buy) {
		this.buy = buy;
	}
	public String getVideooname2() {
		return videooname2;
	}
	public String getVideoid2() {
		return videoid2;
	}
	public String getVideousetime2() {
		return videousetime2;
	}
	public String getVideoreadtime2() {
		return videoreadtime2;
	}
	public String getVideopath2() {
		return videopath2;
	}
	public String getVideooname3() {
		return videooname3;
	}
	public String getVideoid3() {
		return videoid3;
	}
	public String getVideousetime3() {
		return videousetime3;
	}
	public String getVideoreadtime3() {
		return videoreadtime3;
	}
	public String getVideopath3() {
		return videopath3;
	}
	public void setVideooname2(String videooname2) {
		this.videooname2 = videooname2;
	}
	public void setVideoid2(String videoid2) {
		this.videoid2 = videoid2;
	}
	public void setVideousetime2(String videousetime2) {
		this.videousetime2 = videousetime2;
	}
	public void setVideoreadtime2(String videoreadtime2) {
		this.videoreadtime2 = videoreadtime2;
	}
	public void setVideopath2(String videopath2) {
		this.videopath2 = videopath2;
	}
	public void setVideooname3(String videooname3) {
		this.videooname3 = videooname3;
	}
	public void setVideoid3(String videoid3) {
		this.videoid3 = videoid3;
	}
	public void setVideousetime3(String videousetime3) {
		this.videousetime3 = videousetime3;
	}
	public void setVideoreadtime3(String videoreadtime3) {
		this.videoreadtime3 = videoreadtime3;
	}
	public void setVideopath3(String videopath3) {
		this.videopath3 = videopath3;
	}
	public String getVideosucess2() {
		return videosucess2;
	}
	public String getVideosucess3() {
		return videosucess3;
	}
	public void setVideosucess2(String videosucess2) {
		this.videosucess2 = videosucess2;
	}
	public void setVideosucess3(String videosucess3) {
		this.videosucess3 = videosucess3;
	}
	
}
