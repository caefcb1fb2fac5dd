/*
 * Connects UserStatisticsFragment's view fields to a layout: bind looks up each of twelve views by
 * resource id in source, casts it to the field's type and stores it on target, and unbind sets the
 * same twelve fields back to null. The two count labels, tvHourNum and tvDataNum, also get a click
 * listener that passes the click to target.onClick, which is how tapping them switches pages. bind
 * must run after the layout is inflated and before the fields are read, and after unbind the
 * fields are null.
 */
package com.norderix.qiaoqudao.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norderix.qiaoqudao.R;

public class UserStatisticsFragment$$ViewBinder<T extends com.norderix.qiaoqudao.fragment.UserStatisticsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if source has no view with this id, so a
    // layout change that drops an id shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.im_bank, "field 'imBank'");
    target.imBank = finder.castView(view, R.id.im_bank, "field 'imBank'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_total_nums, "field 'tvTotalNums'");
    target.tvTotalNums = finder.castView(view, R.id.tv_total_nums, "field 'tvTotalNums'");
    view = finder.findRequiredView(source, R.id.tv_total_change_num, "field 'tvTotalChangeNum'");
    target.tvTotalChangeNum = finder.castView(view, R.id.tv_total_change_num, "field 'tvTotalChangeNum'");
    view = finder.findRequiredView(source, R.id.ll_play_num, "field 'llPlayNum'");
    target.llPlayNum = finder.castView(view, R.id.ll_play_num, "field 'llPlayNum'");
    view = finder.findRequiredView(source, R.id.tv_hour_num, "field 'tvHourNum' and method 'onClick'");
    target.tvHourNum = finder.castView(view, R.id.tv_hour_num, "field 'tvHourNum'");
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onClick once; both
    // labels share target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_data_num, "field 'tvDataNum' and method 'onClick'");
    target.tvDataNum = finder.castView(view, R.id.tv_data_num, "field 'tvDataNum'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_tab_line, "field 'ivTabLine'");
    target.ivTabLine = finder.castView(view, R.id.iv_tab_line, "field 'ivTabLine'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imBank = null;
    target.llBank = null;
    target.tvComplete = null;
    target.tvDes = null;
    target.tvTotalNums = null;
    target.tvTotalChangeNum = null;
    target.llPlayNum = null;
    target.tvHourNum = null;
    target.tvDataNum = null;
    target.ivTabLine = null;
    target.viewpager = null;
  }
}
