/*
 * Stand-in for the AutoLayout library (com.zhy.autolayout), which no reachable registry serves.
 * Layouts are written in px for the design size in the manifest meta-data (design_width,
 * design_height); the Auto* containers scale them to the screen. Only the members the app calls.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zhy.autolayout.utils.AutoUtils;

/** A LinearLayout whose children's px sizes are scaled to the screen as they are added. */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        AutoUtils.autoSize(child);
    }
}
