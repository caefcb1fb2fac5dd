/*
 * Stand-in for the AutoLayout library (com.zhy.autolayout), which no reachable registry serves.
 * Layouts are written in px for the design size in the manifest meta-data (design_width,
 * design_height); the Auto* containers scale them to the screen. Only the members the app calls.
 */
package com.zhy.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.config.AutoLayoutConifg;

public class AutoUtils {
    private static final int SCALED = 0x7f0fffff;

    /**
     * Scales the view and its descendants once each: px sizes, margins, paddings and text sizes.
     * Widths follow the screen's width, heights its height, text the smaller of the two.
     */
    public static void autoSize(View view) {
        if (view.getTag(SCALED) == null) {
            view.setTag(SCALED, Boolean.TRUE);
            AutoLayoutConifg config = AutoLayoutConifg.getInstance();
            float w = config.getWidthScale(view.getContext());
            float h = config.getHeightScale(view.getContext());
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                if (lp.width > 0) {
                    lp.width = Math.max(1, Math.round(lp.width * w));
                }
                if (lp.height > 0) {
                    lp.height = Math.max(1, Math.round(lp.height * h));
                }
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    mlp.setMargins(Math.round(mlp.leftMargin * w), Math.round(mlp.topMargin * h),
                            Math.round(mlp.rightMargin * w), Math.round(mlp.bottomMargin * h));
                }
            }
            view.setPadding(Math.round(view.getPaddingLeft() * w), Math.round(view.getPaddingTop() * h),
                    Math.round(view.getPaddingRight() * w), Math.round(view.getPaddingBottom() * h));
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * Math.min(w, h));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                autoSize(group.getChildAt(i));
            }
        }
    }
}
