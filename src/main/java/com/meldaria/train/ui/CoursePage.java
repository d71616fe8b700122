package com.meldaria.train.ui;

import android.view.LayoutInflater;

/**
 * A course page (GroupStandInfoActivity, PracticeActivity) whose outline, test and teacher lists
 * (GroupStandInfoAdapter, GroupStandExamAdapter, ChartAdapter) hand their taps back to it.
 */
public interface CoursePage {
	LayoutInflater getLayoutInflater();

	void openArticle(String guid, String titlePrefix);

	void openMessage();

	void openVideo(String videoguid, String videoUrl, String name, String photo);

	void openPaper(String examGuid, String type);

	void openChart(String topicname, String brief, String photo, String photocode, String wx);
}
