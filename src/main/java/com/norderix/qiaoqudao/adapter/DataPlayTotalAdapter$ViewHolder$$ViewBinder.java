/*
 * Binds the date, weekday, play-total and container views of one DataPlayTotalAdapter row, and
 * nulls them on unbind. The holder's constructor runs bind with the row view as source, so each
 * lookup searches only that row's layout.
 */
package com.norderix.qiaoqudao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderix.qiaoqudao.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DataPlayTotalAdapter$ViewHolder$$ViewBinder<T extends DataPlayTotalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field name if the row layout lacks that id.
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    view = finder.findRequiredView(source, R.id.tv_play_total, "field 'tvPlayTotal'");
    target.tvPlayTotal = finder.castView(view, R.id.tv_play_total, "field 'tvPlayTotal'");
    view = finder.findRequiredView(source, R.id.rl_data, "field 'rlData'");
    target.rlData = finder.castView(view, R.id.rl_data, "field 'rlData'");
  }

  @Override public void unbind(T target) {
    target.tvData = null;
    target.tvWeek = null;
    target.tvPlayTotal = null;
    target.rlData = null;
  }
}
