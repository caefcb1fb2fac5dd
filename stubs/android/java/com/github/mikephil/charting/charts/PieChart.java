/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no reachable
 * registry serves. Only the members the app calls; the charts draw plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/** Draws one slice per entry, clockwise from the rotation angle, with a hole and centre text. */
public class PieChart extends Chart<PieData> {
    private float mHoleRadius = 50f;
    /**
     * The transparent circle, percent values, rotation and slices-under-hole settings are stored
     * but never used, while MPAndroidChart draws that ring, labels slices in percent and turns the
     * pie on drag.
     */
    private float mTransparentCircleRadius = 55f;
    private float mRotationAngle = 270f;
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private boolean mUsePercentValues = false;
    private boolean mRotationEnabled = true;
    private boolean mDrawSlicesUnderHole = false;
    private int mHoleColor = Color.WHITE;
    private int mCenterTextColor = Color.BLACK;
    private float mCenterTextSize = 12f;
    private CharSequence mCenterText = "";

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
        mDrawSlicesUnderHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float sum = mData.getYValueSum();
        if (distance > radius() || sum <= 0f) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += set.getEntryForIndex(i).getY() / sum * 360f;
            if (angle < start) {
                return new Highlight(i, 0);
            }
        }
        return new Highlight(set.getEntryCount() - 1, 0);
    }

    @Override
    protected void onTapSelected(Highlight h) {
        if (mSelectionListener != null) {
            mSelectionListener.onValueSelected(mData.getDataSetByIndex(0).getEntryForIndex((int) h.getX()), h);
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float r = radius();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF box = new RectF(cx - r, cy - r, cx + r, cy + r);
        float sum = mData.getYValueSum();
        float start = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        // No value labels or legend are drawn, unlike MPAndroidChart.
        for (int i = 0; sum > 0f && i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getY() / sum * 360f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(box, start, sweep, true, mPaint);
            start += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, r * mHoleRadius / 100f, mPaint);
        }
        if (mDrawCenterText) {
            mPaint.setColor(mCenterTextColor);
            mPaint.setTextSize(mCenterTextSize * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mCenterText.toString(), cx, cy + mCenterTextSize, mPaint);
        }
    }
}
