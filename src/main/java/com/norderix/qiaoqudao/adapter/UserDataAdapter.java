/*
 * Fills a list view with one row per entry of a string list. The row at position N shows the date
 * N days before today, that date's weekday and the entry's text. getView reuses recycled rows
 * through a holder kept in the view tag. It builds the date text, reads it back to find the
 * weekday, and colours weekend rows differently from weekdays.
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
import com.norderix.qiaoqudao.utils.TimeUtils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class UserDataAdapter extends BaseAdapter {


    private Context context;
    /**
     * Starts empty, so getCount is 0 before setData is called. getCount also treats a null list as
     * 0 rows, but getItem and getView index the list directly.
     */
    private List<String> mData = new ArrayList<>();

    public UserDataAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear in
     * the rows. The list may be null, which getCount reads as zero rows.
     */
    public void setData(List<String> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id follows the slot and not the entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // A new row is inflated, its holder is bound and stored as the tag, and AutoUtils scales
        // it once. A recycled row only fetches its existing tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.data_total_platform,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //每一行显示的日期为今天往前推position天
        String[] dateString = TimeUtils.getFormatDate1(position).split("-");
        String year = dateString[0];
        String month = dateString[1];
        String day = dateString[2];
        int count_day = Integer.parseInt(day);
        // Year, month and day are those of that earlier date. For example, at position 2 on the
        // 7th the day "05" is printed without padding as "-5".
        viewHolder.tvData.setText(year + "-" + month + "-" + count_day);
        // The weekday is computed from the text just set, so getDayofweek receives the unpadded
        // day form built above.
        String s = viewHolder.tvData.getText().toString();
        int i = TimeUtils.getDayofweek(s);
        String week = CommonUtils.getWeek(i);

        // Sunday and Saturday rows get the blue colour on both the date and the weekday, and every
        // other day gets gray. Both branches set both views because a recycled row keeps the
        // colours from its last use.
        if(week.equals("星期日")||week.equals("星期六")){
            viewHolder.tvWeek.setTextColor(context.getResources().getColor(R.color.blue_7dbaf5));
            viewHolder.tvData.setTextColor(context.getResources().getColor(R.color.blue_7dbaf5));
        }else{
            viewHolder.tvWeek.setTextColor(context.getResources().getColor(R.color.gray_cccccc));
            viewHolder.tvData.setTextColor(context.getResources().getColor(R.color.gray_cccccc));
        }
        viewHolder.tvWeek.setText(week);
        // The list entry at the same position fills the total column, so entry 0 pairs with
        // today's row.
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
