/*
 * Connects the views of a HourPlayTitleNumActivity to its fields. bind looks up each view by
 * resource id in the given source, casts it to the field's type and stores it on the target.
 * unbind clears the same eight fields to null. The ll_bank view also gets a click listener that
 * calls the target's onClick.
 */
package com.norderix.qiaoqudao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderix.qiaoqudao.R;

public class HourPlayTitleNumActivity$$ViewBinder<T extends HourPlayTitleNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field in that error; castView does the same when the view's class does not match the field.
    view = finder.findRequiredView(source, R.id.im_bank, "field 'imBank'");
    target.imBank = finder.castView(view, R.id.im_bank, "field 'imBank'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has settled, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.lv_platform, "field 'lvPlatform'");
    target.lvPlatform = finder.castView(view, R.id.lv_platform, "field 'lvPlatform'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no views once it is torn down.
   */
  @Override public void unbind(T target) {
    target.imBank = null;
    target.llBank = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.lvPlatform = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvNum = null;
  }
}
