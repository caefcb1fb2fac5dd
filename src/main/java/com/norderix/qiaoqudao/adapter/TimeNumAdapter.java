package com.norderix.qiaoqudao.adapter;

import android.content.Context;

import java.util.List;

/**
 * Hourly values, latest hour first: of n rows, row k is the hour (n-1-k):00-(n-k):00, as the
 * screens' click handlers count them.
 */
public class TimeNumAdapter extends RowAdapter<String> {

    public TimeNumAdapter(Context context) {
        super(context);
    }

    public void setData(List<String> data) {
        resetData(data);
    }

    @Override
    protected String getLabel(int position) {
        int n = getCount();
        return (n - 1 - position) + ":00-" + (n - position) + ":00";
    }

    @Override
    protected String getNum(int position) {
        return getItem(position);
    }
}
