/*
 * Lists daily play totals, one row per day counting back from today, and colors weekend days
 * differently. A row's position is both its index into mData and the number of days before today
 * that its date stands for, so mData has to be in that same newest-first order. getView reuses
 * rows through a ViewHolder kept in the view's tag. It then formats the date, looks up the weekday
 * and fills in the count.
 */
package com.norderix.qiaoqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.utils.CommonUtils;
import com.norderix.qiaoqudao.utils.QLog;
import com.norderix.qiaoqudao.utils.TimeUtils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class DataPlayTotalAdapter extends BaseAdapter {

    private List<String> mData = new ArrayList<String>();
    private Context context;

    public DataPlayTotalAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> mData) {
        this.mData = mData;
        QLog.LOGD("长度--"+mData.size());
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list asks for no items and draws no rows from it.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.data_total_platform, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // Scaling runs only when a row is inflated; a recycled row keeps the sizes it already
            // got.
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Row position shows the date position days before today, its day unpadded. On the 10th,
        // position 3 shows day 7; on the 2nd, a day of the month before.
        String date =TimeUtils.getFormatDate1(position);
        // The date must split into at least three dash-separated parts with a numeric third part;
        // parsing that part as an int drops any leading zero, so a third part of 07 is shown as 7.
        String [] arry=date.split("-");
        int day=Integer.parseInt(arry[2]);
        viewHolder.tvData.setText(arry[0]+"-"+arry[1]+"-"+day);
        String time= viewHolder.tvData.getText().toString();
        // The weekday is computed from the text just placed in tvData, so getDayofweek receives
        // the unpadded form of the date.
        int dayofweek=TimeUtils.getDayofweek(time);
        String week= CommonUtils.getWeek(dayofweek);
        // Only the two weekend names get blue. The else branch sets gray again, so a recycled row
        // that last showed a weekend does not stay blue.
        if(week.equals("星期日")||week.equals("星期六")){
            viewHolder.tvWeek.setTextColor(context.getResources().getColor(R.color.blue_7dbaf5));
            viewHolder.tvData.setTextColor(context.getResources().getColor(R.color.blue_7dbaf5));
        }else{
            viewHolder.tvWeek.setTextColor(context.getResources().getColor(R.color.gray_cccccc));
            viewHolder.tvData.setTextColor(context.getResources().getColor(R.color.gray_cccccc));
        }
        viewHolder.tvWeek.setText(week);
        viewHolder.tvPlayTotal.setText(mData.get(position));


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_data)
        TextView tvData;
        @Bind(R.id.tv_week)
        TextView tvWeek;
        @Bind(R.id.tv_play_total)
        TextView tvPlayTotal;
        @Bind(R.id.rl_data)
        AutoRelativeLayout rlData;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
