/*
 * Binds the views of AccountApplyActivity's layout into the activity's fields and clears them
 * again. bind looks up each id, casts the view to the field's type and, for the back row, installs
 * a click handler that forwards the clicked view to the activity's onClick. unbind nulls every
 * field that bind set.
 */
package com.norderix.qiaoqudao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderix.qiaoqudao.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AccountApplyActivity$$ViewBinder<T extends com.norderix.qiaoqudao.activity.AccountApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every id here must exist in the inflated view tree.
    view = finder.findRequiredView(source, R.id.im_bank, "field 'imBank'");
    target.imBank = finder.castView(view, R.id.im_bank, "field 'imBank'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
  }

  @Override public void unbind(T target) {
    target.imBank = null;
    target.llBank = null;
    target.tvTitle = null;
    target.tvComplete = null;
  }
}
