/*
 * Copies the three ContentFragment views, looked up by id in the inflated layout, into its fields.
 * Each lookup goes through the finder, which fails when a required view is absent. Clicks on the
 * search row pass through a debouncing listener to the fragment's onClick. unbind clears the same
 * three fields, so the fragment keeps no views once its view is gone.
 */
package com.norderix.qiaoqudao.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ContentFragment$$ViewBinder<T extends ContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.ll_tv_search, "field 'llTvSearch' and method 'onClick'");
    target.llTvSearch = finder.castView(view, R.id.ll_tv_search, "field 'llTvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.lvContent = null;
    target.llTvSearch = null;
    target.tvTime = null;
  }
}
