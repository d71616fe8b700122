/*
 * Binds SpecialItem entries to rows of ShowCategoryCourseActivty's list, each row showing a
 * special's name and brief plus two article previews with name, decoded brief and date. Rows are
 * inflated once and reused through a ViewHolder kept in the view tag, and every getView call
 * refills them from the item at the given position. Three tap targets are rebound on each call.
 * The enter bar calls openSpecial with the special's guid, and each article area calls openArticle
 * with that article's guid together with the special's guid.
 */
package com.meldaria.train.adapter;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.SpecialItem;
import com.meldaria.train.ui.ShowCategoryCourseActivty;

import java.util.List;

public class CategorySpecialAdapter extends BaseAdapter {
    /**
     * Held by reference. setSpeciallist swaps it, and later getCount and getView calls read the
     * new list.
     */
    private List<SpecialItem> speciallist ;
    private ShowCategoryCourseActivty activity;

    public CategorySpecialAdapter(ShowCategoryCourseActivty activity, List<SpecialItem> courses){

        this.activity=activity;
        this.speciallist=courses;
    }

    public void setSpeciallist(List<SpecialItem> speciallist) {
        this.speciallist = speciallist;
    }

    @Override
    public int getCount() {
        return speciallist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, matching getItemId, rather than the
        // SpecialItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater=activity.getLayoutInflater();
        final SpecialItem item=speciallist.get(position);
        ViewHolder holder;
        // With no recycled row, the layout is inflated and all eleven child views are looked up
        // once. Otherwise the cached holder is taken from the tag.
        if(convertView==null){
            convertView=layoutInflater.inflate(R.layout.adapter_category_special_item,null);
            holder=new ViewHolder();
            holder.name=(TextView)convertView.findViewById(R.id.special_name);
            holder.brief=(TextView)convertView.findViewById(R.id.special_brief);
            holder.item1_name=(TextView)convertView.findViewById(R.id.item1_name);
            holder.item1_brief=(TextView)convertView.findViewById(R.id.item1_brief);
            holder.item1_date=(TextView)convertView.findViewById(R.id.item1_date);
            holder.item2_name=(TextView)convertView.findViewById(R.id.item2_name);
            holder.item2_brief=(TextView)convertView.findViewById(R.id.item2_brief);
            holder.item2_date=(TextView)convertView.findViewById(R.id.item2_date);
            holder.lineButton=(LinearLayout)convertView.findViewById(R.id.special_enter_bar);
            holder.lineArticleNum1=(LinearLayout)convertView.findViewById(R.id.article_num1) ;
            holder.lineArticleNum2=(LinearLayout)convertView.findViewById(R.id.article_num2);
            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder)convertView.getTag();
        }
        holder.name.setText(item.getName());
        holder.brief.setText(item.getBrief());

        // article briefs arrive Base64-encoded
        holder.item1_name.setText(item.getItem1_name());
        // Malformed input makes decode throw IllegalArgumentException, and a null brief fails as
        // well, so both article briefs must be valid Base64. The bytes are turned into text with
        // the platform charset, which is UTF-8 on Android.
        final byte[] bytes1 = Base64.decode(item.getItem1_brief(), Base64.DEFAULT);
        String new1 = new String(bytes1);
        holder.item1_brief.setText(new1);
        holder.item1_date.setText(item.getItem1_date());

        holder.item2_name.setText(item.getItem2_name());
        // The second article is decoded the same way. A decode failure in either article throws
        // out of getView before any listener below is bound.
        final byte[] bytes2 = Base64.decode(item.getItem2_brief(), Base64.DEFAULT);
        String new2 = new String(bytes2);
        holder.item2_brief.setText(new2);
        holder.item2_date.setText(item.getItem2_date());

        // All three listeners are replaced on every bind so a recycled row acts on its current
        // item. Each closure keeps its own final item.
        holder.lineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.openSpecial(item.getGuid());
            }
        });

        holder.lineArticleNum1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the article's guid first and the enclosing special's guid second; the
                // second area below does the same with item 2.
                activity.openArticle(item.getItem1_guid(),item.getGuid());
            }
        });
        holder.lineArticleNum2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openArticle(item.getItem2_guid(),item.getGuid());
            }
        });
        return convertView;
    }
    /**
     * Views cached at inflation and stored as the row's tag for reuse.
     */
    class ViewHolder{
        public TextView name;
        public TextView count;
        public TextView brief;
        public TextView item1_name;
        public TextView item1_date;
        public TextView item1_brief;
        public TextView item2_name;
        public TextView item2_date;
        public TextView item2_brief;
        public LinearLayout lineButton;
        public LinearLayout lineArticleNum1;
        public LinearLayout lineArticleNum2;

    }
}
