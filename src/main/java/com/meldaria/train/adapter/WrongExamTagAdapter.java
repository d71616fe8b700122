/*
 * Binds WrongExamTagItem entries to list rows showing a tag name and how many wrong questions it
 * holds. getView reuses rows through a ViewHolder stored in the tag. A tap on a row calls
 * activity.openTag with that item's guid and name.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.WrongExamTagItem;
import com.meldaria.train.ui.ErrorExamActivity;

import java.util.List;

public class WrongExamTagAdapter extends BaseAdapter {
    private ErrorExamActivity activity;
    private List<WrongExamTagItem> courselist;


    public WrongExamTagAdapter(ErrorExamActivity activity, List<WrongExamTagItem> courselist) {
        this.activity = activity;
        this.courselist = courselist;
    }


    @Override
    public int getCount() {
        return courselist.size();
    }


    @Override
    public Object getItem(int i) {
        // Returns the position, not the WrongExamTagItem.
        return i;
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        public TextView tagName;
        public TextView examCount;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();


        // Final so the row's click listener captures this position's item.
        final  WrongExamTagItem item = courselist.get(i);

        if (view == null) {
            view = inflater.inflate(R.layout.adapter_wrogtag_item, null);
            holder = new ViewHolder();
            holder.tagName = (TextView) view.findViewById(R.id.wrongtag_item_name);
            holder.examCount = (TextView) view.findViewById(R.id.wrongtag_item_count);

            view.setTag(holder);
        } else {
            // 利用已有的view，从已有的view中取得TextView
            holder = (ViewHolder) view.getTag();
        }
        holder.tagName .setText(item.getName());
        // Builds the count label by concatenation, e.g. a count of 5 gives "共有5道错题".
        holder.examCount .setText("共有"+item.getCount()+"道错题");
        // Set on every bind so a recycled row opens its current tag, not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                activity.openTag(item.getGuid(), item.getName());
            }
        });

        return view;


    }
}
