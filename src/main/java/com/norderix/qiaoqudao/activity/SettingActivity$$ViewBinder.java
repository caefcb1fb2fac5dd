/*
 * Connects SettingActivity's annotated fields to the views in its layout, and sends clicks on the
 * llBank row and on the logout text to the activity's onClick. Each view is found with
 * findRequiredView, which fails if the id is missing, and is then cast to its field's type.
 * imBank, tvTitle and tvComplete get no listener. unbind clears all five fields.
 */
package com.norderix.qiaoqudao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderix.qiaoqudao.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SettingActivity$$ViewBinder<T extends com.norderix.qiaoqudao.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_bank, "field 'imBank'");
    target.imBank = (ImageView) finder.castView(view, R.id.im_bank, "field 'imBank'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
    target.llBank = (AutoLinearLayout) finder.castView(view, R.id.ll_bank, "field 'llBank'");
    // The debouncing listener ignores quick repeat taps, so a fast double tap on llBank runs
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = (TextView) finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onClick'");
    target.tvLoginOut = (TextView) finder.castView(view, R.id.tv_login_out, "field 'tvLoginOut'");
    // Logout takes the same debounced path, so a quick repeat tap does not reach onClick a second
    // time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imBank = null;
    target.llBank = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.tvLoginOut = null;
  }
}
