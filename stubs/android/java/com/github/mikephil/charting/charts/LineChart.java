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
    /**
     * Grid background, scaling, drag highlighting and borders are only stored and never read here,
     * while MPAndroidChart draws the grid and borders, zooms by pinch and highlights on drag.
     */
    private boolean mDrawGridBackground = true;
    private boolean mScaleEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDrawBorders = false;
    /** The height under the plot that the x labels take, at least PAD. */
    private float mLabelRoom = PAD;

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
        // The y scale always runs from zero up to the largest value, unlike MPAndroidChart, whose
        // axis range follows the data unless set otherwise.
        return max == 0f ? 1f : max;
    }

    private float xPos(float x) {
        int n = maxCount();
        // Entries are placed by x taken as an index spread evenly over the widest data set's
        // count, not by the x value range as in MPAndroidChart; x = 2 of 5 entries lands at half
        // the plotted width.
        return PAD + (n <= 1 ? 0f : x * (getWidth() - 2 * PAD) / (n - 1));
    }

    private float yPos(float y) {
        float bottom = getHeight() - PAD - mLabelRoom;
        return bottom - y * (bottom - PAD) / maxY();
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        int n = maxCount();
        if (n == 0) {
            return null;
        }
        float step = n <= 1 ? 1f : (getWidth() - 2 * PAD) / (n - 1);
        int index = Math.round((x - PAD) / step);
        // Always picks data set 0 at the nearest index, where MPAndroidChart picks the closest
        // entry across all data sets.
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
        // Each x label turns about its centre: the width it takes along the axis and the height
        // it needs under the plot.
        float angle = mXAxis.getLabelRotationAngle();
        double radians = Math.toRadians(angle);
        mPaint.setTextSize(mXAxis.getTextSize() * getResources().getDisplayMetrics().density);
        float lineHeight = mPaint.descent() - mPaint.ascent();
        int n = maxCount();
        float[] widths = new float[n];
        mLabelRoom = PAD;
        for (int x = 0; x < n; x++) {
            float width = mPaint.measureText(mXAxis.getFormattedLabel(x));
            widths[x] = (float) (width * Math.abs(Math.cos(radians)) + lineHeight * Math.abs(Math.sin(radians)));
            mLabelRoom = Math.max(mLabelRoom, (float) (width * Math.abs(Math.sin(radians)) + lineHeight * Math.abs(Math.cos(radians))));
        }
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
            mPaint.setTextAlign(Paint.Align.CENTER);
            float y = getHeight() - (PAD + mLabelRoom) / 2;
            float baseline = y - (mPaint.ascent() + mPaint.descent()) / 2;
            float lastRight = Float.NEGATIVE_INFINITY;
            for (int x = 0; x < n; x++) {
                // A label that would reach into the last one drawn is left out.
                if (xPos(x) - widths[x] / 2 < lastRight) {
                    continue;
                }
                lastRight = xPos(x) + widths[x] / 2;
                canvas.save();
                canvas.rotate(angle, xPos(x), y);
                canvas.drawText(mXAxis.getFormattedLabel(x), xPos(x), baseline, mPaint);
                canvas.restore();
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
