/*
 * Lists course entries for the main screen in the shared course row layout, showing cover, name,
 * category label and price. A tapped row opens one of three screens chosen by its category label.
 * Each getView call reuses or creates a holder, picks the price display, loads the cover through
 * the activity's imageLoader and sets the row click listener.
 */
package com.meldaria.train.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.train.MainActivity;
import com.meldaria.train.R;
import com.meldaria.train.entity.BaseCourseItem;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class MainApplyAdapter extends BaseAdapter {
    /**
     * Owning screen. It supplies the inflater, the imageLoader and the three open methods used on
     * tap.
     */
    private MainActivity activity;
    private List<BaseCourseItem> courselist;

    public MainApplyAdapter(MainActivity activity, List<BaseCourseItem> courselist) {
        this.activity = activity;
        this.courselist = courselist;
    }

    @Override
    public int getCount() {
        return courselist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        final BaseCourseItem item = courselist.get(position);
        ViewHolder holder;
        // Creates and tags a holder on first use; recycled views read the cached child views back
        // from the tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.activity_basecourseitem, null);
            holder = new ViewHolder();
            holder.photo = (ImageView) view.findViewById(R.id.item2_course_cover);
            holder.name = (TextView) view.findViewById(R.id.item2_newcourse_name);
            holder.type = (TextView) view.findViewById(R.id.item2_newcourse_type);
            holder.sealprice = (TextView) view.findViewById(R.id.item2_newcourse_sealprice);
            holder.price = (TextView) view.findViewById(R.id.item2_newcourse_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // An entry labelled "专栏" shows its freecourse text in place of a price, and the list price
        // is hidden.
        if (item.getApply().equals("专栏")) {
            holder.price.setVisibility(View.GONE);
            holder.sealprice.setText(item.getFreecourse());
        } else {
            // This is exact text comparison with "0.0": "0.00" or "0" does not match and goes to
            // the discounted branch, which shows both prices.
            if (item.getSealprice().equals("0.0")) {
                // Visibility is set in each branch so a recycled row does not keep the previous
                // entry's state.
                holder.price.setVisibility(View.GONE);
                holder.sealprice.setText(item.getPrice());
            } else {
                holder.price.setVisibility(View.VISIBLE);
                // The paint's flags become strike-through alone, replacing any flags it had
                // before.
                holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.price.setText(item.getPrice());
                holder.sealprice.setText(item.getSealprice());
            }
        }

        holder.name.setText(item.getName());
        holder.type.setText(item.getApply());
        ImageViewAware imageAware = new ImageViewAware(holder.photo, false);
        activity.imageLoader.displayImage(item.getPhoto(), imageAware);

        // "精品课程" opens openJingPin, "专栏" opens openSpecial and every other label opens
        // openJiaoCheng, each with the entry's guid.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getApply().equals("精品课程")) {
                    activity.openJingPin(item.getGuid());
                } else if (item.getApply().equals("专栏")) {
                    activity.openSpecial(item.getGuid());
                } else {
                    activity.openJiaoCheng(item.getGuid());
                }
            }
        });

        return view;
    }

    class ViewHolder {
        public ImageView photo;
        public TextView name;
        public TextView type;
        public TextView price;
        public TextView sealprice;
    }
}
