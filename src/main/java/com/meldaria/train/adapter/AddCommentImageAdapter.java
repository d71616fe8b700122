/*
 * Shows the comment's picked image paths as cells for CommentActivity, plus a final add-image
 * cell. Every position except the last decodes its path from disk; the last one always shows the
 * bundled addimage drawable and ignores its own path. Tapping the last cell calls
 * activity.selectImage(), and tapping any other cell calls activity.showImage(position). The list
 * is held by reference and can be swapped through SetImageList, so the caller decides when the
 * view refreshes.
 */
package com.meldaria.train.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meldaria.train.R;
import com.meldaria.train.ui.CommentActivity;

import java.util.List;

public class AddCommentImageAdapter extends BaseAdapter{
    /**
     * Owning screen; it supplies the inflater and resources and receives the tap callbacks.
     */
    private CommentActivity activity;
    /**
     * Backing paths; the final entry stands for the add cell, so the list must hold at least one
     * element before the first cell is drawn.
     */
    private List<String> courselist;

    public AddCommentImageAdapter(CommentActivity a, List<String> list){
        activity = a;
        courselist = list;
    }

    /**
     * Only replaces the reference; the adapter view keeps its old cells until notifyDataSetChanged
     * is called on this adapter.
     */
    public void SetImageList(List<String> list){
        courselist = list;
    }

    @Override
    public int getCount() {
        return courselist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as the item, not the path string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LayoutInflater mInflater = activity.getLayoutInflater();

        // Read before the last-cell check, so the placeholder's path is fetched but never used.
        final String imagePath = courselist.get(position);
        ViewHolder holder;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.adapter_addimage, null);
            holder = new ViewHolder();
            holder.imgView = (ImageView) convertView.findViewById(R.id.select_image);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // the last item is the "add image" button
        if(position == getCount() - 1){
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.addimage);
            holder.imgView.setImageBitmap(bmp);
        }else{
            // Decodes the whole file at full size on every bind; a path BitmapFactory cannot read
            // yields null, which leaves the cell empty.
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);
            holder.imgView.setImageBitmap(bmp);
        }
        // Re-attached on every bind so a recycled cell reports its current position; with three
        // entries, position 2 opens the picker and 0 or 1 preview.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position == getCount() - 1){
                    activity.selectImage();
                }else{
                    activity.showImage(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        public ImageView imgView;
    }
}
