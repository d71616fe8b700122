/*
 * Binds CourseItem entries to rows with a cover image, name, brief and a text unit shown in the
 * shiyong field. getView inflates a row or reuses one through a ViewHolder kept in the view's tag.
 * It loads the group photo with the activity's imageLoader and sets the three text fields. A tap
 * on the row calls activity.openCourse with the item's guid, so the activity must expose both
 * imageLoader and openCourse.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.CourseItem;
import com.meldaria.train.ui.ZbActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class ZbAdapter extends BaseAdapter {
    private ZbActivity activity;
    private List<CourseItem> courselist;


    public ZbAdapter(ZbActivity activity, List<CourseItem> courselist) {
        this.activity = activity;
        this.courselist = courselist;
    }


    @Override
    public int getCount() {
        return courselist.size();
    }


    @Override
    public Object getItem(int i) {
        // Returns the position, not the CourseItem; callers look the item up themselves.
        return i;
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        public ImageView coverImag;// 课程封面
        public TextView courseName;// 标题
        public TextView courseBrief;// 内容描述
        public TextView shiyong;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();



        // Final so the click listener set below captures the item for this position.
        final CourseItem item = courselist.get(i);

        if (view == null) {
            view = inflater.inflate(R.layout.adapter_zb_item, null);
            holder = new ViewHolder();
            holder.coverImag = (ImageView) view.findViewById(R.id.zb_photo);
            holder.courseName = (TextView) view.findViewById(R.id.zb_name);
            holder.courseBrief = (TextView) view.findViewById(R.id.zb_brief);
            holder.shiyong = (TextView) view.findViewById(R.id.zb_sy);
            view.setTag(holder);
        } else {
            // 利用已有的view，从已有的view中取得TextView
            holder = (ViewHolder) view.getTag();
        }
        // A new ImageViewAware wraps the possibly recycled cover view on each bind, so the loader
        // targets this row's current item.
        ImageViewAware imgaware = new ImageViewAware(holder.coverImag, false);
        activity.imageLoader.displayImage(item.getGroupphoto(), imgaware);
        holder.courseName.setText(item.getName());
        holder.courseBrief.setText(item.getBrief());
        // The shiyong field shows the item's text unit, whatever that string holds.
        holder.shiyong.setText(item.getTextunit());
        // Re-set on every bind so a recycled row opens the course it now shows.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                activity.openCourse(item.getGuid());
            }
        });

        return view;


    }
}
