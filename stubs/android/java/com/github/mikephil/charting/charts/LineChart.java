/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no reachable
 * registry serves. Only the members the app calls; the charts draw plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each data set as a polyline over its entry indices, with x labels under it. */
public class LineChart extends Chart<LineData> {
    private static final float PAD = 24f;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private MarkerView mMarker;
    private boolean mDrawGridBackground = true;
    private boolean mScaleEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDrawBorders = false;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setMarkerView(MarkerView marker) {
        mMarker = marker;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    private int maxCount() {
        int n = 0;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            n = Math.max(n, mData.getDataSetByIndex(i).getEntryCount());
        }
        return n;
    }

    private float maxY() {
        float max = 0f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                max = Math.max(max, set.getEntryForIndex(j).getY());
            }
        }
        return max == 0f ? 1f : max;
    }

    private float xPos(float x) {
        int n = maxCount();
        return PAD + (n <= 1 ? 0f : x * (getWidth() - 2 * PAD) / (n - 1));
    }

    private float yPos(float y) {
        return getHeight() - 2 * PAD - y * (getHeight() - 3 * PAD) / maxY();
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        int n = maxCount();
        if (n == 0) {
            return null;
        }
        float step = n <= 1 ? 1f : (getWidth() - 2 * PAD) / (n - 1);
        int index = Math.round((x - PAD) / step);
        return new Highlight(Math.max(0, Math.min(n - 1, index)), 0);
    }

    @Override
    protected void onTapSelected(Highlight h) {
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        Entry e = set.getEntryForIndex(Math.min((int) h.getX(), set.getEntryCount() - 1));
        if (mMarker != null) {
            mMarker.refreshContent(e, h);
            mMarker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mMarker.layout(0, 0, mMarker.getMeasuredWidth(), mMarker.getMeasuredHeight());
        }
        if (mSelectionListener != null) {
            mSelectionListener.onValueSelected(e, h);
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            for (int j = 1; j < set.getEntryCount(); j++) {
                Entry a = set.getEntryForIndex(j - 1);
                Entry b = set.getEntryForIndex(j);
                canvas.drawLine(xPos(a.getX()), yPos(a.getY()), xPos(b.getX()), yPos(b.getY()), mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(mXAxis.getTextSize() * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            int n = maxCount();
            for (int x = 0; x < n; x++) {
                canvas.drawText(mXAxis.getFormattedLabel(x), xPos(x), getHeight() - PAD / 2, mPaint);
            }
        }
        if (mHighlight != null && mMarker != null) {
            ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            Entry e = set.getEntryForIndex(Math.min((int) mHighlight.getX(), set.getEntryCount() - 1));
            canvas.save();
            canvas.translate(xPos(e.getX()), yPos(e.getY()) - mMarker.getHeight());
            mMarker.draw(canvas);
            canvas.restore();
        }
    }
}
