/*
 * Lists course entries in one row layout showing cover, name, category label and price, and opens
 * the matching screen for a tapped row. Each getView call reuses or creates a holder and chooses
 * the price display from the entry's category and sale price. It then sets a row click listener
 * that routes by the same category label to one of three activity methods.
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

public class MachineCourseAdapter extends BaseAdapter {
    /**
     * Owning screen. It provides the inflater, the imageLoader and the open methods the rows call.
     */
    private LearnMachineActivity activity;
    private List<BaseCourseItem> courselist;

    public MachineCourseAdapter(LearnMachineActivity activity, List<BaseCourseItem> courselist) {
        this.activity = activity;
        this.courselist = courselist;
    }

    @Override
    public int getCount() {
        return courselist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the course entry.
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
        // On first use of a row view, inflate it and cache the child views in the tag; recycled
        // views read them back.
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

        // An entry labelled "技术专栏" shows its freecourse text in place of a price, and the struck
        // list price is hidden.
        if (item.getApply().equals("技术专栏")) {
            holder.price.setVisibility(View.GONE);
            holder.sealprice.setText(item.getFreecourse());
        } else {
            // This is an exact text match: only "0.00" counts as no discount, so "0" or "0.0"
            // takes the sale-price branch. With no discount the list price shows alone; otherwise
            // the list price is struck through next to the sale price.
            if (item.getSealprice().equals("0.00")) {
                holder.price.setVisibility(View.GONE);
                holder.sealprice.setText(item.getPrice());
            } else {
                // Each branch sets price visibility because a recycled row may carry the state of
                // a previous entry.
                holder.price.setVisibility(View.VISIBLE);
                // OR-ing keeps the paint's existing flags and adds strike-through.
                holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.price.setText(item.getPrice());
                holder.sealprice.setText(item.getSealprice());
            }
        }

        holder.name.setText(item.getName());
        holder.type.setText(item.getApply());
        ImageViewAware imageAware = new ImageViewAware(holder.photo, false);
        activity.imageLoader.displayImage(item.getPhoto(), imageAware);

        // Routes by category: "精品课程" goes to openJingPin, "技术专栏" to openSpecial and any other
        // label to openJiaoCheng, each with the entry's guid. A fresh listener on every bind keeps
        // recycled rows tied to their current entry.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getApply().equals("精品课程")) {
                    activity.openJingPin(item.getGuid());
                } else if (item.getApply().equals("技术专栏")) {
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
