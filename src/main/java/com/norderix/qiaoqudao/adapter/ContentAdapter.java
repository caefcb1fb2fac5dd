package com.norderix.qiaoqudao.adapter;

import android.content.Context;

import com.norderix.qiaoqudao.bean.SearchData;

/**
 * Videos of a list or a search with their plays.
 */
public class ContentAdapter extends RowAdapter<SearchData> {

    public ContentAdapter(Context context) {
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
