/*
 * Copies the list view with id lv from the inflated layout into DataTotalFragment's field, failing
 * through the finder when it is absent, and clears that field again on unbind.
 */
package com.norderix.qiaoqudao.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.R;

public class DataTotalFragment$$ViewBinder<T extends DataTotalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
