/*
 * Connects the four views that TimePlayNumActivity marks with @Bind to its fields, and makes taps
 * on the ll_bank container call its onClick. bind looks up each id with findRequiredView, so the
 * layout must contain every one of these ids or binding throws; the description string names the
 * field in that error. unbind clears the same four fields.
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

public class TimePlayNumActivity$$ViewBinder<T extends TimePlayNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_bank, "field 'imBank'");
    target.imBank = finder.castView(view, R.id.im_bank, "field 'imBank'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a fast
    // double tap calls finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_time, "field 'lvTime'");
    target.lvTime = finder.castView(view, R.id.lv_time, "field 'lvTime'");
  }

  @Override
  public void unbind(T target) {
    target.imBank = null;
    target.llBank = null;
    target.tvTitle = null;
    target.lvTime = null;
  }
}
