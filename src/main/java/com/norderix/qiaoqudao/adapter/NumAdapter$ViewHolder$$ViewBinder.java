package com.norderix.qiaoqudao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderix.qiaoqudao.R;

/**
 * Binds the dot and two text views from item_platform. All three ids are required.
 */
public class NumAdapter$ViewHolder$$ViewBinder<T extends NumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_view, "field 'circleView'");
    // No cast is needed because the field is a plain View.
    target.circleView = view;
    view = finder.findRequiredView(source, R.id.tv_platform, "field 'tvPlatform'");
    target.tvPlatform = finder.castView(view, R.id.tv_platform, "field 'tvPlatform'");
    view = finder.findRequiredView(source, R.id.tv_play_num, "field 'tvPlayNum'");
    target.tvPlayNum = finder.castView(view, R.id.tv_play_num, "field 'tvPlayNum'");
  }

  @Override public void unbind(T target) {
    target.circleView = null;
    target.tvPlatform = null;
    target.tvPlayNum = null;
  }
}
