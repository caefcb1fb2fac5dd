/*
 * Fills the eight view fields of DataPlayTitlelNumActivity from their layout ids and sends taps on
 * the back area to the activity's onClick. unbind clears those same fields. findRequiredView fails
 * when an id is missing from the inflated layout, and the quoted description is the text used in
 * that error. The view is cast to each field's declared type.
 */
package com.norderix.qiaoqudao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.R;
import com.zhy.autolayout.AutoLinearLayout;

public class DataPlayTitlelNumActivity$$ViewBinder<T extends DataPlayTitlelNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_bank, "field 'imBank'");
    target.imBank = finder.castView(view, R.id.im_bank, "field 'imBank'");
    // This view is both stored in llBank and given the click listener below, so its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap calls finish only once.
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
   * Sets each field bound above back to null so the activity no longer holds the views after
   * teardown. The click listener on ll_bank is left attached to the view.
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
