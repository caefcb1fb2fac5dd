/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no reachable
 * registry serves. Only the members the app calls; the charts draw plainly.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private LegendForm mForm = LegendForm.SQUARE;
    private LegendPosition mPosition = LegendPosition.ABOVE_CHART_RIGHT;

    public enum LegendForm {
        SQUARE
    }

    public enum LegendPosition {
        ABOVE_CHART_RIGHT
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }
}
