/*
 * Lists ChuXueCourseItem entries for LearPythonActivity, where each item's type string decides
 * both its labels and which screen a tap opens. getView reuses rows through a ViewHolder in the
 * view tag, fills order, name and category, then builds the count and price text from the type and
 * sale price. Type "1" counts articles and shows as free, while other types count lessons and show
 * a price. Taps go to openJingPin for type "2", openSpecial for "1" and openJiaoCheng for anything
 * else.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.ChuXueCourseItem;
import com.meldaria.train.ui.LearPythonActivity;

import java.util.List;

public class ChuXueCourseAdapter extends BaseAdapter {

    /**
     * Held by reference and fixed for the adapter's lifetime; getCount and getView both index into
     * it.
     */
    private List<ChuXueCourseItem> courselist ;
    private LearPythonActivity activity;

    public ChuXueCourseAdapter(LearPythonActivity activity,List<ChuXueCourseItem> courses){
        this.activity=activity;
        this.courselist=courses;
    }

    @Override
    public int getCount() {
        return courselist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater=activity.getLayoutInflater();
        final ChuXueCourseItem item=courselist.get(position);
        ViewHolder holder;
        // Inflates the row and caches its five text views only when nothing is recycled.
        if(convertView==null){
            convertView=layoutInflater.inflate(R.layout.adapter_chuxue_course_item,null);
            holder=new ViewHolder();
            holder.courseNo=(TextView)convertView.findViewById(R.id.chuxue_course_no);
            holder.courseName=(TextView)convertView.findViewById(R.id.chuxue_course_name);
            holder.courseCategory=(TextView)convertView.findViewById(R.id.chuxue_course_type);
            holder.courseCount=(TextView)convertView.findViewById(R.id.chuxue_course_count);
            holder.courseFree=(TextView)convertView.findViewById(R.id.chuxue_course_free);
            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder)convertView.getTag();
        }
        holder.courseName.setText(item.getName());
        holder.courseCategory.setText(item.getCategory());
        holder.courseNo.setText(item.getOrder());
        // getType must be non-null. Type "1" is counted in articles (篇), every other type in
        // lessons (节课); for example, count 12 with type "3" shows 共12节课.
        if(item.getType().equals("1")) {
            holder.courseCount.setText("共" + item.getCount() + "篇");
        }
        else{
            holder.courseCount.setText("共" + item.getCount() + "节课");
        }
        if(item.getType().equals("1")) {
            holder.courseFree.setText("专栏免费");
        }
        else{
            // Only the exact string "0" means no sale. Sealprice "0" with price "99" shows
            // 课程价格99元, while sealprice "49" shows 课程优惠价49元 and leaves out the full price.
            if(item.getSealprice().equals("0")) {
                holder.courseFree.setText("课程价格" + item.getPrice() + "元");
            }
            else{
                holder.courseFree.setText("课程优惠价" + item.getSealprice() + "元");
            }
        }
        // Routing checks "2" before "1", so any other type, including "0", falls through to
        // openJiaoCheng. The listener is rebound per bind so recycled rows open their current
        // item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getType().equals("2")) {
                    activity.openJingPin(item.getGuid());
                }
                else{
                    if(item.getType().equals("1")){
                        activity.openSpecial(item.getGuid());
                    }
                    else{
                        activity.openJiaoCheng(item.getGuid());
                    }
                }
            }
        });
        return convertView;
    }
    class ViewHolder{
        public TextView courseNo;
        public TextView courseName;
        public TextView courseCount;
        public TextView courseCategory;
        public TextView courseFree;
    }
}
