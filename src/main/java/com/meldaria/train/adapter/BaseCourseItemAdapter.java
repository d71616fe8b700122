/*
 * Lists BaseCourseItem entries for LearnWebActivity, showing the cover, name, category label and a
 * price block whose layout depends on the category and the sale price. A category of 技术专栏 shows
 * the free-course text alone. Otherwise a sale price of exactly "0.00" shows only the list price,
 * and any other sale price shows the list price struck through beside the sale price. Taps go to
 * openJingPin, openSpecial or openJiaoCheng with the item's guid, chosen by the same category
 * string.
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
import com.meldaria.train.ui.LearnWebActivity;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class BaseCourseItemAdapter extends BaseAdapter{
    /**
     * Supplies the inflater and imageLoader, and offers the three open methods that taps route to.
     */
    private LearnWebActivity activity;
    private List<BaseCourseItem> courselist;

    public BaseCourseItemAdapter(LearnWebActivity a, List<BaseCourseItem> list){
        activity = a;
        courselist = list;
    }

    @Override
    public int getCount() {
        return courselist.size();
    }

    @Override
    public Object getItem(int position) {
        // Yields the index instead of the BaseCourseItem.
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
        // getApply() and getSealprice() are dereferenced directly, so both must be non-null or
        // binding throws NullPointerException.
        if(item.getApply().equals("技术专栏")){
            holder.price.setVisibility(View.GONE);
            holder.sealprice.setText(item.getFreecourse());
        }else{
            // Compared as exact text: "0.00" hides the list price, while "0" or "0.0" falls
            // through to the discounted layout.
            if(item.getSealprice().equals("0.00")){
                holder.price.setVisibility(View.GONE);
                holder.sealprice.setText(item.getPrice());
            }else{
                // Visibility is set in every branch because rows are recycled; a row that hid its
                // price view must show it again here.
                holder.price.setVisibility(View.VISIBLE);
                // For price "99.00" and sale price "49.00", the row shows 99.00 struck through and
                // 49.00 as the current price.
                holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.price.setText(item.getPrice());
                holder.sealprice.setText(item.getSealprice());
            }
        }

        holder.name.setText(item.getName());
        holder.type.setText(item.getApply());
        // The cover is loaded asynchronously by the activity's shared imageLoader into the
        // recycled ImageView.
        ImageViewAware imageViewAware = new ImageViewAware(holder.photo, false);
        activity.imageLoader.displayImage(item.getPhoto(), imageViewAware);
        // Routes by the same category text used above: 精品课程 goes to openJingPin, 技术专栏 to
        // openSpecial, and any other value to openJiaoCheng.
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
     * Holds the five child views looked up once when a row is inflated.
     */
    class ViewHolder {
        public ImageView photo;
        public TextView name;
        public TextView type;
        public TextView sealprice;
        public TextView price;
    }
}
