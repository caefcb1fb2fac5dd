/*
 * Binds the UserDataAdapter row holder to its views. bind looks up each of the four ids in the
 * source view and casts the result into the matching holder field. unbind sets those same fields
 * back to null. The lookups are required ones, so a row layout that lacks any of these ids fails
 * at bind time rather than leaving a null field.
 */
package com.norderix.qiaoqudao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderix.qiaoqudao.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserDataAdapter$ViewHolder$$ViewBinder<T extends UserDataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
