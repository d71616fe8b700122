/*
 * Lists featured courses on the main screen, showing type, level, cover, name, brief, a count and
 * price details, and opens a course when any of four row parts is tapped. getView reuses or
 * creates a holder, fills the text and cover, then chooses between a plain price line and a box
 * with the struck original price and the discount by parsing the sale price. Each tap handler
 * passes the entry's courseguid to the activity's openJpCourse.
 */
package com.meldaria.train.adapter;

import android.graphics.Paint;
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

public class MainJpAdapter extends BaseAdapter {
    /**
     * Owning screen, providing the inflater, the imageLoader and openJpCourse.
     */
    private MainActivity activity;
    private List<NewCourseItem> courselist;

    public MainJpAdapter(MainActivity activity, List<NewCourseItem> courselist) {
        this.activity = activity;
        this.courselist = courselist;
    }

    @Override
    public int getCount() {
        return courselist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the course entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        final NewCourseItem item = courselist.get(position);
        ViewHolder holder;
        // On first use, inflate the row and cache all eleven child views in the tag so later binds
        // skip the lookups.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_newcourse_item, null);
            holder = new ViewHolder();
            holder.type = (TextView) view.findViewById(R.id.newcourse_type);
            holder.level = (TextView) view.findViewById(R.id.newcourse_level);
            holder.photo = (ImageView) view.findViewById(R.id.newcourse_photo);
            holder.course_name = (TextView) view.findViewById(R.id.newcourse_name);
            holder.course_brief = (TextView) view.findViewById(R.id.newcourse_brief);
            holder.oprice = (TextView) view.findViewById(R.id.newcourse_oprice);
            holder.course_info_btn = (LinearLayout) view.findViewById(R.id.groupinfo_join);
            holder.priceTextView = (TextView) view.findViewById(R.id.groupinfo_price);
            holder.sealPriceTextView = (TextView) view.findViewById(R.id.seal_oprice);
            holder.lineGroupBox = (LinearLayout) view.findViewById(R.id.groupinfo_sealbox);

            holder.base_count = (TextView) view.findViewById(R.id.base_count);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.type.setText(item.getType());
        holder.level.setText(item.getLevel());

        ImageViewAware imageAware = new ImageViewAware(holder.photo, false);
        // The cover loads asynchronously through the activity's shared imageLoader into the
        // recycled ImageView.
        activity.imageLoader.displayImage(item.getPhoto(), imageAware);

        holder.course_name.setText(item.getCourse_name());
        holder.course_brief.setText(item.getCourse_brief());

        // The count text comes from getNumber1 and is shown as given.
        holder.base_count.setText(item.getNumber1());

        // Strike-through is applied on every bind, even when the original-price box is hidden.
        // setFlags replaces the paint's other flags with this one.
        holder.oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The plain price line and the struck original price both show getPrice; only one of them
        // is made visible below.
        holder.priceTextView.setText("课程价格：" + item.getPrice() + "元");
        holder.oprice.setText("原价：" + item.getPrice() + "元");
        holder.sealPriceTextView.setText("优惠：" + item.getSealprice() + "元");

        // The sale price is parsed as a float, so it must be numeric text; for example "abc"
        // throws NumberFormatException. "0" or "-1" is ≤ 0 and shows only the plain price line,
        // while "19.9" shows the box with original price and discount and hides the plain line.
        if (Float.parseFloat(item.getSealprice()) <= 0) {
            holder.lineGroupBox.setVisibility(View.GONE);
            holder.priceTextView.setVisibility(View.VISIBLE);
        } else {
            holder.lineGroupBox.setVisibility(View.VISIBLE);
            holder.priceTextView.setVisibility(View.GONE);
        }

        // Four views share the same action and open the course by courseguid; no listener is set
        // on the row view itself. New listeners on every bind keep recycled rows tied to their
        // current entry.
        holder.course_info_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openJpCourse(item.getCourseguid());
            }
        });
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openJpCourse(item.getCourseguid());
            }
        });
        holder.course_brief.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openJpCourse(item.getCourseguid());
            }
        });
        holder.course_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openJpCourse(item.getCourseguid());
            }
        });

        return view;
    }

    class ViewHolder {
        public TextView type;
        public TextView level;
        public ImageView photo;
        public TextView course_name;
        public TextView course_brief;
        public TextView oprice;
        public TextView base_count;
        public TextView priceTextView;
        public TextView sealPriceTextView;
        public LinearLayout lineGroupBox;

        public LinearLayout course_info_btn;
    }
}
