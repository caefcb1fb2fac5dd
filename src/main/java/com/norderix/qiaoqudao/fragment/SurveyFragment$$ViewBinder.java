/*
 * Attaches the views of an inflated SurveyFragment layout to the fragment's fields and routes
 * clicks back to it. bind looks up each id in source, casts the result to the field's type and
 * stores it on target. For three of the views it also installs a listener that calls
 * target.onClick. unbind later clears those same fields, so bind must run before the fragment
 * touches any field, and unbind only once its view is gone.
 */
package com.norderix.qiaoqudao.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norderix.qiaoqudao.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SurveyFragment$$ViewBinder<T extends com.norderix.qiaoqudao.fragment.SurveyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is set on the view found just
    // above it.
    View view;
    // findRequiredView throws when the id is absent from source, naming the field from this
    // description in the message. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_play_nums, "field 'tvPlayNums'");
    target.tvPlayNums = finder.castView(view, R.id.tv_play_nums, "field 'tvPlayNums'");
    view = finder.findRequiredView(source, R.id.tv_play_change_num, "field 'tvPlayChangeNum'");
    target.tvPlayChangeNum = finder.castView(view, R.id.tv_play_change_num, "field 'tvPlayChangeNum'");
    view = finder.findRequiredView(source, R.id.tv_add_new_fans, "field 'tvAddNewFans'");
    target.tvAddNewFans = finder.castView(view, R.id.tv_add_new_fans, "field 'tvAddNewFans'");
    view = finder.findRequiredView(source, R.id.tv_fans_change_num, "field 'tvFansChangeNum'");
    target.tvFansChangeNum = finder.castView(view, R.id.tv_fans_change_num, "field 'tvFansChangeNum'");
    view = finder.findRequiredView(source, R.id.iv_tab_line, "field 'ivTabLine'");
    target.ivTabLine = finder.castView(view, R.id.iv_tab_line, "field 'ivTabLine'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    // This view is both stored and clickable, so its description names the field and the method.
    view = finder.findRequiredView(source, R.id.ll_play_num, "field 'llPlayNum' and method 'onClick'");
    target.llPlayNum = finder.castView(view, R.id.ll_play_num, "field 'llPlayNum'");
    // The debouncing listener drops a further click on any debounced view until the main thread
    // has run the reset posted after the previous click, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_new_fans, "field 'llAddNewFans' and method 'onClick'");
    target.llAddNewFans = finder.castView(view, R.id.ll_add_new_fans, "field 'llAddNewFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    view = finder.findRequiredView(source, R.id.im_complete, "field 'imComplete' and method 'onClick'");
    target.imComplete = finder.castView(view, R.id.im_complete, "field 'imComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvPlayNums = null;
    target.tvPlayChangeNum = null;
    target.tvAddNewFans = null;
    target.tvFansChangeNum = null;
    target.ivTabLine = null;
    target.viewpager = null;
    target.tvComplete = null;
    target.llPlayNum = null;
    target.llAddNewFans = null;
    target.llBank = null;
    target.imComplete = null;
  }
}
