/*
 * Binds a list of CustomServiceItem entries to list rows that show a question, its answer, a head
 * photo, and up to three question images and three answer images. getView inflates a row or reuses
 * a recycled one through a ViewHolder kept in the view's tag, then fills every field from the item
 * at that position. For each non-empty image name it builds a thumbnail address, loads it with the
 * activity's imageLoader, and on tap passes the full-size name to activity.showImg. Question and
 * answer text arrive Base64 encoded and are decoded before display. The adapter keeps the list
 * reference it was given, so changes to that list appear on the next getCount and getView.
 */
package com.meldaria.train.adapter;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.CustomServiceItem;
import com.meldaria.train.ui.WorkQuestionActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class WorkQuestionAdapter extends BaseAdapter {
	private WorkQuestionActivity activity;
	private List<CustomServiceItem> courseInfoList;

	public WorkQuestionAdapter(WorkQuestionActivity activity,
			List<CustomServiceItem> courseInfoList) {
		this.activity = activity;
		this.courseInfoList = courseInfoList;
	}

	@Override
	public int getCount() {
		return courseInfoList.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the position itself, boxed as an Integer, not the CustomServiceItem; callers
		// must look the item up in the list.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById; one holder belongs to each
	 * inflated row.
	 */
	class ViewHolder {
		public ImageView headPhoto;
		public TextView question;// 标题
		public TextView answer;// 内容描述
		public LinearLayout imgview;// 信息的图片
		public ImageView qimg1, qimg2, qimg3;
		public LinearLayout aimgview;// 信息的图片
		public ImageView aimg1, aimg2, aimg3;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder holder;
		LayoutInflater inflater = activity.getLayoutInflater();

		// Final so the click listeners below capture the item bound at this position.
		final CustomServiceItem item = courseInfoList.get(i);

		if (view == null) {
			view = inflater.inflate(R.layout.adapter_customservice_item, null);
			holder = new ViewHolder();
			holder.headPhoto = (ImageView) view.findViewById(R.id.iv_userhead);
			holder.question = (TextView) view
					.findViewById(R.id.customquestion_title);
			holder.answer = (TextView) view
					.findViewById(R.id.customquestion_content);
			holder.imgview = (LinearLayout) view.findViewById(R.id.qimgview);
			holder.qimg1 = (ImageView) view.findViewById(R.id.qimg1);
			holder.qimg2 = (ImageView) view.findViewById(R.id.qimg2);
			holder.qimg3 = (ImageView) view.findViewById(R.id.qimg3);
			holder.aimgview = (LinearLayout) view.findViewById(R.id.aimgview);
			holder.aimg1 = (ImageView) view.findViewById(R.id.aimg1);
			holder.aimg2 = (ImageView) view.findViewById(R.id.aimg2);
			holder.aimg3 = (ImageView) view.findViewById(R.id.aimg3);

			// The tag is where the else branch finds this holder when the row is recycled.
			view.setTag(holder);
		} else {
			// 利用已有的view，从已有的view中取得TextView
			holder = (ViewHolder) view.getTag();
		}

		// 问题的图片，列表中显示缩略图（文件名后加 _thum）
		if (!item.getQimg1().equals("")) {
			// The container row follows qimg1 alone: if qimg1 is empty the whole row is hidden
			// even when qimg2 or qimg3 are set. Every branch sets visibility both ways because a
			// recycled row keeps the previous item's state.
			holder.imgview.setVisibility(View.VISIBLE);
			holder.qimg1.setVisibility(View.VISIBLE);
			String simage_url = "";
			// Splits on a literal dot and rebuilds the name with "_thum" before the last dot. For
			// example, "dir/pic.v2.jpg" gives three parts, and "_thum" goes after the part at
			// index 1, giving "dir/pic.v2_thum.jpg". With no dot there is one part, the index
			// never matches, and the name is unchanged.
			String[] strings = item.getQimg1().split("\\.");

			for (int ii = 0; ii < strings.length; ii++) {
				simage_url += strings[ii];
				if (ii == strings.length - 2) {
					simage_url += "_thum";
				}

				if (ii < strings.length - 1) {
					simage_url += ".";
				}

			}
			// The second argument tells the loader not to check the view's actual measured size.
			ImageViewAware imgaware = new ImageViewAware(holder.qimg1, false);
			activity.imageLoader.displayImage(simage_url, imgaware);
			// Re-set on every bind so the listener refers to the current item; it opens the
			// original name, not the thumbnail.
			holder.qimg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showImg(item.getQimg1());
				}
			});
		} else {
			// Both the container and the image are hidden so a recycled row shows no leftover
			// question images.
			holder.imgview.setVisibility(View.GONE);
			holder.qimg1.setVisibility(View.GONE);
		}
		if (!item.getQimg2().equals("")) {
			holder.qimg2.setVisibility(View.VISIBLE);
			String simage_url = "";
			String[] strings = item.getQimg2().split("\\.");

			for (int ii = 0; ii < strings.length; ii++) {
				simage_url += strings[ii];
				if (ii == strings.length - 2) {
					simage_url += "_thum";
				}

				if (ii < strings.length - 1) {
					simage_url += ".";
				}

			}
			ImageViewAware imgaware = new ImageViewAware(holder.qimg2, false);
			activity.imageLoader.displayImage(simage_url, imgaware);
			holder.qimg2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showImg(item.getQimg2());
				}
			});
		} else {
			holder.qimg2.setVisibility(View.GONE);
		}
		if (!item.getQimg3().equals("")) {
			holder.qimg3.setVisibility(View.VISIBLE);
			String simage_url = "";
			String[] strings = item.getQimg3().split("\\.");

			for (int ii = 0; ii < strings.length; ii++) {
				simage_url += strings[ii];
				if (ii == strings.length - 2) {
					simage_url += "_thum";
				}

				if (ii < strings.length - 1) {
					simage_url += ".";
				}

			}
			ImageViewAware imgaware = new ImageViewAware(holder.qimg3, false);
			activity.imageLoader.displayImage(simage_url, imgaware);
			holder.qimg3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showImg(item.getQimg3());
				}
			});
		} else {
			holder.qimg3.setVisibility(View.GONE);
		}
		// 答案的图片
		if (!item.getAimg1().equals("")) {
			// As with the question images, the answer container's visibility depends only on
			// aimg1.
			holder.aimgview.setVisibility(View.VISIBLE);
			holder.aimg1.setVisibility(View.VISIBLE);
			String simage_url = "";
			String[] strings = item.getAimg1().split("\\.");

			for (int ii = 0; ii < strings.length; ii++) {
				simage_url += strings[ii];
				if (ii == strings.length - 2) {
					simage_url += "_thum";
				}

				if (ii < strings.length - 1) {
					simage_url += ".";
				}

			}
			ImageViewAware imgaware = new ImageViewAware(holder.aimg1, false);
			activity.imageLoader.displayImage(simage_url, imgaware);
			holder.aimg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showImg(item.getAimg1());
				}
			});
		} else {
			holder.aimgview.setVisibility(View.GONE);
			holder.aimg1.setVisibility(View.GONE);
		}
		if (!item.getAimg2().equals("")) {
			holder.aimg2.setVisibility(View.VISIBLE);
			String simage_url = "";
			String[] strings = item.getAimg2().split("\\.");

			for (int ii = 0; ii < strings.length; ii++) {
				simage_url += strings[ii];
				if (ii == strings.length - 2) {
					simage_url += "_thum";
				}

				if (ii < strings.length - 1) {
					simage_url += ".";
				}

			}
			ImageViewAware imgaware = new ImageViewAware(holder.aimg2, false);
			activity.imageLoader.displayImage(simage_url, imgaware);
			holder.aimg2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showImg(item.getAimg2());
				}
			});
		} else {
			holder.aimg2.setVisibility(View.GONE);
		}
		if (!item.getAimg3().equals("")) {
			holder.aimg3.setVisibility(View.VISIBLE);
			String simage_url = "";
			String[] strings = item.getAimg3().split("\\.");

			for (int ii = 0; ii < strings.length; ii++) {
				simage_url += strings[ii];
				if (ii == strings.length - 2) {
					simage_url += "_thum";
				}

				if (ii < strings.length - 1) {
					simage_url += ".";
				}

			}
			ImageViewAware imgaware = new ImageViewAware(holder.aimg3, false);
			activity.imageLoader.displayImage(simage_url, imgaware);
			holder.aimg3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showImg(item.getAimg3());
				}
			});
		} else {
			holder.aimg3.setVisibility(View.GONE);
		}
		// Base64.decode throws IllegalArgumentException on bad padding, which would fail the whole
		// row. The String uses the platform default charset, and only the answer is trimmed.
		byte[] textByte = Base64.decode(item.getAnswer(), Base64.DEFAULT);
		String mtext = new String(textByte).trim();
		holder.answer.setText(mtext);

		// 问题
		byte[] textByte2 = Base64.decode(item.getQuestion(), Base64.DEFAULT);
		// The question text is not trimmed, unlike the answer.
		String mtext2 = new String(textByte2);
		holder.question.setText(mtext2);

		ImageViewAware imgaware = new ImageViewAware(holder.headPhoto, false);
		// The head photo address is used as given, with no thumbnail suffix.
		activity.imageLoader.displayImage(item.getPhoto(), imgaware);
		// The empty listener replaces any earlier one and makes the row clickable, but a tap does
		// nothing.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return view;
	}

}
