/*
 * Turns x-axis positions into caller-supplied text labels, looked up by index.
 */
package com.norderix.qiaoqudao.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.AxisValueFormatter;

import java.util.ArrayList;

public class LineChartXAxisValueFormatter implements AxisValueFormatter {
    ArrayList<String> mLabels;

    public LineChartXAxisValueFormatter(ArrayList<String> mXLabels) {
        mLabels = mXLabels;
    }


    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates, so 2.7 shows label 2; a position at or past the list size throws
        // IndexOutOfBoundsException.
        return mLabels.get((int) value);
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
