/*
 * Fills the per-platform new-count table of the user statistics screen from a list of PlatNumAdd
 * entries. The caller swaps in a list with setData and then calls notifyDataSetChanged. getView
 * reuses rows through a ViewHolder kept in the view's tag and shows each platform's name and count
 * with no color marker.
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
import com.norderix.qiaoqudao.bean.PlatNumAdd;
import com.norderix.qiaoqudao.utils.CommonUtils;
import com.norderix.qiaoqudao.utils.QLog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatNumAdapter extends BaseAdapter {

    private List<PlatNumAdd> mData = new ArrayList<PlatNumAdd>();
    private Context context;

    public PlatNumAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PlatNumAdd> mData) {
        this.mData = mData;
        QLog.LOGI("mData=="+mData.size());
    }

    @Override
    public int getCount() {
        QLog.LOGI("getCount=="+mData.size());
        return mData == null ? 0 : mData.size();
    }

    @Override
    public PlatNumAdd getItem(int position) {
        QLog.LOGI("getItem=="+mData.size());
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
            convertView = View.inflate(context, R.layout.item_platform, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PlatNumAdd number= getItem(position);
        // The item_platform layout also carries a marker view. This list sets it to GONE so it
        // takes no space, whereas NumAdapter shows it.
        viewHolder.circleView.setVisibility(View.GONE);
        // getPlat is a numeric string parsed to an int to look up the platform name; text that is
        // not a number throws NumberFormatException here.
        viewHolder.tvPlatform.setText(CommonUtils.getPlatForm(Integer.parseInt(number.getPlat())));
        viewHolder.tvPlayNum.setText(number.getNum());


        return convertView;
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
