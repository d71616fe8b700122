/*
 * Draws the exam answer card for DoExamActivity: one numbered cell per question. A question whose
 * select value is "0" gets the noselect background and black text, and any other value gets the
 * hotselect background and white text. Tapping a cell passes its zero-based position to
 * activity.openCardItem. Numbers shown are one-based, so position 0 appears as 1.
 */
package com.meldaria.train.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.ExamInofItem;
import com.meldaria.train.ui.DoExamActivity;

import java.util.List;

public class CardAdapter extends BaseAdapter{
    /**
     * Source of the inflater and drawables, and receiver of the openCardItem taps.
     */
    private DoExamActivity activity;
    /**
     * One entry per question; the order in the list sets the displayed numbers.
     */
    private List<ExamInofItem> courselist;

    public CardAdapter(DoExamActivity a, List<ExamInofItem> list){
        activity = a;
        courselist = list;
    }

    @Override
    public int getCount() {
        return courselist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index instead of the ExamInofItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LayoutInflater mInflater = activity.getLayoutInflater();

        final ExamInofItem item = courselist.get(position);
        ViewHolder holder;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.adapter_card_item, null);
            holder = new ViewHolder();
            holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.card_item_circle);
            holder.numberTextView = (TextView) convertView.findViewById(R.id.card_item_number);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the exact text "0" counts as unselected; null would throw here, and any other
        // value, for example "1" or "A", is drawn as selected.
        if(item.getSelect().equals("0")){
            holder.lineLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.noselect));
            holder.numberTextView.setTextColor(Color.parseColor("#000000"));
            // Position 4 shows "5", because the label is one-based while positions are zero-based.
            holder.numberTextView.setText(String.valueOf(position+1));

        }else{
            // Both branches reset the background and text color, so a recycled cell never keeps
            // its previous state.
            holder.lineLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.hotselect));
            holder.numberTextView.setTextColor(Color.parseColor("#ffffff"));
            holder.numberTextView.setText(String.valueOf(position+1));

        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the zero-based position, not the displayed number.
                activity.openCardItem(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        public TextView numberTextView;
        public LinearLayout lineLayout;
    }
}
