/*
 * Shows the user's purchased courses in BuyCourseActivity, one CourseNewItem per row. Each row
 * carries a cover loaded by the activity's imageLoader, a category label, the name, an account
 * line, and a purchase date and order number that are each prefixed with a label. Only the
 * open-course layout inside the row responds to taps; it calls activity.openCourse with the item's
 * guid. Child views are found once per inflated row and are reused through a ViewHolder tag.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.CourseNewItem;
import com.meldaria.train.ui.BuyCourseActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class BuyCourseAdapter extends BaseAdapter{
    /**
     * Provides the inflater and imageLoader, and handles openCourse.
     */
    private BuyCourseActivity activity;
    /**
     * Purchases shown in order; the adapter never changes this list.
     */
    private List<CourseNewItem> courselist;

    public BuyCourseAdapter(BuyCourseActivity a, List<CourseNewItem> list){
        activity = a;
        courselist = list;
    }

    @Override
    public int getCount() {
        return courselist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the CourseNewItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater mInflater = activity.getLayoutInflater();

        final CourseNewItem item = courselist.get(position);
        ViewHolder holder;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.adapter_buycourse_item, null);
            holder = new ViewHolder();
            holder.courseName = (TextView) convertView.findViewById(R.id.buycourse_name);
            holder.courseBrief = (TextView) convertView.findViewById(R.id.buycourse_brief);
            holder.buyDate = (TextView) convertView.findViewById(R.id.buycourse_date);
            holder.buyOrder = (TextView) convertView.findViewById(R.id.buycourse_order);
            // The open button is the row's pubexam_answer layout, looked up by that id.
            holder.openCourse = (LinearLayout) convertView.findViewById(R.id.pubexam_answer);
            holder.coverImg = (ImageView) convertView.findViewById(R.id.item2_course_cover);
            holder.apply = (TextView) convertView.findViewById(R.id.item2_newcourse_info);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Wraps the cover view for the asynchronous loader; false keeps the loader from using the
        // view's measured size.
        ImageViewAware imageViewAware = new ImageViewAware(holder.coverImg, false);
        activity.imageLoader.displayImage(item.getImg(), imageViewAware);
        holder.apply.setText(item.getApply());
        holder.courseName.setText(item.getName());
        // The brief line is filled from getAccount(), not from a description field.
        holder.courseBrief.setText(item.getAccount());
        // The date and order values are appended to fixed label prefixes; for example, an order of
        // 1001 displays as the order label followed by 1001.
        holder.buyDate.setText("购买日期：" + item.getDate());
        holder.buyOrder.setText("单号：" + item.getOrder());
        // Replaced on every bind so a recycled row opens the course it currently shows.
        holder.openCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openCourse(item.getGuid());
            }
        });
        return convertView;
    }

    /**
     * Caches the seven child views that getView writes to.
     */
    class ViewHolder {
        public TextView courseName;
        public TextView courseBrief;
        public TextView buyDate;
        public TextView buyOrder;
        public LinearLayout openCourse;
        public ImageView coverImg;
        public TextView apply;

    }
}
