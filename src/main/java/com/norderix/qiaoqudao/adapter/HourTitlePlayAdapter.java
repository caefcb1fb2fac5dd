/*
 * Shows each VideoTitleData as a row of its title and play count in RowAdapter's shared layout;
 * both values are the bean's strings, shown unchanged.
 */
package com.norderix.qiaoqudao.adapter;

import android.content.Context;

import com.norderix.qiaoqudao.bean.VideoTitleData;

/**
 * Videos with their plays in a time range.
 */
public class HourTitlePlayAdapter extends RowAdapter<VideoTitleData> {

    public HourTitlePlayAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getLabel(int position) {
        return getItem(position).getTitle();
    }

    @Override
    protected String getNum(int position) {
        return getItem(position).getPlay_num();
    }
}
