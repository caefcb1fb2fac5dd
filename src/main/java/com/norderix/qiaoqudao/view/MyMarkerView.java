/*
 * Fills the tv_marker view of the given layout with the touched entry's y value each time the
 * chart highlights one.
 */
package com.norderix.qiaoqudao.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.norderix.qiaoqudao.R;

/**
 * The line charts' marker: shows the touched value.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvMarker;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvMarker = (TextView) findViewById(R.id.tv_marker);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast truncates toward zero: 12.9 shows 12, -3.7 shows -3.
        tvMarker.setText(String.valueOf((int) e.getY()));
    }
}
