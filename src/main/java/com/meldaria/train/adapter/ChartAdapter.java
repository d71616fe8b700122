/*
 * Fills a CoursePage list with ChartItem rows, reusing inflated rows through a ViewHolder kept in
 * each row's tag.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.ChartItem;
import com.meldaria.train.ui.CoursePage;

import java.util.List;

/**
 * Rows for a course page. Each row shows a name and a brief, and a tap hands five item
 * fields to openChart.
 */
public class ChartAdapter extends BaseAdapter {

    /**
     * Held by reference with no setter, so the rows always reflect this same list object.
     */
    private List<ChartItem> courselist ;
    private CoursePage activity;

    public ChartAdapter(CoursePage activity, List<ChartItem> courses){

        this.activity=activity;
        this.courselist=courses;
    }

    @Override
    public int getCount() {
        return courselist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, the same value getItemId gives.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater=activity.getLayoutInflater();
        final ChartItem item=courselist.get(position);
        ViewHolder holder;
        // Inflates and looks up the two text views only when no recycled row is passed in.
        if(convertView==null){
            convertView=layoutInflater.inflate(R.layout.adapter_chart_item,null);
            holder=new ViewHolder();
            holder.chartName=(TextView)convertView.findViewById(R.id.chart_name);
            holder.chartBrief=(TextView)convertView.findViewById(R.id.chart_brief);
            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder)convertView.getTag();
        }
        holder.chartName.setText(item.getName());
        holder.chartBrief.setText(item.getBrief());
        // The listener sits on the whole row and is replaced on every bind so a recycled row opens
        // its current item. openChart receives getXbrief, not the brief shown in the row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.openChart(item.getName(),item.getXbrief(),item.getPhoto(),item.getPhotode(),item.getWxcode());
            }
        });
        return convertView;
    }
    class ViewHolder{
        public TextView chartName;
        public TextView chartBrief;
    }
}
