/*
 * Connects the views of a PlatFormPlayNumActivity to its fields. bind looks up each of twelve
 * views by id, casts it to the declared field type and stores it on the target. It also gives
 * ll_bank a click listener that calls onClick. unbind sets all twelve fields back to null.
 */
package com.norderix.qiaoqudao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderix.qiaoqudao.R;

public class PlatFormPlayNumActivity$$ViewBinder<T extends PlatFormPlayNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_bank, "field 'imBank'");
    target.imBank = finder.castView(view, R.id.im_bank, "field 'imBank'");
    // The description names both the field and the method, because this one view feeds both the
    // field and the click listener.
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // lvTime must be a PullToRefreshListView in the layout, since castView casts to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.lv_time, "field 'lvTime'");
    target.lvTime = finder.castView(view, R.id.lv_time, "field 'lvTime'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // The layout must declare ll_time as an AutoLinearLayout and ll_title, below, as an
    // AutoRelativeLayout, or the cast fails while binding.
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.tv_title_name1, "field 'tvTitleName1'");
    target.tvTitleName1 = finder.castView(view, R.id.tv_title_name1, "field 'tvTitleName1'");
    view = finder.findRequiredView(source, R.id.tv_title_name2, "field 'tvTitleName2'");
    target.tvTitleName2 = finder.castView(view, R.id.tv_title_name2, "field 'tvTitleName2'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.line_chart, "field 'lineChart'");
  }

  /**
   * Must clear exactly the fields bind set, so the activity keeps no views after it is torn down.
   */
  @Override public void unbind(T target) {
    target.imBank = null;
    target.llBank = null;
    target.tvTitle = null;
    target.lvTime = null;
    target.tvComplete = null;
    target.tvData = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvTitleName1 = null;
    target.tvTitleName2 = null;
    target.llTitle = null;
    target.lineChart = null;
  }
}
