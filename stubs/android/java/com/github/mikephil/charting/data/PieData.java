/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no reachable
 * registry serves. Only the members the app calls; the charts draw plainly.
 */
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    /** The sum of all slice values. */
    public float getYValueSum() {
        return getDataSetByIndex(0).getYSum();
    }

    /** One colour per slice, in slice order. */
    public int[] getColors() {
        PieDataSet set = getDataSetByIndex(0);
        int[] colors = new int[Math.max(set.getEntryCount(), set.getColors().size())];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = set.getColor(i);
        }
        return colors;
    }
}
