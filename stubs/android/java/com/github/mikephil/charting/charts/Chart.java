/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no reachable
 * registry serves. Only the members the app calls; the charts draw plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** What both charts share: data, legend, touch switches, the selection and its listener. */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Legend mLegend = new Legend();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String mNoDataText = "No chart data available.";
    protected String mDescription = "";
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected Highlight mHighlight;
    protected OnChartValueSelectedListener mSelectionListener;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Selects entry x of data set dataSetIndex without calling the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        mHighlight = new Highlight(x, dataSetIndex);
        invalidate();
    }

    /** The selection under a tap at (x, y), or null when the tap hits no value. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Called after a tap has selected h. */
    protected abstract void onTapSelected(Highlight h);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (!mTouchEnabled) {
            return handled;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mHighlightPerTapEnabled && mData != null) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            mHighlight = h;
            if (h == null) {
                if (mSelectionListener != null) {
                    mSelectionListener.onNothingSelected();
                }
            } else {
                onTapSelected(h);
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            mPaint.setColor(Color.GRAY);
            mPaint.setTextSize(24f);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        drawData(canvas);
    }

    protected abstract void drawData(Canvas canvas);
}
