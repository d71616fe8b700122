/*
 * Serves the same image-picker grid for AddGroupQuestionActivity: one cell per stored image path,
 * followed by a fixed add-image cell. Cells before the last decode their file with BitmapFactory,
 * and the last one shows the addimage drawable no matter what path it holds. A tap on the last
 * cell calls activity.selectImage(), and a tap on any earlier cell passes its position to
 * activity.showImage. The caller owns the list and can swap it with SetImageList.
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
import com.meldaria.train.ui.AddGroupQuestionActivity;

import java.util.List;

public class AddImageAdapter extends BaseAdapter{
    /**
     * Screen that provides the layout inflater and handles selectImage and showImage.
     */
    private AddGroupQuestionActivity activity;
    /**
     * Image paths whose last element is the add-cell slot; an empty list would make getView index
     * past its end.
     */
    private List<String> courselist;

    public AddImageAdapter(AddGroupQuestionActivity a, List<String> list){
        activity = a;
        courselist = list;
    }

    /**
     * Swaps the reference without notifying observers, so the caller must follow it with
     * notifyDataSetChanged.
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
        // Gives back the index itself rather than the stored path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LayoutInflater mInflater = activity.getLayoutInflater();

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
            // Decoded synchronously on the UI thread at native resolution each time the cell
            // binds.
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);
            holder.imgView.setImageBitmap(bmp);
        }
        // The captured position and a live getCount() decide the action at tap time, so shrinking
        // the list without a refresh can change which branch runs.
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
