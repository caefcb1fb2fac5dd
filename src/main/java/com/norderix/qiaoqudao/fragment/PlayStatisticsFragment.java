/*
 * Shows play statistics as a header with a running total above two tabs, backed by a ViewPager
 * holding an hourly page and a data page. onCreateView inflates and binds the views, subscribes to
 * sticky EventBus messages, hides unused header parts, sizes the tab underline and then builds the
 * pager. Tab clicks only change the pager's page, and the pager's page-change callback slides the
 * underline and records currIndex, so both routes share one animation path. EventMessage events
 * set or reset the total text, and onDestroyView unbinds views and unsubscribes.
 */
package com.norderix.qiaoqudao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norderix.qiaoqudao.R;
import com.norderix.qiaoqudao.adapter.FragmentAdapter;
import com.norderix.qiaoqudao.base.BaseFragment;
import com.norderix.qiaoqudao.bean.EventMessage;
import com.norderix.qiaoqudao.constants.EventConstants;
import com.norderix.qiaoqudao.engine.MainEngine;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PlayStatisticsFragment extends BaseFragment {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.im_bank)
    ImageView imBank;
    @Bind(R.id.ll_bank)
    AutoLinearLayout llBank;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    @Bind(R.id.tv_total_nums)
    TextView tvTotalNums;
    @Bind(R.id.tv_total_change_num)
    TextView tvTotalChangeNum;
    @Bind(R.id.ll_play_num)
    AutoLinearLayout llPlayNum;
    @Bind(R.id.tv_hour_num)
    TextView tvHourNum;
    @Bind(R.id.tv_data_num)
    TextView tvDataNum;
    @Bind(R.id.iv_tab_line)
    ImageView ivTabLine;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tv_des)
    TextView tvDes;
    /**
     * Underline width, half the screen width (1080 px wide gives 540).
     */
    private int bmpW;// 横线图片宽度
    /**
     * Left x of the underline under the first tab.
     */
    private int offset = 0;// 图片移动的偏移量
    /**
     * Page the underline currently sits under; read by onPageSelected to pick the animation's
     * start point.
     */
    private int currIndex = 0;// 当前页卡编号
    private TimeTotalFragment hourTotalFragment;
    private DataTotalFragment dataTotalFragment;
    /**
     * Cleared in init before filling, so a recreated view does not append a second pair of pages.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Left x of the underline under the second tab, also half the screen width.
     */
    private int position_one;

    public PlayStatisticsFragment() {
    }

    public static PlayStatisticsFragment newInstance() {

        PlayStatisticsFragment f = new PlayStatisticsFragment();
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_play_statistics, null);
        ButterKnife.bind(this, inflate);
        // Registration must follow ButterKnife.bind, because a stored sticky message can be
        // delivered during registerSticky and writes tvTotalNums.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this); //事件订阅
        }
        tvDes.setText("累计播放数");
        tvTitle.setText(getString(R.string.play_fenxi_title));
        tvTotalChangeNum.setVisibility(View.GONE);
        llBank.setVisibility(View.GONE);
        // Runs before init so offset and position_one are set before any page change can animate.
        InitImageView();
        init();
        return inflate;
    }

    private void init() {
        hourTotalFragment = TimeTotalFragment.newInstance();
        dataTotalFragment = DataTotalFragment.newInstance();
        mFragments.clear();
        mFragments.add(hourTotalFragment);
        mFragments.add(dataTotalFragment);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
        viewpager.setAdapter(fragmentAdapter);
        // With only two pages, a limit of 1 keeps both child fragments alive while switching.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Animation animation = null;
                // Start and end come from the page being left, currIndex, before it is updated.
                // With a 1080 px screen, leaving page 0 moves 0 to 540, and leaving page 1 moves
                // 540 to 0.
                if (currIndex == 0) {
                    animation = new TranslateAnimation(offset, position_one, 0, 0);
                } else if (currIndex == 1) {
                    animation = new TranslateAnimation(position_one, 0, 0, 0);

                }
                currIndex = position;
                // The view's real layout position stays at x 0; only the drawn result is kept,
                // which is why each animation names explicit start and end x values.
                animation.setFillAfter(true);// 动画结束后保留在当前位置
                animation.setDuration(300);// 动画持续时间
                ivTabLine.startAnimation(animation);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tv_hour_num, R.id.tv_data_num})
    public void onClick(View view) {
        // setCurrentItem calls onPageSelected when the page actually changes, so the underline
        // moves exactly as it does for a swipe. Tapping the tab already shown does nothing.
        switch (view.getId()) {
            case R.id.tv_hour_num:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_data_num:
                viewpager.setCurrentItem(1);

                break;
        }
    }

    private void InitImageView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Integer division: a 1081 px screen gives 540, and the cast of 540.5 below also gives
        // 540, so the two values match.
        bmpW = (screenW / 2);// 注意：动画实现的View宽度，就是ImageView的宽度
        setBmpW(ivTabLine, bmpW);
        offset = 0;// 让游标的初始位置于左边对齐
        position_one = (int) ( screenW / 2.0);
    }

    /**
     * 动态设置布局的宽度
     *
     */
    private void setBmpW(ImageView view, int mWidth) {
        // Relies on the params the view received from inflation; setLayoutParams is needed for the
        // new width to trigger a relayout.
        ViewGroup.LayoutParams para = view.getLayoutParams();
        para.width = mWidth;
        view.setLayoutParams(para);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing here keeps later events from writing to the view fields that unbind has
        // just nulled.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name, so touching
     * views here is allowed.
     */
    public void onEventMainThread(EventMessage event) {
        int requestCode = event.getRequestCode();
        // Code 1 from SurveyFragment carries the total as the "totalPlay" string. Code clearData
        // from MainEngine resets the shown total to "0".
        if (requestCode == 1 && event.getType().equals(SurveyFragment.class.getName())) {
            String totalPlay = event.getBundle().getString("totalPlay");
            tvTotalNums.setText(totalPlay);
        } else if (requestCode == EventConstants.clearData   &&   event.getType().equals(MainEngine.TAG)) {
            tvTotalNums.setText("0");
        }
    }
}
