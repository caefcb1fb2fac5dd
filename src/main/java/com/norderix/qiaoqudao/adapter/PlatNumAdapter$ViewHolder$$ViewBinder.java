/*
 * Binds the marker, platform name and number views of one PlatNumAdapter row, and nulls them on
 * unbind. circleView is stored as a plain View without a cast, since the adapter only changes its
 * visibility.
 */
package com.norderix.qiaoqudao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norderix.qiaoqudao.R;

public class PlatNumAdapter$ViewHolder$$ViewBinder<T extends PlatNumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_view, "field 'circleView'");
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
