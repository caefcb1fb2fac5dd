/*
 * Copies twelve views out of an inflated layout into the matching fields of a
 * PlayStatisticsFragment, and releases them again afterwards. bind looks up each view by id and
 * casts it to the field's type. The views tvHourNum and tvDataNum also get click listeners that
 * call the fragment's onClick. unbind clears the same twelve fields. bind must run before the
 * fragment reads any of these fields, and unbind must run once its view is destroyed.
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

public class PlayStatisticsFragment$$ViewBinder<T extends com.norderix.qiaoqudao.fragment.PlayStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the id is absent from source, and the quoted text names
    // the field in that error, so a layout that drops a view breaks here rather than at first use.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView converts to the declared field type; a layout whose view has another class fails
    // here with the same field description.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.im_bank, "field 'imBank'");
    target.imBank = finder.castView(view, R.id.im_bank, "field 'imBank'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.tv_total_nums, "field 'tvTotalNums'");
    target.tvTotalNums = finder.castView(view, R.id.tv_total_nums, "field 'tvTotalNums'");
    view = finder.findRequiredView(source, R.id.tv_total_change_num, "field 'tvTotalChangeNum'");
    target.tvTotalChangeNum = finder.castView(view, R.id.tv_total_change_num, "field 'tvTotalChangeNum'");
    view = finder.findRequiredView(source, R.id.ll_play_num, "field 'llPlayNum'");
    target.llPlayNum = finder.castView(view, R.id.ll_play_num, "field 'llPlayNum'");
    // The description names both the field and the method because this view serves as a field and
    // also receives a click listener.
    view = finder.findRequiredView(source, R.id.tv_hour_num, "field 'tvHourNum' and method 'onClick'");
    target.tvHourNum = finder.castView(view, R.id.tv_hour_num, "field 'tvHourNum'");
    // The debouncing listener lets only the first of a burst of rapid clicks through to doClick,
    // so a double tap cannot switch pages twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed on so the fragment's single onClick can tell the two tabs
        // apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_data_num, "field 'tvDataNum' and method 'onClick'");
    target.tvDataNum = finder.castView(view, R.id.tv_data_num, "field 'tvDataNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_line, "field 'ivTabLine'");
    target.ivTabLine = finder.castView(view, R.id.iv_tab_line, "field 'ivTabLine'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views, which are discarded with
   * the destroyed layout.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imBank = null;
    target.llBank = null;
    target.tvComplete = null;
    target.tvTotalNums = null;
    target.tvTotalChangeNum = null;
    target.llPlayNum = null;
    target.tvHourNum = null;
    target.tvDataNum = null;
    target.ivTabLine = null;
    target.viewpager = null;
    target.tvDes = null;
  }
}
