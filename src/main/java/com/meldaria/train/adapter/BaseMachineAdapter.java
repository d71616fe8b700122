/*
 * Binds BaseCourseItem rows for LearnMachineActivity, using the same row layout and price rules as
 * the web-course list. A 技术专栏 item shows its free-course text, a sale price of exactly "0.0" shows
 * only the list price, and any other sale price is shown beside a struck-through list price.
 * Covers load through the activity's imageLoader. Taps route by category to openJingPin,
 * openSpecial or openJiaoCheng with the item's guid.
 */
package com.meldaria.train.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.BaseCourseItem;
import com.meldaria.train.ui.LearnMachineActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class BaseMachineAdapter extends BaseAdapter{
    /**
     * Source of the inflater and imageLoader, and target of the three open calls.
     */
    private LearnMachineActivity activity;
    private List<BaseCourseItem> courselist;

    public BaseMachineAdapter(LearnMachineActivity a, List<BaseCourseItem> list){
        activity = a;
        courselist = list;
    }

    @Override
    public int getCount() {
        return courselist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the course entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater mInflater = activity.getLayoutInflater();

        final BaseCourseItem item = courselist.get(position);
        ViewHolder holder;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.activity_basecourseitem, null);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.item2_course_cover);
            holder.name = (TextView) convertView.findViewById(R.id.item2_newcourse_name);
            holder.type = (TextView) convertView.findViewById(R.id.item2_newcourse_type);
            holder.sealprice = (TextView) convertView.findViewById(R.id.item2_newcourse_sealprice);
            holder.price = (TextView) convertView.findViewById(R.id.item2_newcourse_price);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Both getApply() and getSealprice() must be non-null, since equals is called on them
        // directly.
        if(item.getApply().equals("技术专栏")){
            holder.price.setVisibility(View.GONE);
            holder.sealprice.setText(item.getFreecourse());
        }else{
            // Matches only the exact string "0.0"; a sale price written as "0.00" takes the
            // strike-through branch and is shown as the current price.
            if(item.getSealprice().equals("0.0")){
                holder.price.setVisibility(View.GONE);
                holder.sealprice.setText(item.getPrice());
            }else{
                // Restores visibility explicitly because a recycled row may come from an item
                // whose list price was hidden.
                holder.price.setVisibility(View.VISIBLE);
                // Example: price "120.0" with sale price "80.0" renders 120.0 struck through next
                // to 80.0.
                holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.price.setText(item.getPrice());
                holder.sealprice.setText(item.getSealprice());
            }
        }
        holder.name.setText(item.getName());
        holder.type.setText(item.getApply());
        // Each bind creates a fresh wrapper so the shared loader targets this row's ImageView.
        ImageViewAware imageViewAware = new ImageViewAware(holder.photo, false);
        activity.imageLoader.displayImage(item.getPhoto(), imageViewAware);
        // The category string decides the target: 精品课程 opens openJingPin, 技术专栏 opens openSpecial,
        // and anything else opens openJiaoCheng.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getApply().equals("精品课程")){
                    activity.openJingPin(item.getGuid());
                }else if(item.getApply().equals("技术专栏")){
                    activity.openSpecial(item.getGuid());
                }else{
                    activity.openJiaoCheng(item.getGuid());
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the cover, name, category and two price views of one inflated row.
     */
    class ViewHolder {
        public ImageView photo;
        public TextView name;
        public TextView type;
        public TextView sealprice;
        public TextView price;
    }
}
