/*
 * Looks up the view with id lv in the source and casts it to a pull-to-refresh list for the
 * fragment's lv field; unbind sets that field back to null.
 */
package com.norderix.qiaoqudao.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.R;

public class NumsFragment$$ViewBinder<T extends NumsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (PullToRefreshListView) finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
  }
}
