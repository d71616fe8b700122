/*
 * Lists question-bank entries on the main screen, each showing a name, a question count and a
 * cover image, and opens that entry's exam screen when its row is tapped. getView reuses or
 * creates a holder from the tag, binds the three fields and loads the cover through the activity's
 * imageLoader.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.train.MainActivity;
import com.meldaria.train.R;
import com.meldaria.train.entity.TkItem;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class MainNcreAdapter extends BaseAdapter {
    /**
     * Owning screen, supplying the inflater, the imageLoader and openEnterpriseExam.
     */
    private MainActivity activity;
    private List<TkItem> courselist;

    public MainNcreAdapter(MainActivity activity, List<TkItem> courselist) {
        this.activity = activity;
        this.courselist = courselist;
    }

    @Override
    public int getCount() {
        return courselist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Reads the entry directly at position; this list has no header row, so there is no
        // offset.
        final TkItem item = courselist.get(position);
        ViewHolder holder;
        // Inflate and cache the child views once; recycled views read them back from the tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_ncre_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.enterprise_name);
            holder.count = (TextView) view.findViewById(R.id.enterprise_exam_count);
            holder.photo = (ImageView) view.findViewById(R.id.enterprise_photo);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.name.setText(item.getName());
        // The count is followed by "题"; a count of 25 shows as "25题".
        holder.count.setText(item.getCount() + "题");
        ImageViewAware imageAware = new ImageViewAware(holder.photo, false);
        activity.imageLoader.displayImage(item.getPhoto(), imageAware);

        // A new listener on each bind passes the current entry's guid and name, so a recycled row
        // opens the right exam.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openEnterpriseExam(item.getGuid(), item.getName());
            }
        });

        return view;
    }

    class ViewHolder {
        public ImageView photo;
        public TextView name;
        public TextView count;
    }
}
