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

/**
 * List rows for question-and-answer items, each with up to three question images and three answer
 * images. Rows are recycled, so every image branch in getView sets visibility both ways; a branch
 * that only showed a view would leave a stale image in a reused row.
 */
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
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	};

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
		ViewHolder version;
		LayoutInflater inflater = activity.getLayoutInflater();

		// Image fields must be non-null: an empty string means no image, and a null would throw on
		// the equals calls below.
		final CustomServiceItem item = courseInfoList.get(i);

		// Inflating with a null parent means the root layout params in the item layout are not
		// applied.
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_customservice_item, null);
			version = new ViewHolder();
			version.headPhoto = (ImageView) view.findViewById(R.id.iv_userhead);
			version.question = (TextView) view
					.findViewById(R.id.customquestion_title);
			version.answer = (TextView) view
					.findViewById(R.id.customquestion_content);
			version.imgview = (LinearLayout) view.findViewById(R.id.qimgview);
			version.qimg1 = (ImageView) view.findViewById(R.id.qimg1);
			version.qimg2 = (ImageView) view.findViewById(R.id.qimg2);
			version.qimg3 = (ImageView) view.findViewById(R.id.qimg3);
			version.aimgview = (LinearLayout) view.findViewById(R.id.aimgview);
			version.aimg1 = (ImageView) view.findViewById(R.id.aimg1);
			version.aimg2 = (ImageView) view.findViewById(R.id.aimg2);
			version.aimg3 = (ImageView) view.findViewById(R.id.aimg3);

			view.setTag(version);
		} else {
			// 利用已有的view，从已有的view中取得TextView
			version = (ViewHolder) view.getTag();
		}

		// 问题的图片，列表中显示缩略图（文件名后加 _thum）
		if (!item.getQimg1().equals("")) {
			version.imgview.setVisibility(View.VISIBLE);
			version.qimg1.setVisibility(View.VISIBLE);
			String simage_url = "";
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
			ImageViewAware imgaware = new ImageViewAware(version.qimg1, false);
			activity.imageLoader.displayImage(simage_url, imgaware);
			// The click shows the full image from the stored name, not the thumbnail. The listener
			// is replaced on every bind, so a recycled row opens the image of its current item.
			version.qimg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showImg(item.getQimg1());
				}
			});
		} else {
			version.imgview.setVisibility(View.GONE);
			version.qimg1.setVisibility(View.GONE);
		}
		if (!item.getQimg2().equals("")) {
			version.qimg2.setVisibility(View.VISIBLE);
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
			ImageViewAware imgaware = new ImageViewAware(version.qimg2, false);
			activity.imageLoader.displayImage(simage_url, imgaware);
			version.qimg2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showImg(item.getQimg2());
				}
			});
		} else {
			version.qimg2.setVisibility(View.GONE);
		}
		if (!item.getQimg3().equals("")) {
			version.qimg3.setVisibility(View.VISIBLE);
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
			ImageViewAware imgaware = new ImageViewAware(version.qimg3, false);
			activity.imageLoader.displayImage(simage_url, imgaware);
			version.qimg3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showImg(item.getQimg3());
				}
			});
		} else {
			version.qimg3.setVisibility(View.GONE);
		}
		// 答案的图片
		if (!item.getAimg1().equals("")) {
			version.aimgview.setVisibility(View.VISIBLE);
			version.aimg1.setVisibility(View.VISIBLE);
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
			ImageViewAware imgaware = new ImageViewAware(version.aimg1, false);
			activity.imageLoader.displayImage(simage_url, imgaware);
			version.aimg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showImg(item.getAimg1());
				}
			});
		} else {
			version.aimgview.setVisibility(View.GONE);
			version.aimg1.setVisibility(View.GONE);
		}
		if (!item.getAimg2().equals("")) {
			version.aimg2.setVisibility(View.VISIBLE);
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
			ImageViewAware imgaware = new ImageViewAware(version.aimg2, false);
			activity.imageLoader.displayImage(simage_url, imgaware);
			version.aimg2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showImg(item.getAimg2());
				}
			});
		} else {
			version.aimg2.setVisibility(View.GONE);
		}
		if (!item.getAimg3().equals("")) {
			version.aimg3.setVisibility(View.VISIBLE);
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
			ImageViewAware imgaware = new ImageViewAware(version.aimg3, false);
			activity.imageLoader.displayImage(simage_url, imgaware);
			version.aimg3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showImg(item.getAimg3());
				}
			});
		} else {
			version.aimg3.setVisibility(View.GONE);
		}
		// Answer and question arrive Base64-encoded and are decoded with the platform default
		// charset; malformed Base64 throws IllegalArgumentException. Only the answer is trimmed.
		byte[] textByte = Base64.decode(item.getAnswer(), Base64.DEFAULT);
		String mtext = new String(textByte).trim();
		version.answer.setText(mtext);

		// 问题
		byte[] textByte2 = Base64.decode(item.getQuestion(), Base64.DEFAULT);
		String mtext2 = new String(textByte2);
		version.question.setText(mtext2);

		ImageViewAware imgaware = new ImageViewAware(version.headPhoto, false);
		activity.imageLoader.displayImage(item.getPhoto(), imgaware);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return view;
	}

}
