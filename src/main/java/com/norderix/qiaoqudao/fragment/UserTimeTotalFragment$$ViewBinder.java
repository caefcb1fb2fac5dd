/*
 * Binds UserTimeTotalFragment's single field: bind finds the view with id lv in source, casts it
 * and stores it on target, failing if the id is absent, and unbind sets it back to null.
 */
package com.norderix.qiaoqudao.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norderix.qiaoqudao.R;

public class UserTimeTotalFragment$$ViewBinder<T extends com.norderix.qiaoqudao.fragment.UserTimeTotalFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
