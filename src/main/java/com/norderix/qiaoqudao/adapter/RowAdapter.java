/*
 * Subclasses supply a label and a number per position, and getView puts them into a recycled
 * item_platform row. The rows live in mData, which resetData swaps and addData extends, each
 * followed by notifyDataSetChanged so the list redraws. Item ids are the positions.
 */
package com.norderix.qiaoqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norderix.qiaoqudao.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a label and a number in the item_platform layout, without the colour dot.
 */
public abstract class RowAdapter<T> extends BaseAdapter {

    protected List<T> mData = new ArrayList<T>();
    private Context context;

    public RowAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows. */
    public void resetData(List<T> data) {
        // A copy, so later changes to the caller's list leave the rows alone, and addData appends
        // to this adapter's own list.
        mData = new ArrayList<T>(data);
        notifyDataSetChanged();
    }

    /** Appends rows after those shown. */
    public void addData(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    protected abstract String getLabel(int position);

    protected abstract String getNum(int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_platform, null);
            // Hiding the dot and autosizing happen only when a row is first inflated; a recycled
            // row keeps both.
            convertView.findViewById(R.id.circle_view).setVisibility(View.GONE);
            AutoUtils.autoSize(convertView);
        }
        ((TextView) convertView.findViewById(R.id.tv_platform)).setText(getLabel(position));
        ((TextView) convertView.findViewById(R.id.tv_play_num)).setText(getNum(position));
        return convertView;
    }
}
