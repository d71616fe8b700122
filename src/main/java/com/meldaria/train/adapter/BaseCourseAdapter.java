/*
 * Binds NewCourseItem entries into rows for MainActivity, each with a cover image, name, brief,
 * lesson count, price and learner count. Covers are fetched through the activity's shared
 * imageLoader, which is wrapped around the row's ImageView. Taps on the open-course button, cover,
 * brief or name all lead to activity.openJiaoCheng with the item's courseguid. Rows are recycled
 * through a ViewHolder that is stored as the view's tag, so the lookups by id happen only once per
 * inflated row.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.MainActivity;
import com.meldaria.train.R;
import com.meldaria.train.entity.NewCourseItem;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class BaseCourseAdapter extends BaseAdapter{
    /**
     * Provides the inflater and the imageLoader, and opens courses when a row is tapped.
     */
    private MainActivity activity;
    /**
     * Held as given; changes to it show only after the owner notifies the adapter.
     */
    private List<NewCourseItem> courselist;

    public BaseCourseAdapter(MainActivity a, List<NewCourseItem> list){
        activity = a;
        courselist = list;
    }

    @Override
    public int getCount() {
        return courselist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as the item, not the NewCourseItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater mInflater = activity.getLayoutInflater();

        final NewCourseItem item = courselist.get(position);
        ViewHolder holder;
        if (convertView == null){
            // Inflated with a null parent, so the root's layout params from XML are not applied
            // against the list.
            convertView = mInflater.inflate(R.layout.adapter_basecourse_item, null);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.newcourse_photo);
            holder.course_name = (TextView) convertView.findViewById(R.id.newcourse_name);
            holder.course_brief = (TextView) convertView.findViewById(R.id.newcourse_brief);
            holder.oprice = (TextView) convertView.findViewById(R.id.course_price);
            holder.studyTextView = (TextView) convertView.findViewById(R.id.studaycount);
            holder.base_count = (TextView) convertView.findViewById(R.id.base_count);
            holder.course_info_btn = (LinearLayout) convertView.findViewById(R.id.open_course_btn);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // A new wrapper on each bind; the false argument tells the loader not to take the target
        // size from the view's measured size.
        ImageViewAware imageViewAware = new ImageViewAware(holder.photo, false);
        activity.imageLoader.displayImage(item.getPhoto(), imageViewAware);
        holder.course_name.setText(item.getCourse_name());
        holder.course_brief.setText(item.getCourse_brief());
        // Each text is set on every bind, so a recycled row never keeps values from the item it
        // showed before.
        holder.base_count.setText("课节：" + item.getNumber1());
        // Appends the currency suffix to getPrice(); for example, a price of 30 displays as 30
        // followed by that suffix.
        holder.oprice.setText(item.getPrice() + "元");
        holder.studyTextView.setText(item.getArticlename1() + "人学过");

        // Four views share the same action, so tapping anywhere meaningful on the row opens the
        // same course; each listener captures this bind's item, which keeps recycled rows correct.
        holder.course_info_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openJiaoCheng(item.getCourseguid());
            }
        });
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openJiaoCheng(item.getCourseguid());
            }
        });
        holder.course_brief.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openJiaoCheng(item.getCourseguid());
            }
        });
        holder.course_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openJiaoCheng(item.getCourseguid());
            }
        });
        return convertView;
    }

    /**
     * Caches the child views found at inflation; getView fills photo, course_name, course_brief,
     * oprice, studyTextView, base_count and course_info_btn.
     */
    class ViewHolder {
        public ImageView photo;
        public TextView type;
        public TextView course_name;
        public TextView course_brief;
        public TextView priceTextView;
        public LinearLayout lineGroupBox;
        public TextView oprice;
        public TextView level;
        public TextView studyTextView;
        public TextView base_count;
        public LinearLayout course_info_btn;

    }
}
