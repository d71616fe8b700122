package com.meldaria.train.ui;

import android.view.LayoutInflater;

/**
 * A course page (GroupStandInfoActivity, PracticeActivity) whose outline, test and teacher lists
 * (GroupStandInfoAdapter, GroupStandExamAdapter, ChartAdapter) hand their taps back to it.
 */
public interface CoursePage {
	LayoutInflater getLayoutInflater();

	void openArticle(String guid, String name);

	void openMessage();

	void openVideo(String videoguid, String videoUrl, String name, String guid);

	void openPaper(String examGuid, String examname);

	void openChart(String topicname, String brief, String photo, String photocode, String wx);
}
