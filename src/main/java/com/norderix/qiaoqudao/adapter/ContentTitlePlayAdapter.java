/*
 * Fills the shared label-and-number row with a TimeNum's day and that day's play count, both shown
 * as the reply's strings.
 */
package com.norderix.qiaoqudao.adapter;

import android.content.Context;

import com.norderix.qiaoqudao.bean.TimeNum;

/**
 * One video's plays per day.
 */
public class ContentTitlePlayAdapter extends RowAdapter<TimeNum> {

    public ContentTitlePlayAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getLabel(int position) {
        return getItem(position).getTime();
    }

    @Override
    protected String getNum(int position) {
        return getItem(position).getPlay_num();
    }
}
