/*
 * Lists withdrawal records for CashPayListActivity as read-only rows, each showing the income
 * amount, the date, and the username after a status label. The rows have no click handling.
 * getListCount gives the owning screen the same size that getCount reports to the list view.
 */
package com.meldaria.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.entity.SealItem;
import com.meldaria.train.ui.CashPayListActivity;

import java.util.List;

public class CashPayListAdapter extends BaseAdapter{
    private CashPayListActivity activity;
    /**
     * Records to show, kept by reference from the constructor.
     */
    private List<SealItem> seallist;

    public CashPayListAdapter(CashPayListActivity a, List<SealItem> list){
        activity = a;
        seallist = list;
    }

    /**
     * Returns the same value as getCount; the owning screen can read the list size through it.
     */
    public int getListCount(){
        return seallist.size();
    }

    @Override
    public int getCount() {
        return seallist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the SealItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater mInflater = activity.getLayoutInflater();

        final SealItem item = seallist.get(position);
        ViewHolder holder;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.adapter_seal_item, null);
            holder = new ViewHolder();
            holder.incomeView = (TextView) convertView.findViewById(R.id.seal_income);
            holder.dateView = (TextView) convertView.findViewById(R.id.seal_date);
            holder.nameView = (TextView) convertView.findViewById(R.id.seal_name);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The amount and username are appended to fixed labels; for an income of 50, the first
        // line reads the amount label followed by 50.
        holder.incomeView.setText("提现金额："+item.getIncome());
        holder.dateView.setText(item.getDate());
        holder.nameView.setText("提现状态："+item.getUsername());
        return convertView;
    }

    class ViewHolder {
        public TextView incomeView;
        public TextView dateView;
        public TextView nameView;
    }
}
