/*
 * Feeds a list with one brief header row followed by one row per question entry. Each entry row
 * shows a Base64-decoded question and answer, a user photo, and up to three thumbnails on each
 * side. getView picks one of two layouts by position and reuses the holder stored in the view's
 * tag before binding data. Position 0 maps to the header, and every later position p reads entry p
 * - 1. Thumbnails load through the owning activity's imageLoader from a path derived from each
 * image path, and tapping one passes the full path to the activity's showImg.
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
import com.meldaria.train.ui.LearnQuestionActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

/*******************************************************************************
 * 类名称   : 服务问题列表 - 服务问题适配器类
 * 类描述   : 构建列表
 ******************************************************************************/
public class LearnQuestionAdapter extends BaseAdapter {

    /**
     * Owning screen. It supplies the layout inflater, the shared imageLoader and the showImg
     * callback used when a thumbnail is tapped.
     */
    private LearnQuestionActivity activity;
    /**
     * Entries shown below the header. The list is held by reference, so changes the caller makes
     * to it appear once the list is redrawn.
     */
    private List<CustomServiceItem> courseInfoList;
    /**
     * Header text, written into row 0 each time that row is bound.
     */
    private String mBrief;

    /**
     * Replaces the header text. The new value appears only when row 0 is next bound, for example
     * after the adapter is told its data changed.
     */
    public void setmBrief(String mBrief) {
        this.mBrief = mBrief;
    }

    /**
     * 构造方法
     *
     * @param activity       依赖上层的Activity
     * @param courseInfoList 问题列表
     * @param mBrief         列表头部显示的简介
     */
    public LearnQuestionAdapter(LearnQuestionActivity activity, List<CustomServiceItem> courseInfoList, String mBrief) {
        this.activity = activity;
        this.courseInfoList = courseInfoList;
        this.mBrief = mBrief;

    }

    /**
     * 获取列表项目总数量
     */
    public int getListCount() {
        // Number of entries without the header row, which is one less than getCount.
        return courseInfoList.size();
    }

    /**
     * 获取列表项目总数量（含头部）
     */
    @Override
    public int getCount() {
        // Adds one for the header row, so an empty list still yields a single row that shows only
        // the brief.
        return courseInfoList.size() + 1;
    }

    /**
     * 获取指定项目数据
     *
     * @return position
     */
    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entry. The entry for a row is courseInfoList at
        // position - 1.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts exist: the header and the question row. Declaring both lets the list recycle
        // a view only into a row of the same type, and the tag casts in getView rely on that.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (type 0); every other position is a question row (type 1).
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();

        int types = getItemViewType(position);
        // Only the holder that matches the row type gets set. The other stays null and is not used
        // in the bind switch below.
        viewHolder holder = null;
        viewHolderhead holder2 = null;
        // When there is no view to recycle, inflate the layout for this type, look up its child
        // views once and keep them in the tag so later binds skip findViewById.
        if (view == null) {
            switch (types) {
                case 0:
                    view = layoutInflater.inflate(R.layout.adapter_courseinfo_question_item, null);
                    holder2 = new viewHolderhead();
                    holder2.textBrief = (TextView) view.findViewById(R.id.groupquestion_content);
                    view.setTag(holder2);
                    break;
                case 1:
                    view = layoutInflater.inflate(R.layout.adapter_customservice_item, null);
                    holder = new viewHolder();
                    holder.headPhoto = (ImageView) view.findViewById(R.id.iv_userhead);
                    holder.question = (TextView) view.findViewById(R.id.customquestion_title);
                    holder.answer = (TextView) view.findViewById(R.id.customquestion_content);

                    holder.imgview = (LinearLayout) view.findViewById(R.id.qimgview);
                    holder.qimg1 = (ImageView) view.findViewById(R.id.qimg1);
                    holder.qimg2 = (ImageView) view.findViewById(R.id.qimg2);
                    holder.qimg3 = (ImageView) view.findViewById(R.id.qimg3);

                    holder.aimgview = (LinearLayout) view.findViewById(R.id.aimgview);
                    holder.aimg1 = (ImageView) view.findViewById(R.id.aimg1);
                    holder.aimg2 = (ImageView) view.findViewById(R.id.aimg2);
                    holder.aimg3 = (ImageView) view.findViewById(R.id.aimg3);

                    view.setTag(holder);
                    break;
            }
        } else {
            // A recycled view comes back with the same type, so its tag holds the matching holder
            // class.
            switch (types) {
                case 0:
                    holder2 = (viewHolderhead) view.getTag();
                    break;
                case 1:
                    holder = (viewHolder) view.getTag();
                    break;
            }
        }

        switch (types) {
            case 0:
                holder2.textBrief.setText(mBrief);
                break;
            case 1:
                // Shifts by one because row 0 is the header, so row 1 shows entry 0.
                final CustomServiceItem item = courseInfoList.get(position - 1);

                // Each image field must be non-null because equals is called on it, and an empty
                // string hides that image. The question-image row container follows only the first
                // image: when qimg1 is empty the whole row is hidden, including any second or
                // third image.
                if (!item.getQimg1().equals("")) {
                    // Visibility is set in both branches because a recycled view may still carry
                    // the hidden state from an earlier entry.
                    holder.imgview.setVisibility(View.VISIBLE);
                    holder.qimg1.setVisibility(View.VISIBLE);

                    // Builds the thumbnail path by inserting _thum before the last dot.
                    // "dir/pic.jpg" splits into ["dir/pic", "jpg"], so the suffix goes after index
                    // 0 (length - 2) and gives "dir/pic_thum.jpg". "a.v2.png" becomes
                    // "a.v2_thum.png". A path with no dot has one segment, so it comes back
                    // unchanged.
                    String[] slist = item.getQimg1().split("\\.");
                    String thum = "";
                    for (int i = 0; i < slist.length; i++) {
                        thum += slist[i];
                        if (i == slist.length - 2) {
                            thum += "_thum";
                        }
                        if (i < slist.length - 1) {
                            thum += ".";
                        }
                    }

                    // Only the derived thumbnail is loaded here; the full-size path is read again
                    // from the entry when the image is tapped.
                    ImageViewAware imageAware = new ImageViewAware(holder.qimg1, false);
                    activity.imageLoader.displayImage(thum, imageAware);

                    // A new listener is set on every bind so that a recycled view opens the image
                    // of its current entry, captured through the final item.
                    holder.qimg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.showImg(item.getQimg1());
                        }
                    });
                } else {
                    // Hides the whole question-image row along with the first image.
                    holder.imgview.setVisibility(View.GONE);
                    holder.qimg1.setVisibility(View.GONE);
                }

                // Handled like the first image, except that only this image's own visibility is
                // toggled; the row container was already decided by qimg1.
                if (!item.getQimg2().equals("")) {
                    holder.qimg2.setVisibility(View.VISIBLE);

                    String[] slist = item.getQimg2().split("\\.");
                    String thum = "";
                    for (int i = 0; i < slist.length; i++) {
                        thum += slist[i];
                        if (i == slist.length - 2) {
                            thum += "_thum";
                        }
                        if (i < slist.length - 1) {
                            thum += ".";
                        }
                    }

                    ImageViewAware imageAware = new ImageViewAware(holder.qimg2, false);
                    activity.imageLoader.displayImage(thum, imageAware);

                    holder.qimg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.showImg(item.getQimg2());
                        }
                    });
                } else {
                    holder.qimg2.setVisibility(View.GONE);
                }

                // Third question image, using the same thumbnail derivation and tap handling.
                if (!item.getQimg3().equals("")) {
                    holder.qimg3.setVisibility(View.VISIBLE);

                    String[] slist = item.getQimg3().split("\\.");
                    String thum = "";
                    for (int i = 0; i < slist.length; i++) {
                        thum += slist[i];
                        if (i == slist.length - 2) {
                            thum += "_thum";
                        }
                        if (i < slist.length - 1) {
                            thum += ".";
                        }
                    }

                    ImageViewAware imageAware = new ImageViewAware(holder.qimg3, false);
                    activity.imageLoader.displayImage(thum, imageAware);

                    holder.qimg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.showImg(item.getQimg3());
                        }
                    });
                } else {
                    holder.qimg3.setVisibility(View.GONE);
                }

                //答
                if (!item.getAimg1().equals("")) {
                    // Answer images mirror the question images, so only the first answer image
                    // decides whether aimgview is shown.
                    holder.aimgview.setVisibility(View.VISIBLE);
                    holder.aimg1.setVisibility(View.VISIBLE);

                    String[] slist = item.getAimg1().split("\\.");
                    String thum = "";
                    for (int i = 0; i < slist.length; i++) {
                        thum += slist[i];
                        if (i == slist.length - 2) {
                            thum += "_thum";
                        }
                        if (i < slist.length - 1) {
                            thum += ".";
                        }
                    }

                    ImageViewAware imageAware = new ImageViewAware(holder.aimg1, false);
                    activity.imageLoader.displayImage(thum, imageAware);

                    holder.aimg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.showImg(item.getAimg1());
                        }
                    });
                } else {
                    // With no first answer image, the answer row is hidden regardless of aimg2 and
                    // aimg3.
                    holder.aimgview.setVisibility(View.GONE);
                    holder.aimg1.setVisibility(View.GONE);
                }

                // Second answer image, which toggles only its own visibility.
                if (!item.getAimg2().equals("")) {
                    holder.aimg2.setVisibility(View.VISIBLE);

                    String[] slist = item.getAimg2().split("\\.");
                    String thum = "";
                    for (int i = 0; i < slist.length; i++) {
                        thum += slist[i];
                        if (i == slist.length - 2) {
                            thum += "_thum";
                        }
                        if (i < slist.length - 1) {
                            thum += ".";
                        }
                    }

                    ImageViewAware imageAware = new ImageViewAware(holder.aimg2, false);
                    activity.imageLoader.displayImage(thum, imageAware);

                    holder.aimg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.showImg(item.getAimg2());
                        }
                    });
                } else {
                    holder.aimg2.setVisibility(View.GONE);
                }

                // Third answer image, handled the same way.
                if (!item.getAimg3().equals("")) {
                    holder.aimg3.setVisibility(View.VISIBLE);

                    String[] slist = item.getAimg3().split("\\.");
                    String thum = "";
                    for (int i = 0; i < slist.length; i++) {
                        thum += slist[i];
                        if (i == slist.length - 2) {
                            thum += "_thum";
                        }
                        if (i < slist.length - 1) {
                            thum += ".";
                        }
                    }

                    ImageViewAware imageAware = new ImageViewAware(holder.aimg3, false);
                    activity.imageLoader.displayImage(thum, imageAware);

                    holder.aimg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.showImg(item.getAimg3());
                        }
                    });
                } else {
                    holder.aimg3.setVisibility(View.GONE);
                }

                //问题与回答文本为Base64编码
                byte[] asBytes = Base64.decode(item.getAnswer(), Base64.DEFAULT);
                // The decoded answer bytes become a String in the platform default charset and are
                // trimmed of surrounding whitespace.
                String answer = new String(asBytes).trim();
                holder.answer.setText(answer);

                // The question is decoded the same way but not trimmed, so any leading or trailing
                // whitespace is kept.
                byte[] qsBytes = Base64.decode(item.getQuestion(), Base64.DEFAULT);
                String question = new String(qsBytes);
                holder.question.setText(question);

                //显示用户头像
                ImageViewAware imageAware = new ImageViewAware(holder.headPhoto, false);
                // The user photo loads from its path as given, without the _thum rename used for
                // the attachments.
                activity.imageLoader.displayImage(item.getPhoto(), imageAware);


                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
        }

        return view;
    }

    /**
     * 单行项目布局的数据标识类
     */
    class viewHolder {
        /**
         * Holder fields are filled once when the view is inflated and read on every later bind of
         * a recycled view.
         */
        public ImageView headPhoto; //用户头像
        public TextView question;   //标题
        public TextView answer;     //描述

        //问
        public LinearLayout imgview;
        /**
         * Question thumbnails; qimg1 also controls whether imgview is visible.
         */
        public ImageView qimg1;
        public ImageView qimg2;
        public ImageView qimg3;

        //答
        public LinearLayout aimgview;
        /**
         * Answer thumbnails; aimg1 also controls whether aimgview is visible.
         */
        public ImageView aimg1;
        public ImageView aimg2;
        public ImageView aimg3;
    }

    /**
     * Holder for the header row, which contains only the brief text.
     */
    class viewHolderhead {
        TextView textBrief;
    }
}
