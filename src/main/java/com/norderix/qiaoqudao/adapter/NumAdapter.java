/*
 * Fills a platform ranking list in which each row shows a colored marker, the platform name, and
 * either a play count or a fan count. setData stores the list and a type flag together. getView
 * reads that flag for every row, so both must be set before the list draws. Rows are reused
 * through a ViewHolder kept in the view's tag, and getColor picks the marker color from the row's
 * position, not from the item.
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
import com.norderix.qiaoqudao.bean.TopPlayData;
import com.norderix.qiaoqudao.utils.CommonUtils;
import com.norderix.qiaoqudao.utils.QLog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class NumAdapter extends BaseAdapter {

    private List<TopPlayData> mData = new ArrayList<TopPlayData>();
    private Context context;
    /**
     * "0" selects play counts; any other value selects fan counts.
     */
    private String type;

    public NumAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TopPlayData> mData, String type) {
        // The list is kept by reference, so changes made to it later appear after
        // notifyDataSetChanged without another setData call.
        this.mData = mData;
        this.type=type;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public TopPlayData getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QLog.LOGI("mData3=="+mData.size());
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_platform, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // Scaling runs only when a row is inflated; a recycled row keeps the sizes it already
            // got.
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TopPlayData number= getItem(position);
        viewHolder.circleView.setVisibility(View.VISIBLE);
        getColor(viewHolder.circleView,position);
        // platform is held as a string and parsed to an int for the name lookup; text that is not
        // a number throws NumberFormatException here.
        viewHolder.tvPlatform.setText(CommonUtils.getPlatForm(Integer.parseInt(number.getPlatform())));
        // With type "0" the row shows getPlay_num, otherwise getFans_num, so passing "1" turns the
        // same list into a fan ranking.
        if(type.equals("0")){
            viewHolder.tvPlayNum.setText(number.getPlay_num());
        }else {
            viewHolder.tvPlayNum.setText(number.getFans_num());
        }
        return convertView;
    }

    /**
     * Sets the circle's background to a drawable chosen by position, from bg_color0 for row 0
     * through bg_color10 for row 10. The color follows row order rather than the platform, so
     * reordering the list changes which platform gets which color.
     */
    public void getColor(View circle, int position){
        switch (position){
            case 0:
                circle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color0));
                break;
            case 1:
                circle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color1));
                break;
            case 2:
                circle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color2));
                break;
            case 3:
                circle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color3));
                break;
            case 4:
                circle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color4));
                break;
            case 5:
                circle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color5));
                break;
            case 6:
                circle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color6));
                break;
            case 7:
                circle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color7));
                break;
            case 8:
                circle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color8));
                break;
            case 9:
                circle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color9));
              break;
            case 10:
                circle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color10));
            break;
        }

    }

    static class ViewHolder {
        @Bind(R.id.circle_view)
        View circleView;
        @Bind(R.id.tv_platform)
        TextView tvPlatform;
        @Bind(R.id.tv_play_num)
        TextView tvPlayNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
