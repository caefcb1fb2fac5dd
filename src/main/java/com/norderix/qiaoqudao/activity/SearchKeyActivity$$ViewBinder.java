/*
 * Connects SearchKeyActivity's annotated fields to the views in its layout, and sends taps on the
 * search button and on the imBank image to the activity's single onClick handler. bind looks up
 * each id with findRequiredView, which fails when the view is absent. It casts the view to the
 * field's type and stores it on the target. unbind clears all six fields so the destroyed activity
 * no longer holds its views.
 */
package com.norderix.qiaoqudao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.view.ClearEditText;
import com.zhy.autolayout.AutoLinearLayout;

public class SearchKeyActivity$$ViewBinder<T extends com.norderix.qiaoqudao.activity.SearchKeyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = (ClearEditText) finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = (Button) finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, then passes
    // the view to onClick, which tells the two clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (AutoLinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = (PullToRefreshListView) finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.im_bank, "field 'imBank' and method 'onClick'");
    target.imBank = (ImageView) finder.castView(view, R.id.im_bank, "field 'imBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Runs from ButterKnife.unbind in onDestroy; after it, any use of these fields fails with a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.searchEt = null;
    target.btnSearch = null;
    target.llSearch = null;
    target.lvContent = null;
    target.imBank = null;
    target.tvTime = null;
  }
}
