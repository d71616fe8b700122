/*
 * Binds a list of CategoryJPItem entries to rows of a list owned by ShowCategoryCourseActivty, one
 * row per entry. getView inflates a row once, caches its child views in a ViewHolder stored as the
 * row's tag, and refills them from the item at that position on every call. Each row shows either
 * a single price or a struck-through price beside a sale price. It loads the cover image through
 * the activity's shared imageLoader and sends taps on the join area to activity.openGroup with the
 * item's guid.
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

import com.meldaria.train.R;
import com.meldaria.train.entity.CategoryJPItem;
import com.meldaria.train.ui.ShowCategoryCourseActivty;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class CategoryJpAdapter extends BaseAdapter {
    /**
     * Backing list read by getCount and getView. It is held by reference, not copied, so it must
     * be non-null before the list asks for rows.
     */
    private List<CategoryJPItem> courselist ;
    private ShowCategoryCourseActivty activity;
    /**
     * Counter that the constructor sets to 0; callers read and write it through getnShow and
     * setnShow.
     */
    private int nShow;

    public List<CategoryJPItem> getCourselist() {
        return courselist;
    }

    public CategoryJpAdapter(ShowCategoryCourseActivty activity, List<CategoryJPItem> courses){

        this.activity=activity;
        courselist=courses;
        nShow=0;
    }

    public void setCourselist(List<CategoryJPItem> courselist) {
        this.courselist = courselist;
    }

    public int getnShow() {
        return nShow;
    }

    public void setnShow(int nShow) {
        this.nShow = nShow;
    }

    @Override
    public int getCount() {
        // The row count is the list size, so every position later passed to getView is a valid
        // index into courselist.
        return courselist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself boxed as an Integer, the same value getItemId gives, rather
        // than the CategoryJPItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater=activity.getLayoutInflater();
        final CategoryJPItem item=courselist.get(position);
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // child views are looked up once. A recycled row reuses the holder saved with setTag.
        if(convertView==null){
            convertView=layoutInflater.inflate(R.layout.adapter_category_jpitem,null);
            holder=new ViewHolder();
            holder.courseName=(TextView)convertView.findViewById(R.id.item2_newcourse_name);
            holder.suitable=(TextView)convertView.findViewById(R.id.item2_newcourse_info);
            holder.unitCount=(TextView)convertView.findViewById(R.id.item2_newcourse_count);
            holder.photo=(ImageView)convertView.findViewById(R.id.item2_course_cover);
            holder.service=(TextView)convertView.findViewById(R.id.item2_newcourse_service) ;
            holder.price=(TextView)convertView.findViewById(R.id.newcourse_oprice);
            holder.sealprice=(TextView)convertView.findViewById(R.id.seal_oprice);
            holder.groupinfo_price=(TextView)convertView.findViewById(R.id.groupinfo_price);
            holder.mOpenBtn=(LinearLayout )convertView.findViewById(R.id.groupinfo_join);
            holder.groupinfo_sealbox=(LinearLayout )convertView.findViewById(R.id.groupinfo_sealbox);
            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder)convertView.getTag();
        }
        holder.courseName.setText(item.getName());
        holder.suitable.setText(item.getBrief());
        holder.service.setText(item.getService());
        // The sale price is compared as text, so only the exact string "0.00" counts as no
        // discount. For example, "0.00" hides the sale box and shows the plain price, while "0" or
        // "12.50" shows the sale box instead. getSealprice must not return null here.
        if(item.getSealprice().equals("0.00")){
            holder.groupinfo_sealbox.setVisibility(View.GONE);
            holder.groupinfo_price.setVisibility(View.VISIBLE);
        }
        else{
            holder.groupinfo_sealbox.setVisibility(View.VISIBLE);
            holder.groupinfo_price.setVisibility(View.GONE);
        }
        // Both price groups are filled on every bind, whichever of them the branch above made
        // visible.
        holder.groupinfo_price.setText(item.getPrice()+"元");
        // original price is shown struck through
        holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.price.setText(item.getPrice()+"元");
        holder.sealprice.setText(item.getSealprice()+"元");

        // The recycled ImageView is wrapped so the activity's loader receives it as the target for
        // this item's photo URL.
        ImageViewAware imageViewAware=new ImageViewAware(holder.photo,false);
        activity.imageLoader.displayImage(item.getPhoto(),imageViewAware);
        holder.unitCount.setText(item.getCount()+"节课");
        // The listener is replaced on each bind because a recycled row still holds the one created
        // for its previous item. The final item captured here makes the tap open the group for the
        // row now shown.
        holder.mOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.openGroup(item.getGuid());
            }
        });
        return convertView;
    }
    /**
     * Child views found at inflation, kept as the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder{
        ImageView photo;
        public TextView courseName;
        public TextView count;
        public TextView suitable;
        public TextView unitCount;
        public TextView service;
        public TextView  price;
        public TextView  sealprice;
        public TextView  groupinfo_price;
        public LinearLayout mOpenBtn;
        public LinearLayout groupinfo_sealbox;
    }
}
